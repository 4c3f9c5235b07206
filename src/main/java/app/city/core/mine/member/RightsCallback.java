/*
 * Fills MemberRightsActivity's rights list from the server's list answer; failures go to the base
 * callback's onError, which does nothing.
 */
package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.MemberRightsItemBean;
import com.peltemex.city.mine.member.MemberRightsActivity;

import app.city.api.HttpCallback;

/**
 * Shows the rights table's rows.
 */
public class RightsCallback extends HttpCallback<BaseListBean<MemberRightsItemBean>> {
    private final MemberRightsActivity activity;

    public RightsCallback(MemberRightsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseListBean<MemberRightsItemBean> result) {
        // setNewData replaces the existing rows rather than appending to them.
        MemberRightsActivity.getRightsAdapter(activity).setNewData(result.getList());
    }
}
