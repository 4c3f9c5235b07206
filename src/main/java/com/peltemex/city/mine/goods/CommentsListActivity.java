/*
 * Shows a goods item's comment counts above a CommentsFragment. onCreate reads the goods id from
 * the "id" extra and hands it to the fragment. onResume then loads the counts and reloads the
 * comments from page 1, so both are renewed each time the screen comes back, for example after
 * publishing a comment. showStats fills the four counters from a CommentsStatBean.
 */
package com.peltemex.city.mine.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.CommentsStatBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.support.text.util.StringUtils;
import app.goods.ui.CommentsStatObserver;
import app.city.api.ApiClient;
import app.client.common.ActivityHelper;

public class CommentsListActivity extends BaseActivity {

    public TextView totalText;
    public TextView goodText;
    public TextView middleText;
    public TextView badText;

    public String   goodsId;
    public com.peltemex.city.mine.goods.CommentsFragment               commentsFragment;

    public SmartRefreshLayout refreshLayout;

    public static void start(Context context, String good_id) {
        Intent intent = new Intent(context, CommentsListActivity.class);
        intent.putExtra("id", good_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comments_list);

        initStatusBar();

        ActivityHelper.init(this);

        goodsId = getIntent().getStringExtra("id");
        // The fragment is declared in the layout, so it exists after setContentView. Its goods id
        // must be set before onResume starts the first load.
        commentsFragment = (com.peltemex.city.mine.goods.CommentsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        commentsFragment.setGoodsId(goodsId);

        totalText = (TextView) findViewById(R.id.total);
        goodText = (TextView) findViewById(R.id.good);
        middleText = (TextView) findViewById(R.id.middle);
        badText = (TextView) findViewById(R.id.bad);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Pull-to-refresh is disabled, yet showStats still calls finishRefresh.
        refreshLayout.setEnableRefresh(false);

        // Passes a null comment id, unlike the edit action in CommentsFragment, which passes the
        // comment's id.
        findViewById(R.id.action_self).setOnClickListener(v ->
                GoodsPublishCommentsActivity.launch(this, goodsId, null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first.
        loadStats();
        commentsFragment.loadComments(true);
    }

    public void loadStats() {
        ApiClient.fetchCommentsStat(getApplicationContext(), goodsId,
                new CommentsStatObserver(this, getApplicationContext()));
    }

    public void showStats(CommentsStatBean stat) {
        // Each counter is its label with the count in parentheses; a total of 12 gives "全部(12)".
        totalText.setText(StringUtils.builder("全部(").append(stat.getTotal_num()).append(")").toString());
        goodText.setText(StringUtils.builder("好评(").append(stat.getGood_num()).append(")").toString());
        middleText.setText(StringUtils.builder("中评(").append(stat.getMid_num()).append(")").toString());
        badText.setText(StringUtils.builder("差评(").append(stat.getBad_num()).append(")").toString());

        refreshLayout.finishRefresh();
    }
}
