/*
 * Dismiss listener for a dialog in PreGoodsActivity. onDismiss does nothing, so dismissing the
 * dialog has no effect through this listener.
 */
package app.goods.ui;

import android.content.DialogInterface;

import com.peltemex.city.mine.goods.PreGoodsActivity;

public class PreGoodsDismissListener implements DialogInterface.OnDismissListener {
    public final PreGoodsActivity activity;

    public PreGoodsDismissListener(PreGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
