/*
 * Runnable that calls UserInfoActivity.loadProvinceData for the given activity each time it runs.
 */
package app.mine.personalcenter.callback;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

public class UserInfoRefreshTask implements Runnable {
    public final UserInfoActivity activity;

    public UserInfoRefreshTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserInfoActivity.loadProvinceData(activity);
    }
}
