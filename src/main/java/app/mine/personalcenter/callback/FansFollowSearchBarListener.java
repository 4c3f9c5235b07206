/*
 * Connects the search bar of FansFollowSearchActivity to its list. A submitted search stores the
 * keyword and reloads, typing alone does nothing, and cancelling stores the current text before
 * closing the screen.
 */
package app.mine.personalcenter.callback;

import com.peltemex.city.mine.personalcenter.FansFollowSearchActivity;
import com.peltemex.city.view.CommonSearchBar;

public class FansFollowSearchBarListener implements CommonSearchBar.SearchBarListener {
    public final FansFollowSearchActivity activity;

    public FansFollowSearchBarListener(FansFollowSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        FansFollowSearchActivity.setKeyword(activity, text);
        // The keyword is set before this reload is started, and the load is called with true.
        activity.loadData(true);
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onCancel() {
        // The text is read from the bar's EditText as it stands, not taken from the last submitted
        // search.
        FansFollowSearchActivity.setKeyword(activity, FansFollowSearchActivity.getSearchBar(activity).getEditText().getText().toString());
        activity.finish();
    }
}
