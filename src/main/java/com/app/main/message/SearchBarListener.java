package com.app.main.message;

import com.peltemex.city.messageui.SearchActivity;
import com.peltemex.city.view.CommonSearchBar;

/**
 * The search key searches the typed keyword on the screen's page; cancel closes the screen.
 */
public class SearchBarListener implements CommonSearchBar.SearchBarListener {
    public final SearchActivity activity;

    public SearchBarListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String text) {
        activity.page.search(text.trim());
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
