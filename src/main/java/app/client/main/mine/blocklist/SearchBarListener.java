/*
 * Connects the search bar to the block-list search screen. A search stores the keyword and reloads
 * from the first page, typing in the bar does nothing, and cancel closes the screen.
 */
package app.client.main.mine.blocklist;

import com.peltemex.city.mine.blocklist.BlockListSearchActivity;
import com.peltemex.city.view.CommonSearchBar;

/**
 * Searching loads the first page for the keyword; cancel closes the screen.
 */
public class SearchBarListener implements CommonSearchBar.SearchBarListener {
    private final BlockListSearchActivity activity;

    public SearchBarListener(BlockListSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        // The keyword is stored before loadData(true) starts the refresh, so that load sees the
        // new keyword.
        BlockListSearchActivity.setKeyword(activity, text);
        activity.loadData(true);
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
