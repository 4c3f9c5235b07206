/*
 * Opens GoodsSearchActivity from the host fragment's activity when the search button is tapped.
 */
package app.goods;

import android.view.View;

import com.peltemex.city.goods.GoodsSearchActivity;

public class SearchButtonClickListener implements View.OnClickListener {

    public final GoodsMainFragment mainFragment;

    public SearchButtonClickListener(GoodsMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        GoodsSearchActivity.start(mainFragment.getActivity());
    }
}
