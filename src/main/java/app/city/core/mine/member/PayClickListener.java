/*
 * Turns a tap in the pay-method list into that adapter's selection.
 */
package app.city.core.mine.member;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.city.mine.member.MemberActivity;

/**
 * Selects the tapped pay method.
 */
public class PayClickListener implements AdapterView.OnItemClickListener {
    private final MemberActivity.PayItemAdapter payAdapter;

    public PayClickListener(MemberActivity activity, MemberActivity.PayItemAdapter payAdapter) {
        this.payAdapter = payAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's position is used directly as the selected index.
        payAdapter.setSelectedIndex(position);
    }
}
