/*
 * Base for the goods grid tabs. It builds a two-column refreshable recycler view and leaves the
 * page request to each subclass's fetchPage. Each returned item is rendered with a tag badge,
 * title, price, seller info and picture. Subclass callbacks pass results back through showList or
 * showListAtPage, where a null list means the load failed. onCreateView must run before any fetch,
 * because refreshView and goodsAdapter are created there.
 */
package app.goods;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.ui.widgets.BaseFragment;
import app.ui.widgets.ItemSpacingDecoration;
import app.ui.widgets.LoadMoreView;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the empty-state hint and the page fetch, and may override isRefreshEnabled and
 * onViewReady.
 */
public abstract class GoodsListFragment extends BaseFragment {

    public RefreshableRecyclerView refreshView;
    public GoodsListAdapter  goodsAdapter;

    public static final int INITIAL_PAGE = 1;
    public String pageIndex      ="0"; // 分页索引

    @Override
    public void onInitData() {
        // Scrolls back to the top only when the list has items; goodsAdapter must already exist,
        // so this needs onCreateView to have run.
        if (null != goodsAdapter.getData() && goodsAdapter.getData().size() > 0) {
            refreshView.getRecyclerView().scrollToPosition(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshView = (RefreshableRecyclerView) inflater.inflate(R.layout.xxxxxx, container, false);
        // Each instance gets a fresh id, so the several tabs inflating the same layout do not
        // share one view id.
        refreshView.setId(View.generateViewId());

        goodsAdapter = new GoodsListAdapter(this.getContext(), new ArrayList<>());
        goodsAdapter.setLoadMoreView(new LoadMoreView());
        // getEmptyHint is read here, once, so the hint cannot depend on state that is set later.
        goodsAdapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), getEmptyHint()));
        goodsAdapter.setOnItemClickListener(new GoodsListItemClickListener(this));

        // Four dp between grid cells, converted to pixels for the device density.
        int spacingInPixel = DensityUtils.dp2px(getContext(), 4);
        refreshView.getRecyclerView().addItemDecoration(new ItemSpacingDecoration(spacingInPixel));

        refreshView.setLayoutManager(new MyGridLayoutManager(this.getContext(), 2));
        refreshView.setAdapter(goodsAdapter);
        refreshView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        refreshView.setEnableRefresh(isRefreshEnabled()); // 是否允许刷新
        // The listener's boolean becomes loadData's isRefresh flag. In the subclasses shown, true
        // loads the first page and false loads the next one.
        refreshView.setOnLoadListener((final boolean drag) -> {
            loadData(drag);
        });

        return refreshView;
    }

    public void onViewReady() {

    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public abstract String getEmptyHint();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The first page is requested as soon as the view exists, before the subclass hook
        // onViewReady runs.
        loadData(true);
        onViewReady();
    }

    /**
     * Called from onDestroyView. RandomGoodsFragment and FavGoodsFragment unregister again in
     * onDestroy.
     */
    public void unregisterBus() {
        RxBus.Holder.BUS.unregister(this);
    }

    public abstract void fetchPage(boolean isRefresh);

    public void loadData(boolean isRefresh) {
        fetchPage(isRefresh);
    }

    /**
     * A non-null list counts as success, even when it is empty, and goes to refreshView with the
     * refresh flag. The callbacks pass null on error.
     */
    public void showList(final List<GoodsListItemBean> recsList, boolean isRefresh) {
        if (null != recsList) {
            refreshView.onLoadSuccess(recsList, isRefresh);
        } else {
            refreshView.onLoadFailed();
        }
    }

    /**
     * Works like showList but hands refreshView an explicit page number.
     */
    public void showListAtPage(final List<GoodsListItemBean> recsList, int page, boolean isRefresh) {
        if (null != recsList) {
            refreshView.onLoadSuccess(recsList, page, isRefresh);
        } else {
            refreshView.onLoadFailed();
        }
    }

    @Override
    public void onDestroyView() {
        unregisterBus();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return false;
    }

    /**
     * Binds each GoodsListItemBean to item_main_goods. Being an inner class, it can reach the
     * fragment's context for avatar loading.
     */
    public class GoodsListAdapter extends BaseQuickAdapter<GoodsListItemBean, BaseViewHolder> {

        public GoodsListAdapter(Context context, List<GoodsListItemBean> data) {
            super(R.layout.item_main_goods, data);
        }

        @Override
        public void convert(BaseViewHolder h, GoodsListItemBean data) {

            h.setText(R.id.tag, data.getTag());
            h.setGone(R.id.tag, false);

            // The title text is the tag, a space, then the title, and the span covers only the
            // tag's characters. For example, tag "New" and title "Lamp" give "New Lamp" with the
            // badge over indices 0 to 3.
            SpannableStringBuilder span = new SpannableStringBuilder(data.getTag() + " " + data.getTitle());

            // RoundBackgroundSpan draws the tag as a badge with 20 px padding on each side.
            span.setSpan(new RoundBackgroundSpan(Color.RED, 20), 0, data.getTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            h.setText(com.lihang.R.id.title, span); // 标题
            h.setText(R.id.price, data.getPrice());
            // Appending "" turns create_at into text whatever its type.
            h.setText(R.id.count, data.getCreate_at() + "");

            // User fields and the avatar are filled only when the item has a user; a row without one
            // shows them empty, not those of the item it showed before.
            if (null != data.getUser()) {
                h.setText(R.id.user_name, data.getUser().getUsername() + "");
                h.setText(com.lihang.R.id.time, data.getUser().getOnline() + "");
                h.setText(R.id.city, data.getUser().getProvince() + " " + data.getUser().getCity());

                ImageLoader.loadAvatar(GoodsListFragment.this.getContext(), data.getUser().getAvatar(), h.getView(R.id.user_avatar));
            } else {
                h.setText(R.id.user_name, "").setText(com.lihang.R.id.time, "").setText(R.id.city, "");
                ImageLoader.loadAvatar(GoodsListFragment.this.getContext(), null, h.getView(R.id.user_avatar));
            }

            // A null or empty picture falls back to the default image resource, so a recycled row
            // does not keep an earlier item's picture.
            if (null != data.getPic() && !"".equals(data.getPic())) {

                ImageLoader.loadImage(mContext, data.getPic(), h.getView(R.id.good_img));
            } else {
                h.setImageResource(R.id.good_img, R.mipmap.default_my_good);
            }
        }

    }

    /**
     * Paints the bg_1_border_blue drawable behind its text before the normal drawable drawing, and
     * records its width whenever getSize runs.
     */
    public class BorderDrawableSpan extends DynamicDrawableSpan {
        public Context context;
        public int spanWidth;

        public BorderDrawableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable d = context.getResources().getDrawable(R.drawable.bg_1_border_blue);
            // The background is a fixed 150 px wide and as tall as the line (bottom minus top),
            // placed at the canvas origin.
            d.setBounds(0, 0, 150, bottom - top);
            d.draw(canvas);
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }

        @Override
        public Drawable getDrawable() {
            Drawable drawable = context.getResources().getDrawable(R.drawable.bg_1_border_blue);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The superclass derives this size from getDrawable's intrinsic bounds; the result is
            // also kept in spanWidth.
            spanWidth = super.getSize(paint, text, start, end, fm);
            return spanWidth;
        }
    }
}
