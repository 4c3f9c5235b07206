/*
 * Opens the personal center of the user behind a tapped search result by passing that item's uid
 * to PersonalCenterCityActivity.launch.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.FansFollowItemBean;
import com.peltemex.city.mine.personalcenter.FansFollowSearchActivity;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

public class FansFollowSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FansFollowSearchActivity activity;


    public FansFollowSearchItemClickListener(FansFollowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the data of the adapter that reported the click. The cast requires
        // that adapter to hold FansFollowItemBean items and throws for any other type.
        FansFollowItemBean itemData = (FansFollowItemBean) adapter.getItem(position);
        PersonalCenterCityActivity.launch(activity, itemData.getUid());
    }
}
