/*
 * Builds a wallet page that shows two summary figures above a paged list of rows, both fetched
 * from paths the subclass supplies. onCreate sets the layout and the list, then starts the summary
 * request once and the first page request. After that, the list's pull-to-refresh and load-more
 * both come back into loadList. Pages are keyed by the id of the last row the adapter holds, so
 * the adapter's data is the only paging state. Subclasses call initLabels after super.onCreate,
 * once the layout exists.
 */
package com.peltemex.city.mine.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.BaseListBean;
import com.peltemex.city.beans.WalletIncomeStatBean;
import com.peltemex.city.beans.WalletListItemBean;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

/**
 * A wallet list page: two figures (today, yesterday) from getStatUrl() over the rows of
 * getListUrl(), paged by the id of the last row shown. Subclasses give the paths and the labels.
 */
public abstract class BaseIncomeListActivity extends BaseActivity {

    public RefreshableRecyclerView recyclerView;
    /**
     * Created with the object, so loadList can read its data before any page has arrived; that
     * data is empty at first.
     */
    public final ItemAdapter adapter = new ItemAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_list_activity);
        initToolbar();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh passes true and the adapter's load-more passes false; neither reloads
        // the two summary figures.
        recyclerView.setOnLoadListener(this::loadList);

        loadStat();
        loadList(true);
    }

    /**
     * The page title, the two figures' labels and the three column heads.
     */
    public void initLabels(String title, String... labels) {
        ((CommonTitleBar) findViewById(R.id.toolbar)).setTitle(title);
        // The five ids take labels[0] to labels[4], so callers pass at least five labels after the
        // title; AccountFlowActivity and ProductIncomeActivity each pass five.
        int[] ids = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) findViewById(ids[i])).setText(labels[i]);
        }
    }

    public abstract String getListUrl();

    public abstract String getStatUrl();

    private void loadStat() {
        // Only onSuccess is overridden here, so a failed request leaves the two figures as they
        // were.
        ApiClient.fetchWalletIncomeStat(getApplicationContext(), getStatUrl(), new HttpCallback<WalletIncomeStatBean>(getApplicationContext()) {
            @Override
            public void onSuccess(WalletIncomeStatBean stat) {
                ((TextView) findViewById(R.id.stat1)).setText(stat.getToday());
                ((TextView) findViewById(R.id.stat2)).setText(stat.getYesterday());
            }
        });
    }

    private void loadList(boolean isRefresh) {
        List<WalletListItemBean> rows = adapter.getData();
        // A refresh, or a list with no rows yet, sends an empty lastId to start from the top;
        // otherwise the last row's id is the cursor. For example, with 30 rows whose last id is
        // "a30", load-more sends lastId "a30" with a limit of "30".
        String lastId = isRefresh || rows.isEmpty() ? "" : rows.get(rows.size() - 1).getId();
        ApiClient.fetchWalletList(getApplicationContext(), getListUrl(), lastId, "30", new HttpCallback<BaseListBean<WalletListItemBean>>(getApplicationContext()) {
            @Override
            public void onSuccess(BaseListBean<WalletListItemBean> page) {
                // The new rows replace the list on refresh and are appended otherwise; an empty
                // page ends load-more.
                recyclerView.onLoadSuccess(page.getList(), isRefresh);
            }

            @Override
            public void onError(Throwable e, String msg) {
                // Closes the refresh indicator as failed and marks the load-more footer as failed.
                recyclerView.onLoadFailed();
            }
        });
    }

    public static class ItemAdapter extends BaseQuickAdapter<WalletListItemBean, BaseViewHolder> {
        public ItemAdapter() {
            super(R.layout.income_list_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder holder, WalletListItemBean item) {
            // The three columns, in the order of the last three label heads: title, amount,
            // creation time.
            holder.setText(R.id.title, item.getTitle())
                    .setText(R.id.money, item.getMoney())
                    .setText(R.id.time, item.getCreate_at());
        }
    }
}
