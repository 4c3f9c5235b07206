package app.client.main.mine.blocklist;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.mine.blocklist.BlackListActivity;

/**
 * A tapped row opens the user's personal center (PersonalCenterCityActivity.launch, by class name
 * while that screen is not in the build).
 */
public class BlockItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BlackListActivity activity;

    public BlockItemClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyMemberItemBean item = (FamilyMemberItemBean) adapter.getItem(position);
        activity.startActivity(new Intent().setClassName(activity, "com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity")
                .putExtra("uid", item.getUid()));
    }
}
