package app.city.core.pay;

/**
 * How a payment started through PayManager ended.
 */
public interface PayListener {
    void onPaySuccess();

    void onPayCancel();

    void onPayFailure();
}
