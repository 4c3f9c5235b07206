/*
 * Handles the result of creating an album from EditAlbumActivity. On success it shows a
 * confirmation, hides the soft keyboard and closes the screen. On failure it keeps the screen open
 * and turns the OK button back on so the user can try again.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.personalcenter.EditAlbumActivity;

import app.city.api.HttpCallback;

public class AlbumCreateCallback extends HttpCallback<Object> {
    public final EditAlbumActivity activity;

    public AlbumCreateCallback(EditAlbumActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object ret) {
        activity.showToast("相册新建成功");
        final InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The title bar only supplies the window token; any view attached to the same window would
        // hide the keyboard just as well.
        inputmanger.hideSoftInputFromWindow(EditAlbumActivity.getTitleBar(activity).getWindowToken(), 0);
        activity.finish();
        Log.e("mamz", "onSuccess:");
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        if (e != null) {
            activity.showToast("相册新建失败");
        }
        // This runs for every error, with or without a toast, so a failed create always ends with
        // the OK button enabled.
        EditAlbumActivity.getOkButton(activity).setEnabled(true);
    }
}
