package com.peltemex.city.messageui;

import a.r.a.D;

import android.os.Bundle;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonSearchBar;

import com.app.main.message.SearchBarListener;
import com.app.main.message.SearchFragment;
import com.app.main.util.KeyboardUtils;
import com.app.support.ActivityHelper;

import d.o.a.l_2;

/**
 * Base search screen. Each subclass supplies the result page through createPage, and onCreate
 * builds the search bar around it.
 */
public abstract class SearchActivity extends BaseActivity {

    public CommonSearchBar searchBar;

    public SearchFragment page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        initBaseView();
        l_2.j(this).z().i(getResources().getColor(R.color.mainWhite))
                .d(true, 0.2f).p(R.id.status_bar).j(true).m();

        ActivityHelper.attach(this);
        searchBar = findViewById(R.id.search_bar);
        searchBar.setListener(new SearchBarListener(this));

        KeyboardUtils.showKeyboard(searchBar.getEditText());

        // The page has to exist before the hint is set, because the hint is read from it.
        page = createPage();
        searchBar.setHint(page.getSearchHint());


        D transaction = s().a();


        transaction.a(R.id.container, page);
        transaction.a();

    }

    /**
     * Called once in each onCreate, so each activity instance gets a new page.
     */
    public abstract SearchFragment createPage();
}
