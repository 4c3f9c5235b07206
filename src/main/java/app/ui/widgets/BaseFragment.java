package app.ui.widgets;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.ui.util.ToastUtil;

public class BaseFragment extends Fragment {

    /**
     * Empty by default. Subclasses may override it.
     */
    public void onInitData() {

    }

    /**
     * Reads AppPrefs.appContext instead of getContext(), so the fragment need not be attached.
     */
    public Context getAppContext() {
        return AppPrefs.appContext;
    }

    /**
     * The pages load their data as soon as their views are made (their pager keeps them all
     * alive), so there is no later load to switch on.
     */
    public void lazyLoad(boolean lazy) {
    }

    public void showToast(String tip) {
        ToastUtil.show(getAppContext(), tip);
    }
}
