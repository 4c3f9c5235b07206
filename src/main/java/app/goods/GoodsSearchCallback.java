/*
 * Connects a CommonSearchBar to GoodsSearchActivity. Each submit or text change trims the query,
 * stores it on the activity and asks the activity's fragment to search. Cancel finishes the
 * activity once the keyboard is hidden.
 */
package app.goods;

import com.peltemex.city.goods.GoodsSearchActivity;
import com.peltemex.city.view.CommonSearchBar;

import oss.upload.ImageLoader;

public class GoodsSearchCallback implements CommonSearchBar.SearchBarListener {

    public final GoodsSearchActivity activity;

    public GoodsSearchCallback(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String key) {
        // A null key stays null; otherwise surrounding spaces are trimmed, so "  lamp " becomes
        // "lamp".
        GoodsSearchActivity.setKeyword(activity, null == key ? key : key.trim());

        // The keyword is read back from the activity, so the fragment gets the stored, trimmed
        // value. The flag is true for a submit and false for live typing.
        GoodsSearchActivity.getFragment(activity).search(GoodsSearchActivity.getKeyword(activity), true);
    }

    @Override
    public void onTextChange(String s) {
        GoodsSearchActivity.setKeyword(activity, null == s ? s : s.trim());

        GoodsSearchActivity.getFragment(activity).search(GoodsSearchActivity.getKeyword(activity), false);
    }

    @Override
    public void onCancel() {
        // Finishing waits, through SearchFinishRunnable, until the keyboard has gone.
        ImageLoader.runWhenKeyboardHidden(GoodsSearchActivity.getSearchBar(activity).getEditText(), new SearchFinishRunnable(GoodsSearchCallback.this));
    }
}
