/*
 * Opens PublishGoodsActivity only when the user is logged in; otherwise it shows a toast through
 * the host fragment.
 */
package app.goods;

import android.view.View;

import app.ui.widgets.AppPrefs;

import com.peltemex.city.mine.goods.PublishGoodsActivity;

public class PublishGoodsClickListener implements View.OnClickListener {

    public final GoodsMainFragment mainFragment;

    public PublishGoodsClickListener(GoodsMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        // The login state is read from AppPrefs on every click, so logins made after the fragment
        // was created take effect.
        if (!AppPrefs.isLoggedIn(mainFragment.getActivity())) {
            GoodsMainFragment.showToastMessage(mainFragment, "未登录");
        } else {
            PublishGoodsActivity.launch(mainFragment.getActivity(), null);
        }
    }
}
