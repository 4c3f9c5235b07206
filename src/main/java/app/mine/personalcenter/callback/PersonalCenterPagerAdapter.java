package app.mine.personalcenter.callback;

import a.b.H;
import a.r.a.m_2;
import a.r.a.z;

import androidx.fragment.app.Fragment;

import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import java.util.ArrayList;

/**
 * Serves pages from the fragments list, which is stored as passed in, not copied.
 */
public class PersonalCenterPagerAdapter extends z {
    public final PersonalCenterCityActivity activity;
    public final ArrayList fragments;

    /**
     * 构造适配器
     *
     * @param activity 宿主 Activity
     */
    public PersonalCenterPagerAdapter(PersonalCenterCityActivity activity, m_2 fm, int behavior, ArrayList fragments) {
        super(fm, behavior);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    /**
     * Elements must be Fragments or the cast throws. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    @H
    @Override
    public Fragment c(int position) {
        return (Fragment) fragments.get(position);
    }
}
