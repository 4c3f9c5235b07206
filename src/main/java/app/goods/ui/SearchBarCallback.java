/*
 * Connects the search bar to the search activity. Submitting stores the keyword and reloads
 * results from the start. Text changes are ignored.
 */
package app.goods.ui;

import com.peltemex.city.mine.goods.GoodsSearchActivity;
import com.peltemex.city.view.CommonSearchBar;

import oss.upload.ImageLoader;

public class SearchBarCallback implements CommonSearchBar.SearchBarListener {
    public final GoodsSearchActivity activity;

    public SearchBarCallback(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String newSearch) {
        // The keyword is stored before loadGoods(true), so the reload uses the new search term.
        GoodsSearchActivity.setKeyword(activity, newSearch);
        activity.loadGoods(true);
    }

    @Override
    public void onTextChange(String newSearch) {

    }

    @Override
    public void onCancel() {
        // Cancel passes SearchFinishTask to runWhenKeyboardHidden, which finishes the
        // activity.
        ImageLoader.runWhenKeyboardHidden(GoodsSearchActivity.getSearchBar(activity).getEditText(), new SearchFinishTask(this));
    }
}
