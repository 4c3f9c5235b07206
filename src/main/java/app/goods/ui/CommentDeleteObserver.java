/*
 * Handles the reply to a comment delete request for a CommentsFragment: success asks the fragment
 * to show a confirmation toast and reload.
 */
package app.goods.ui;

import android.content.Context;

import app.city.api.HttpCallback;

import com.peltemex.city.mine.goods.CommentsFragment;

public class CommentDeleteObserver extends HttpCallback<Object> {
   public final CommentsFragment fragment;

   public CommentDeleteObserver(CommentsFragment fragment, Context context) {
      super(context);
      this.fragment = fragment;
   }

   /**
    * Failures are ignored: no toast and no reload.
    */
   @Override
   public void onError(Throwable error, String message) {
   }

   @Override
   public void onSuccess(Object result) {
      CommentsFragment.showToastAndReload(this.fragment, "评论删除成功");
   }
}
