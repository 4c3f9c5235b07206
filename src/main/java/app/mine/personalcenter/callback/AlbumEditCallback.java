/*
 * Handles the result of saving edits to an album. On success it confirms, hides the keyboard,
 * returns the new title to the caller and closes the editor. On failure it keeps the editor open
 * and enables the OK button again.
 */
package app.mine.personalcenter.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.personalcenter.EditAlbumActivity;

import app.city.api.HttpCallback;

public class AlbumEditCallback extends HttpCallback<Object> {
    public final EditAlbumActivity activity;

    public AlbumEditCallback(EditAlbumActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object ret) {
        activity.showToast("相册编辑成功");
        final InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(EditAlbumActivity.getTitleBar(activity).getWindowToken(), 0);
        // The result carries the title under the key name. It is read from the title field when
        // the save succeeds, so the caller gets the text as it stands at that moment.
        Intent intent = new Intent();
        intent.putExtra("name", EditAlbumActivity.getTitleEdit(activity).getText().toString());
        // setResult has to come before finish() for the result to reach the launching activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        Log.e("mamz", "onSuccess:");
    }

    @Override
    public void onError(Throwable e, String msg) {
        Log.e("mamz", "onError: e:" + e + " msg:" + msg);
        if (e != null) {
            activity.showToast("相册编辑失败");
        }
        // This runs for every error, toast or not, so the button is always usable again after a
        // failed save.
        EditAlbumActivity.getOkButton(activity).setEnabled(true);
    }
}
