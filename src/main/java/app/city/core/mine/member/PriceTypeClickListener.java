/*
 * Handles taps in MemberActivity1's price grid and keeps the selection and the pay-now label in
 * step.
 */
package app.city.core.mine.member;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.city.mine.member.MemberActivity1;

/**
 * Selects the tapped price and shows it on the pay-now button.
 */
public class PriceTypeClickListener implements AdapterView.OnItemClickListener {
    private final MemberActivity1 activity;

    public PriceTypeClickListener(MemberActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is set first, and the label then reads the same position; a tapped item
        // priced 68 gives "立即支付68元".
        MemberActivity1.getTypeAdapter(activity).setSelectedIndex(position);
        MemberActivity1.getPayNowView(activity).setText("立即支付" + MemberActivity1.getTypeAdapter(activity).getItem(position).price + "元");
    }
}
