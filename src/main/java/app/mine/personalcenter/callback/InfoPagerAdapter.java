/*
 * Backs a ViewPager with a fixed list of BaseFragment pages, giving the list size as the count and
 * the list entry as each page.
 */
package app.mine.personalcenter.callback;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.widgets.BaseFragment;

import java.util.ArrayList;

public class InfoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so changes made by the caller are what this
     * adapter reads.
     */
    public ArrayList<BaseFragment> fragments;

    /**
     * 构造适配器
     *
     * @param fm FragmentManager
     */
    public InfoPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public BaseFragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from ArrayList.get.
        return fragments.get(position);
    }
}
