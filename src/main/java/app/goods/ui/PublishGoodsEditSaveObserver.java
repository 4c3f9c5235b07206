package app.goods.ui;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.goods.PublishGoodsActivity;

import app.city.api.HttpCallback;

/**
 * Handles the reply to saving edits to an existing goods item. It works the same way as the create
 * observer, but with edit-specific toasts: success closes the keyboard and the screen, and failure
 * re-enables submit.
 */
public class PublishGoodsEditSaveObserver extends HttpCallback<Object> {
   public final PublishGoodsActivity activity;

   public PublishGoodsEditSaveObserver(PublishGoodsActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onError(Throwable error, String message) {
      StringBuilder builder = new StringBuilder();
      Log.e("devuser", builder.append("onError: e:").append(error).append(" msg:").append(message).toString());
      // A null Throwable skips the toast, even if a message is present.
      if (error != null) {
         this.activity.showToast("商品编辑失败");
      }

      // The button is enabled whether or not the toast was shown.
      PublishGoodsActivity.getSubmitButton(this.activity).setEnabled(true);
   }

   @Override
   public void onSuccess(Object result) {
      this.activity.showToast("商品编辑成功");
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(PublishGoodsActivity.getTitleBar(this.activity).getWindowToken(), 0);
      // Finished only after the keyboard has been hidden through the title bar's window token.
      this.activity.finish();
      Log.e("devuser", "onSuccess:");
   }
}
