package app.city.core.mine.member;

import com.peltemex.city.mine.member.MemberActivity;

/**
 * After a payment: reloads the membership the server now holds.
 */
public class DelayedRefresh implements Runnable {
    private final MemberActivity.PayCallback payCallback;

    public DelayedRefresh(MemberActivity.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void run() {
        MemberActivity.fetchPayConfigFor(payCallback.getActivity());
    }
}
