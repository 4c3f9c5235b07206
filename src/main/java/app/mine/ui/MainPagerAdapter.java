package app.mine.ui;

import a.r.a.m_2;
import a.r.a.z;

import app.ui.widgets.BaseFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends z {
    /**
     * Held by reference, so later changes to this list change the count and the pages.
     */
    public ArrayList<BaseFragment> items;

    public MainPagerAdapter(m_2 fm, ArrayList<BaseFragment> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public BaseFragment c(int position) {
        // position must be below items.size().
        return items.get(position);
    }
}
