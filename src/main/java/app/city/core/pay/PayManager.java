// Stand-in for the WeChat and Alipay payment SDKs, which are billing services that can't be had here.
package app.city.core.pay;

import android.content.Context;

import com.peltemex.city.beans.AlipayResultBean;
import com.peltemex.city.beans.WxPayResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an order the server created to the WeChat or Alipay SDK and tells every registered
 * listener how the payment ended. Without the SDKs every payment answers unpaid (onPayFailure);
 * only a test's own call to setAnswerPaid(true) makes it answer paid.
 */
public class PayManager {
    private static PayManager instance;

    private final Context context;
    private final List<PayListener> listeners = new ArrayList<>();
    private boolean answerPaid;

    private PayManager(Context context) {
        this.context = context;
    }

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PayManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(PayListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PayListener listener) {
        listeners.remove(listener);
    }

    public void payByWechat(WxPayResultBean order) {
        answer();
    }

    public void payByAlipay(AlipayResultBean order) {
        answer();
    }

    /**
     * For tests: whether the payments from now on answer paid.
     */
    public void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    private void answer() {
        for (PayListener listener : new ArrayList<>(listeners)) {
            if (answerPaid) {
                listener.onPaySuccess();
            } else {
                listener.onPayFailure();
            }
        }
    }
}
