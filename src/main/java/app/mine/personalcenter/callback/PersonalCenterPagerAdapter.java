/*
 * Supplies the pages for PersonalCenterCityActivity's ViewPager from a caller-given raw list of
 * fragments, using the list size as the page count.
 */
package app.mine.personalcenter.callback;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import java.util.ArrayList;

public class PersonalCenterPagerAdapter extends FragmentPagerAdapter {
    public final PersonalCenterCityActivity activity;
    public final ArrayList fragments;

    /**
     * 构造适配器
     *
     * @param activity 宿主 Activity
     */
    public PersonalCenterPagerAdapter(PersonalCenterCityActivity activity, FragmentManager fm, int behavior, ArrayList fragments) {
        // behavior goes straight to FragmentPagerAdapter, which uses it to decide the lifecycle
        // state of pages that are not current, e.g. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        super(fm, behavior);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The raw list holds Object, so every element must be a Fragment or this cast throws
        // ClassCastException.
        return (Fragment) fragments.get(position);
    }
}
