package app.goods.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.goods.PublishGoodsActivity;

import app.city.api.HttpCallback;

public class PublishGoodsDeleteObserver extends HttpCallback<Object> {
   public final PublishGoodsActivity activity;

   public PublishGoodsDeleteObserver(PublishGoodsActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      // An error without a message is silent, and the screen stays open.
      if (message != null) {
         this.activity.showToast(message);
      }

   }

   @Override
   public void onSuccess(Object result) {
      // On success, the toast is shown and the keyboard is hidden using the title bar's window
      // token. Only then is the activity finished.
      this.activity.showToast("删除商品成功");
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PublishGoodsActivity.getTitleBar(this.activity).getWindowToken(), 0);
      this.activity.finish();
   }
}
