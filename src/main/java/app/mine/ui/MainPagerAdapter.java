/*
 * A pager adapter that serves fragments from a caller-supplied list; the page count and each page
 * come straight from that list.
 */
package app.mine.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.widgets.BaseFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, so later edits by the caller show up in getCount and getItem.
     */
    public ArrayList<BaseFragment> items;

    public MainPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        return items.get(position);
    }
}
