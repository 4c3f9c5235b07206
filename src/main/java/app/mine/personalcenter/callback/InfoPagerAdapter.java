package app.mine.personalcenter.callback;

import a.r.a.m_2;
import a.r.a.z;

import app.ui.widgets.BaseFragment;

import java.util.ArrayList;

/**
 * Pages come straight from the fragments list. A position outside the list throws
 * IndexOutOfBoundsException.
 */
public class InfoPagerAdapter extends z {
    public ArrayList<BaseFragment> fragments;

    /**
     * 构造适配器
     *
     * @param fm FragmentManager
     */
    public InfoPagerAdapter(m_2 fm, ArrayList<BaseFragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public BaseFragment c(int position) {
        return fragments.get(position);
    }
}
