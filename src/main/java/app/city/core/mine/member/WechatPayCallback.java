/*
 * Handles the server's answer to creating a WeChat order for a membership amount. On success it
 * registers the screen's pay handling for that amount and passes the order to PayManager;
 * otherwise it shows an error toast.
 */
package app.city.core.mine.member;

import android.content.Context;

import com.peltemex.city.beans.WxPayResultBean;
import com.peltemex.city.mine.member.MemberActivity;

import app.city.api.HttpCallback;
import app.city.core.pay.PayManager;

/**
 * The WeChat order is created: listens for the payment's result and hands the order to WeChat pay.
 */
public class WechatPayCallback extends HttpCallback<WxPayResultBean> {
    private final MemberActivity activity;
    private final String amount;

    public WechatPayCallback(MemberActivity activity, Context context, String amount) {
        super(context);
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(WxPayResultBean order) {
        // Done before the hand-over, because PayManager.payByWechat calls its listeners before it
        // returns; true marks WeChat, as AlipayPayCallback passes false.
        MemberActivity.registerPayCallbackFor(activity, amount, true);
        PayManager.getInstance(context).payByWechat(order);
    }

    @Override
    public void onError(Throwable e, String msg) {
        // msg is null for a network or parse failure, so a fixed text is shown instead.
        activity.showToast(msg != null ? msg : "创建订单失败");
    }
}
