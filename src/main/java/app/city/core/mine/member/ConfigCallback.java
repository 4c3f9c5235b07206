/*
 * Handles the price answer for MemberActivity1. The grid's items are rebuilt from it and the
 * pay-now label follows the current selection; a failure shows a toast.
 */
package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.beans.DsMemberInfoBean;
import com.peltemex.city.mine.member.MemberActivity1;

import app.city.api.HttpCallback;

/**
 * Fills the price grid from the server's prices and shows the selected one on the pay-now button.
 */
public class ConfigCallback extends HttpCallback<DsMemberInfoBean> {
    private final MemberActivity1 activity;

    public ConfigCallback(MemberActivity1 activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(DsMemberInfoBean info) {
        MemberActivity1.PriceItemAdapter adapter = MemberActivity1.getTypeAdapter(activity);
        // Cleared first so a reload replaces the old prices instead of appending to them.
        adapter.clear();
        adapter.addAll(MemberActivity1.buildPriceItemsFor(activity, info.getPrice()));
        // Reads the item at the selected index the adapter keeps, so that index must fall inside
        // the new list; index 0 with a price of 30 gives "立即支付30元".
        MemberActivity1.getPayNowView(activity).setText("立即支付" + adapter.getItem(adapter.getSelectedIndex()).price + "元");
    }

    @Override
    public void onError(Throwable e, String msg) {
        // msg is null when a network or parse failure occurred.
        activity.showToast(msg != null ? msg : "获取价格失败");
    }
}
