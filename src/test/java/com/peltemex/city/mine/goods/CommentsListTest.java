/*
 * Tests the comment list of goods item 1, which has two comments: one by 100024 and one by 100026.
 * It covers the total, good and bad counts, deleting the user's own comment, and reporting
 * another's with typed text. open seeds the data and waits for both rows; menu taps a row's more
 * button and then an item of the bottom menu it opens.
 */
package com.peltemex.city.mine.goods;

import static com.peltemex.city.ServerRule.click;
import static com.peltemex.city.ServerRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.ServerRule;

import app.ui.widgets.BottomMenuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsListTest extends GoodsScreenTest {

    private CommentsListActivity open() throws Exception {
        addGoods("1", "100025");
        // Ratings 3 and 1 are expected to count as one good and one bad comment in the header
        // counts.
        addComment("2", "1", "100024", "3", "骑着很顺");
        addComment("3", "1", "100026", "1", "有点旧");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsListActivity.class).putExtra("id", "1");
        CommentsListActivity activity = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        ServerRule.await(() -> activity.commentsFragment.adapter.getData().size() == 2);
        return activity;
    }

    /** The menu of a row's "more": its item at position is tapped. */
    private static void menu(CommentsListActivity activity, int row, int item) {
        click(row(activity.commentsFragment.recyclerView.getRecyclerView(), row).findViewById(R.id.more));
        BottomMenuDialog menu = (BottomMenuDialog) ShadowDialog.getLatestDialog();
        row(menu.recyclerView, item).performClick();
    }

    @Test
    public void showsCountsAndRowsAndDeletesOwnComment() throws Exception {
        CommentsListActivity activity = open();
        ServerRule.await(() -> "全部(2)".equals(activity.totalText.getText().toString()));
        assertEquals("好评(1)", activity.goodText.getText().toString());
        assertEquals("差评(1)", activity.badText.getText().toString());
        TextView name = row(activity.commentsFragment.recyclerView.getRecyclerView(), 1).findViewById(R.id.user_name);
        assertEquals("城东小李", name.getText().toString());
        // Row 1 is the user's own comment, and item 1 of its menu deletes it, leaving only comment
        // 3 on the server.
        menu(activity, 1, 1);
        ServerRule.await(() -> activity.commentsFragment.adapter.getData().size() == 1);
        assertEquals("评论删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", rule.server.goods.comments.get(0).get("id"));
    }

    @Test
    public void reportsAnothersCommentWithTheTypedText() throws Exception {
        rule.server.users.remove(rule.server.find("uid", "100026")); // the comment's user is no longer there
        CommentsListActivity activity = open();
        BaseViewHolder mine = (BaseViewHolder) activity.commentsFragment.recyclerView.getRecyclerView().getChildViewHolder(
                row(activity.commentsFragment.recyclerView.getRecyclerView(), 1));
        // The adapter's convert is called by hand with the first comment's data. Its user was
        // removed, so the name must come out empty.
        activity.commentsFragment.adapter.convert(mine, activity.commentsFragment.adapter.getData().get(0));
        assertEquals("", ((TextView) mine.getView(R.id.user_name)).getText().toString());
        // Item 0 of the other user's menu opens the report dialog. The typed reason becomes the
        // report body and the report carries comment id 3.
        menu(activity, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("虚假评价");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("虚假评价", rule.server.goods.reports.get(0).get("body"));
        assertTrue(rule.server.goods.reports.get(0).get("id").equals("3"));
    }
}
