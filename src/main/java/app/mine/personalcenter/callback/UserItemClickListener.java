/*
 * When a row in BaseUserListActivity's list is tapped, opens PersonalCenterCityActivity for that
 * row's user by reading the uid from the activity's adapter item at the tapped position and
 * passing it to launch.
 */
package app.mine.personalcenter.callback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.mine.personalcenter.BaseUserListActivity;
import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

public class UserItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BaseUserListActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public UserItemClickListener(BaseUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonalCenterCityActivity.launch(activity, activity.adapter.getItem(position).getUid());
    }
}
