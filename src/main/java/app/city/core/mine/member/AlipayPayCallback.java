/*
 * Handles the server's answer to creating an Alipay order for a membership amount. On success it
 * registers the screen's pay handling for that amount and passes the order to PayManager;
 * otherwise it shows an error toast.
 */
package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.beans.AlipayResultBean;
import com.peltemex.city.mine.member.MemberActivity;

import app.city.api.HttpCallback;
import app.city.core.pay.PayManager;

/**
 * The Alipay order is created: listens for the payment's result and hands the order to Alipay.
 */
public class AlipayPayCallback extends HttpCallback<AlipayResultBean> {
    private final MemberActivity activity;
    private final String amount;

    public AlipayPayCallback(MemberActivity activity, Context context, String amount) {
        super(context);
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(AlipayResultBean order) {
        // Done before the hand-over, because PayManager.payByAlipay calls its listeners before it
        // returns; false here and true in WechatPayCallback tell the two methods apart.
        MemberActivity.registerPayCallbackFor(activity, amount, false);
        PayManager.getInstance(context).payByAlipay(order);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // msg is null for a network or parse failure, so a fixed text is shown instead.
        activity.showToast(msg != null ? msg : "创建订单失败");
    }
}
