/*
 * Handles the loaded user record for the business certification screen. A non-empty auth_pic URL
 * is drawn into the activity's addImageView with a corner value of 8, and a null or empty one
 * leaves the view as it was.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.city.beans.UserBean;
import com.peltemex.city.mine.personalcenter.BusinessCertificationActivity;

import app.city.api.HttpCallback;
import oss.upload.ImageLoader;

public class BusinessCertificationLoadCallback extends HttpCallback<UserBean> {
    /**
     * The activity is both the context handed to ImageLoader and the owner of the target view.
     */
    public final BusinessCertificationActivity activity;

    public BusinessCertificationLoadCallback(BusinessCertificationActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    /**
     * Shows the certificate picture the user sent before, if any.
     */
    @Override
    public void onSuccess(UserBean user) {
        if (!TextUtils.isEmpty(user.getAuth_pic())) {
            ImageLoader.loadRounded(activity, user.getAuth_pic(), activity.addImageView, 8);
        }
    }
}
