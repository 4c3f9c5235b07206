/*
 * Hands a loaded album's details to EditAlbumActivity.onAlbumDetailLoaded. If loading fails and a
 * message comes back, it shows that message and closes the screen.
 */
package app.mine.personalcenter.callback;

import android.content.Context;

import com.peltemex.city.beans.UserAlbumDetailBean;
import com.peltemex.city.mine.personalcenter.EditAlbumActivity;

import app.city.api.HttpCallback;

public class AlbumDetailCallback extends HttpCallback<UserAlbumDetailBean> {
    public final EditAlbumActivity activity;

    public AlbumDetailCallback(EditAlbumActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserAlbumDetailBean ret) {
        EditAlbumActivity.onAlbumDetailLoaded(activity, ret);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // A null message leaves the activity open and shows nothing, so the editor stays up
        // without details.
        if (msg != null) {
            activity.showToast(msg);
            activity.finish();
        }
    }
}
