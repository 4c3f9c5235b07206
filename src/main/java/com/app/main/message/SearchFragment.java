package com.app.main.message;

import app.ui.widgets.BaseFragment;

/**
 * The result page of a search screen: it names what is searched and searches a keyword.
 */
public abstract class SearchFragment extends BaseFragment {

    public abstract String getSearchHint();

    public abstract void search(String keyword);
}
