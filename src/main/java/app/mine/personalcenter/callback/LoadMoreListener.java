package app.mine.personalcenter.callback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.mine.personalcenter.BaseUserListActivity;

public class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final BaseUserListActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public LoadMoreListener(BaseUserListActivity activity) {
        this.activity = activity;
    }

    /**
     * A request to load more is handled by loadNextPage.
     */
    @Override
    public void onLoadMoreRequested() {
        activity.loadNextPage();
    }
}
