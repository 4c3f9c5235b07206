package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.beans.DsMemberInfoBean;
import com.peltemex.city.beans.UserBean;
import com.peltemex.city.mine.member.MemberActivity;

import app.city.api.HttpCallback;
import app.ui.widgets.AppPrefs;

/**
 * Stores the membership level and end date the server holds for the user and shows the end date.
 */
public class MemberInfoCallback extends HttpCallback<DsMemberInfoBean> {
    private final MemberActivity activity;

    public MemberInfoCallback(MemberActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(DsMemberInfoBean info) {
        UserBean user = AppPrefs.getUser(context);
        user.vip_level = info.getVip_level();
        user.vip_end = info.getVip_end();
        AppPrefs.saveUser(context, user);
        MemberActivity.refreshVipExpire(activity);
    }
}
