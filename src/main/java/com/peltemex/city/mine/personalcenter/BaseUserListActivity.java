/*
 * Abstract base for screens that list users in pages of 30. Subclasses supply the request type,
 * the title and whether online status dots are shown. loadPage works out a page number from the
 * rows already shown and calls ApiClient.fetchUserList with a UserListCallback. showPage then
 * replaces or appends rows and closes the loading and refresh indicators. The pull-to-refresh,
 * load-more and item click listeners each receive the activity. UserListAdapter draws each
 * HomeInfoBean row: avatar, name, intro, online state, a sex and age label, location and up to
 * three tags.
 */
package com.peltemex.city.mine.personalcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.baseview.SuperSwipeRefreshLayout;
import com.peltemex.city.beans.HomeInfoBean;
import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;

import app.mine.personalcenter.callback.BaseUserListSwipeListener;
import app.mine.personalcenter.callback.LoadMoreListener;
import app.mine.personalcenter.callback.UserItemClickListener;
import app.mine.personalcenter.callback.UserListCallback;
import app.city.api.ApiClient;
import oss.upload.ImageLoader;

import java.util.List;
import java.util.Objects;

public abstract class BaseUserListActivity extends BaseActivity {
    public ShootRefreshView2 shootRefreshView;
    public static final float PULL_RATIO = 0.3f;
    public Toolbar toolbar;


    public RecyclerView recyclerView;
    public SuperSwipeRefreshLayout refreshLayout;
    public UserListAdapter adapter;

    /**
     * Read once in onCreate, when the adapter is built.
     */
    public abstract boolean isOnlineVisible();

    /**
     * Passed unchanged as the request type of every fetchUserList call.
     */
    public abstract String getRequestType();

    public abstract String getTitleText();

    /**
     * Binds one user per row of service_list_item; showOnline is fixed at construction.
     */
    public static class UserListAdapter extends BaseQuickAdapter<HomeInfoBean, BaseViewHolder> {
        public boolean showOnline = false;
        public Drawable maleIcon;
        public Drawable femaleIcon;

        public UserListAdapter(Context context, List<HomeInfoBean> data, int layoutResId, boolean showOnline) {
            super(layoutResId, data);

            setEnableLoadMore(true);

            // BaseQuickAdapter starts the next load when this many rows remain below the visible
            // end.
            setPreLoadNumber(6);

            // Both sex icons are loaded once per adapter and reused for every row.
            maleIcon = ImageLoader.getDrawable(context, R.mipmap.male_white);
            femaleIcon = ImageLoader.getDrawable(context, R.mipmap.female_white);

            this.showOnline = showOnline;
        }


        @Override
        public void convert(BaseViewHolder viewHolder, HomeInfoBean item) {
            TextView label = viewHolder.getView(R.id.label);
            TextView location = viewHolder.getView(R.id.location);
            TextView tagName0 = viewHolder.getView(R.id.tag1);
            TextView tagName1 = viewHolder.getView(R.id.tag2);
            TextView tagName2 = viewHolder.getView(R.id.tag3);

            // A null or empty avatar falls back to the default head image.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                ImageLoader.load(mContext, item.getAvatar(), viewHolder.getView(R.id.head));
            } else {
                ((ImageView) viewHolder.getView(R.id.head)).setImageResource(R.mipmap.personal_default_head);
            }

            ((TextView) viewHolder.getView(R.id.user_name)).setText(item.getUsername());

            if (!TextUtils.isEmpty(item.getIntro())) {
                ((TextView) viewHolder.getView(R.id.desc)).setText(item.getIntro());
            } else {
                ((TextView) viewHolder.getView(R.id.desc)).setText("这家伙很懒，未填写简介");
            }

            View dot = viewHolder.getView(R.id.dot);
            TextView online = viewHolder.getView(R.id.online);

            // is_online must be non-null for this string switch. The text is set for every state,
            // while showOnline only controls the coloured dot. "0" and any unknown value show
            // offline with no dot.
            switch (item.getIs_online()) {
                case "1": // 在线
                    if (showOnline) {
                        dot.setVisibility(View.VISIBLE);
                        ImageLoader.setBackgroundColor(dot, mContext.getResources().getColor(R.color.weChatGreen));
                    } else {
                        dot.setVisibility(View.GONE);
                    }
                    online.setText("在线");
                    break;
                case "2": // 忙碌
                    if (showOnline) {
                        dot.setVisibility(View.VISIBLE);
                        // The busy dot uses a fixed ARGB colour instead of a colour resource.
                        ImageLoader.setBackgroundColor(dot, 0XFFF39800);
                    } else {
                        dot.setVisibility(View.GONE);
                    }
                    online.setText("忙碌");
                    break;
                case "0": // 离线
                default:
                    dot.setVisibility(View.GONE);
                    online.setText("离线");
                    break;
            }


            String sex = item.getSex();
            // The sex string must also be non-null for this switch. Values other than "1" or "2"
            // show the label's own colour and no icon.
            switch (sex) {
                default:
                    label.setBackgroundTintList(null);
                    label.setCompoundDrawables(null, null, null, null);
                    break;
                case "1": // 男
                    ImageLoader.setBackgroundColor(label, 0XFF5DC4F5);
                    label.setCompoundDrawables(maleIcon, null, null, null);
                    break;
                case "2": // 女
                    ImageLoader.setBackgroundColor(viewHolder.getView(R.id.label), 0XFFF779BC);
                    label.setCompoundDrawables(femaleIcon, null, null, null);
                    break;
            }

            label.setText(item.getAge());

