/*
 * Handles a click on a child view of a block-list row by handing that row's user id to
 * BlackListActivity.removeFromBlockList, which does the actual removal.
 */
package app.client.main.mine.blocklist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.beans.FamilyMemberItemBean;
import com.peltemex.city.mine.blocklist.BlackListActivity;

/**
 * The row's right button takes the user off the block list.
 */
public class BlockItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final BlackListActivity activity;

    public BlockItemChildClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every adapter item to be a FamilyMemberItemBean; any other item type
        // throws a ClassCastException here.
        activity.removeFromBlockList(((FamilyMemberItemBean) adapter.getItem(position)).getUid());
    }
}
