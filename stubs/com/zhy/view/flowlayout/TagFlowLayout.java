/*
 * Stand-in for hongyang's FlowLayout (com.zhy:flowlayout-lib is not served): a FlowLayout whose
 * children are the tag views its TagAdapter makes, rebuilt when the adapter's data changes.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    /** A tag view without layout params gets a 5dp margin on every side, as in the library. */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            addView(tagView);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