            // The location is shown when either part is present, a missing part as empty. If both
            // are null, the view is hidden.
            if (item.getProvince() != null || item.getCity() != null) {
                location.setVisibility(View.VISIBLE);
                StringBuilder tempLocationStr = new StringBuilder();
                tempLocationStr.append(Objects.toString(item.getProvince(), "")).append(" ").append(Objects.toString(item.getCity(), ""));
                location.setText(tempLocationStr.toString());
            } else {
                location.setVisibility(View.GONE);
            }

            // Only lists of 1 to 3 tags are drawn, each slot with its own fixed colour. The slots
            // start hidden, so an empty list or a longer one shows none.
            tagName0.setVisibility(View.GONE);
            tagName1.setVisibility(View.GONE);
            tagName2.setVisibility(View.GONE);
            // A null tag list also leaves all three slots hidden.
            if (item.getTags() != null) {
                switch (item.getTags().size()) {
                    default:
                        break;
                    case 1:
                        tagName0.setText(item.getTags().get(0));

                        tagName0.setVisibility(View.VISIBLE);

                        ImageLoader.setBackgroundColor(tagName0, 0XFFF3BB3E);
                        break;
                    case 2:
                        tagName0.setText(item.getTags().get(0));
                        tagName1.setText(item.getTags().get(1));

                        tagName0.setVisibility(View.VISIBLE);
                        tagName1.setVisibility(View.VISIBLE);

                        ImageLoader.setBackgroundColor(tagName0, 0XFFF3BB3E);
                        ImageLoader.setBackgroundColor(tagName1, 0XFF65C4B9);
                        break;
                    case 3:
                        tagName0.setText(item.getTags().get(0));
                        tagName1.setText(item.getTags().get(1));
                        tagName2.setText(item.getTags().get(2));

                        tagName0.setVisibility(View.VISIBLE);
                        tagName1.setVisibility(View.VISIBLE);
                        tagName2.setVisibility(View.VISIBLE);

                        ImageLoader.setBackgroundColor(tagName0, 0XFFF3BB3E);
                        ImageLoader.setBackgroundColor(tagName1, 0XFF65C4B9);
                        ImageLoader.setBackgroundColor(tagName2, 0XFFAC6CF9);
                        break;
                }
            }
        }
    }

    /**
     * Inflated without a parent so the refresh layout can host it. The shoot view reference is
     * kept so showPage can reset its animation.
     */
    private View createHeaderView() {
        View mRefreshHeaderView = LayoutInflater.from(this).inflate(R.layout.pull_down_refresh_header, null);
        shootRefreshView = mRefreshHeaderView.findViewById(R.id.shoot_view);
        return mRefreshHeaderView;
    }

    /**
     * Returns early when the list has not been created yet.
     */
    private void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Rounds the row count up to whole pages of 30. For example, 0 rows give 0, 60 rows give 2 and
     * 61 rows give 3.
     */
    public int getPageCount() {
        List<HomeInfoBean> list = adapter.getData();
        if (list.size() % 30 == 0) {
            return list.size() / 30;
        } else {
            return list.size() / 30 + 1;
        }
    }

    /**
     * onCreate uses this for the first load: with no rows, getPageCount is 0, so page 1 is
     * requested and appended.
     */
    public void loadNextPage() {
        loadPage(false);
    }

    /**
     * true (pull to refresh) asks for the first page, false for the page after those shown.
     */
    public void loadPage(boolean isRefresh) {
        String currentPage = "1";
        if (!isRefresh) {
            // The next page is one past the pages already shown. For example, 60 rows request page
            // 3.
            currentPage = new StringBuilder().append("").append(getPageCount() + 1).toString();
        }
        // The page size "30" must match the 30 used in getPageCount and showPage, or the page
        // numbers drift.
        ApiClient.fetchUserList(getApplicationContext(), getRequestType(), currentPage, "30", new UserListCallback(this, getApplicationContext(), isRefresh));
    }

    /**
     * A page arrived (null when the request failed): the loading view and the pull header close,
     * a first page replaces the rows and a next one is appended; fewer than 30 rows end the list.
     */
    public void showPage(List<HomeInfoBean> list, boolean isRefresh) {
        hideLoading();
        refreshLayout.finishRefresh();
        shootRefreshView.reset();
        if (list == null) {
            adapter.loadMoreFail();
            return;
        }
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A full page of 30 leaves load-more open, while 12 rows end it. When the total is a
        // multiple of 30, one extra request comes back short before the list ends.
        if (list.size() < 30) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_service_list);

        toolbar = findViewById(R.id.toolbar);
        initToolbar();
        setToolbarTitle(getTitleText());
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        // Gives the toolbar title a synthetic bold without changing its typeface.
        title.getPaint().setFakeBoldText(true);
        refreshLayout = (SuperSwipeRefreshLayout)findViewById(R.id.swipe_refresh);
        refreshLayout.setHeaderView(createHeaderView());
        refreshLayout.setTargetScrollWithLayout(true);
        // The pull-down header and refresh listener must be set before the user can pull.
        refreshLayout.setOnPullRefreshListener(new BaseUserListSwipeListener(this));

        recyclerView = findViewById(R.id.list);
        // Starts with null data; BaseQuickAdapter replaces null with an empty list, so
        // getPageCount can read the size.
        adapter = new UserListAdapter(this, null, R.layout.service_list_item, isOnlineVisible());
        // Load-more is bound to this RecyclerView, and the pre-load number set in the adapter
        // decides when it fires.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        adapter.setOnItemClickListener(new UserItemClickListener(this));


        // 线性展示
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 设置适配器
        recyclerView.setAdapter(adapter);

        // showPage calls hideLoading, so this indicator stays up until the first page succeeds or
        // fails.
        showLoading();

        loadNextPage();
    }
}
