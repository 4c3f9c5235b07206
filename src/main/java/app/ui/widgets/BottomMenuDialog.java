/*
 * A bottom menu dialog listing text rows in a vertical RecyclerView. There are two ways to fill
 * it. addMenuItems appends plain strings, and the caller sets the click handling separately.
 * setItems keeps a list of MenuItem entries and rebuilds the rows from its visible entries, wiring
 * each row to its own listener. setItemVisible edits that list and rebuilds the rows again. Every
 * rebuild clears the adapter first, so strings added with addMenuItems do not survive it.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.BaseBottomDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends BaseBottomDialog {
    public RecyclerView recyclerView;
    public MenuAdapter menuAdapter;

    public BottomMenuDialog(Context context) {
        super(context);
    }

    public BottomMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BottomMenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initLayout(Context context) {
        super.initLayout(context);

        setContentView(R.layout.common_recycler_bottom_menu_dialog);

        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());

        menuAdapter = new MenuAdapter(context, new ArrayList<>());

        recyclerView = findViewById(R.id.recycle_menu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * Appends without clearing, so repeated calls stack up rows; the next showItems drops them.
     */
    public BottomMenuDialog addMenuItems(List<String> list) {
        menuAdapter.getData().addAll(list);
        menuAdapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Replaces whatever listener the adapter had. If called after setItems, the per-item listeners
     * stop firing until showItems runs again.
     */
    public BottomMenuDialog setOnMenuItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        menuAdapter.setOnItemClickListener(listener);
        return this;
    }

    public List<MenuItem> items;

    /**
     * Replaces the rows with items; a tap on a row runs its item's listener.
     */
    public BottomMenuDialog setItems(List<MenuItem> items) {
        this.items = items;
        showItems();
        return this;
    }

    /**
     * setItems must have been called first, because items is null until then. The index counts all
     * items, hidden ones included.
     */
    public void setItemVisible(int index, boolean visible) {
        items.get(index).visible = visible;
        showItems();
    }

    /**
     * Row positions count only the visible items. For example, with items A, B and C where B is
     * hidden, the rows are A and C, and a tap on position 1 runs C's listener through the shown
     * list.
     */
    private void showItems() {
        List<MenuItem> shown = new ArrayList<>();
        menuAdapter.getData().clear();
        for (MenuItem item : items) {
            if (item.visible) {
                shown.add(item);
                menuAdapter.getData().add(item.title);
            }
        }
        menuAdapter.notifyDataSetChanged();
        // The listener captures this call's shown list, so each rebuild installs a fresh mapping
        // that matches the new rows.
        setOnMenuItemClickListener((adapter, view, position) -> shown.get(position).listener.onClick(view));
    }

    public static class MenuItem {
        public final String title;
        public final View.OnClickListener listener;
        public boolean visible = true;

        public MenuItem(String title, View.OnClickListener listener) {
            this.title = title;
            this.listener = listener;
        }
    }

    public class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MenuAdapter(Context context, List<String> data) {
            super(R.layout.item_menu_dialog, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item, item);
            // hide the divider under the last item
            helper.setVisible(R.id.divider, helper.getAdapterPosition() != menuAdapter.getItemCount() - 1);
        }
    }
}
