/*
 * Builds a search screen and leaves only the result page to subclasses, which supply it through
 * createPage. onCreate lays out the view, styles the status and navigation bars and hooks the
 * search bar to a listener. It then opens the keyboard, asks for the page, uses the page's hint in
 * the search bar and adds the page into the container.
 */
package com.peltemex.city.messageui;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonSearchBar;

import com.app.main.message.SearchBarListener;
import com.app.main.message.SearchFragment;
import com.app.main.util.KeyboardUtils;
import app.client.common.ActivityHelper;

import com.gyf.immersionbar.ImmersionBar;

public abstract class SearchActivity extends BaseActivity {

    public CommonSearchBar searchBar;

    public SearchFragment page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        initBaseView();
        ImmersionBar.with(this).transparentStatusBar().navigationBarColorInt(getResources().getColor(R.color.mainWhite))
                .navigationBarDarkIcon(true, 0.2f).statusBarView(R.id.status_bar).keyboardEnable(true).init();

        ActivityHelper.attach(this);
        searchBar = findViewById(R.id.search_bar);
        searchBar.setListener(new SearchBarListener(this));

        KeyboardUtils.showKeyboard(searchBar.getEditText());

        // The page has to exist before the next line, because the search bar's hint is read from
        // it.
        page = createPage();
        searchBar.setHint(page.getSearchHint());


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        transaction.add(R.id.container, page);
        transaction.commit();

    }

    /**
     * Called once from onCreate, after the search bar is set up; the returned fragment is added to
     * the container as-is.
     */
    public abstract SearchFragment createPage();
}
