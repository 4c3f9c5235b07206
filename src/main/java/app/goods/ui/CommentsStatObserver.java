/*
 * Receives the comment statistics reply and hands the CommentsStatBean to the owning
 * CommentsListActivity through showStats.
 */
package app.goods.ui;

import android.content.Context;

import com.peltemex.city.beans.CommentsStatBean;
import com.peltemex.city.mine.goods.CommentsListActivity;

import app.city.api.HttpCallback;

public class CommentsStatObserver extends HttpCallback<CommentsStatBean> {
   public final CommentsListActivity activity;

   public CommentsStatObserver(CommentsListActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   /**
    * Errors leave the activity untouched.
    */
   @Override
   public void onError(Throwable error, String message) {
   }

   @Override
   public void onSuccess(CommentsStatBean result) {
      // The bean is passed on as received, with no null check here.
      this.activity.showStats(result);
   }
}
