/*
 * Handles a tap on a block-list row by opening PersonalCenterCityActivity for that row's user. The
 * block-list activity serves as the launching context.
 */
package app.client.main.mine.blocklist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.mine.blocklist.BlackListActivity;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

/**
 * A tapped row opens the user's personal center.
 */
public class BlockItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BlackListActivity activity;

    public BlockItemClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns the row at the tapped position. The cast assumes the adapter holds only
        // FamilyMemberItemBean rows, and a null item fails at getUid.
        FamilyMemberItemBean item = (FamilyMemberItemBean) adapter.getItem(position);
        PersonalCenterCityActivity.launch(activity, item.getUid());
    }
}
