/*
 * After a successful privacy-policy request, opens HtmlShowActivity from the settings screen with
 * a fixed title and the HTML body taken from the response.
 */
package app.mine.ui;

import android.content.Context;

import com.peltemex.city.beans.UserPrivateBean;
import com.peltemex.city.mine.HtmlShowActivity;
import com.peltemex.city.mine.SettingsActivity;

import app.city.api.HttpCallback;

public class UserPrivateCallback extends HttpCallback<UserPrivateBean> {
    private final SettingsActivity activity;

    public UserPrivateCallback(SettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserPrivateBean message) {
        // The settings activity serves as the starting context, and the response HTML is passed on
        // unchanged.
        HtmlShowActivity.start(activity, "隐私政策", message.getHtml());
    }
}
