/*
 * Handles the user agreement request from settings. On success it opens an HTML page screen with
 * the returned HTML and a fixed title.
 */
package app.mine.ui;

import android.content.Context;

import com.peltemex.city.beans.UserRuleBean;
import com.peltemex.city.mine.HtmlShowActivity;
import com.peltemex.city.mine.SettingsActivity;

import app.city.api.HttpCallback;

public class UserRuleCallback extends HttpCallback<UserRuleBean> {
    private final SettingsActivity activity;

    public UserRuleCallback(SettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserRuleBean message) {
        HtmlShowActivity.start(activity, "用户协议", message.getHtml());
    }

    /**
     * Errors are ignored, so no page opens and no message is shown.
     */
    @Override
    public void onError(Throwable e, String msg) {
    }
}
