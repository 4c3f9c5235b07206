/*
 * Handles the result of deleting an album. Success shows a confirmation, hides the keyboard
 * through the title bar's window token and closes the editor. An error shows the returned message
 * when there is one and keeps the editor open.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.personalcenter.EditAlbumActivity;

import app.city.api.HttpCallback;

public class EditAlbumDeleteCallback extends HttpCallback<Object> {
    public final EditAlbumActivity activity;

    public EditAlbumDeleteCallback(EditAlbumActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object ret) {
        activity.showToast("删除相册成功");
        final InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(EditAlbumActivity.getTitleBar(activity).getWindowToken(), 0);

        activity.finish();
    }

    @Override
    public void onError(Throwable e, String msg) {
        if (msg != null) {
            // Prefixing an empty string passes the message on as a String; a null message shows
            // nothing.
            activity.showToast("" + msg);
        }
    }
}
