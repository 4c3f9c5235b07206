/*
 * Handles taps in MemberActivity's price grid and keeps the selection and the pay-now label in
 * step.
 */
package app.city.core.mine.member;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.city.mine.member.MemberActivity;

/**
 * Selects the tapped price and shows it on the pay-now button.
 */
public class TypeClickListener implements AdapterView.OnItemClickListener {
    private final MemberActivity activity;

    public TypeClickListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is set first, and the label then reads the same position; a tapped item
        // priced 68 gives "立即支付68元".
        MemberActivity.getTypeAdapter(activity).setSelectedIndex(position);
        MemberActivity.getPayNowView(activity).setText("立即支付" + MemberActivity.getTypeAdapter(activity).getItem(position).price + "元");
    }
}
