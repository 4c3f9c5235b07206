/*
 * Handles child clicks in the report's picture list. A click on the del view removes the picture
 * at that position; clicks on any other child view are ignored.
 */
package com.app.main.message.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.city.R;
import com.peltemex.city.messageui.activity.AccusationActivity;

/**
 * A picture's delete button takes it out of the report.
 */
public class ImageDeleteClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final AccusationActivity activity;

    public ImageDeleteClickListener(AccusationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.del) {
            // This removes from mTitleImageAdapter, not from the adapter passed in, so the
            // listener must be set on that same adapter for the positions to match.
            activity.mTitleImageAdapter.remove(position);
        }
    }
}
