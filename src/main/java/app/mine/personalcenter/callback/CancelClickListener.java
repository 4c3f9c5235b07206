/*
 * Click listener for the user-info screen whose only effect is a log line under the pvTime tag.
 * The stored activity is never read.
 */
package app.mine.personalcenter.callback;

import android.util.Log;
import android.view.View;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

public class CancelClickListener implements View.OnClickListener {
   public final UserInfoActivity activity;

   public CancelClickListener(UserInfoActivity activity) {

      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Log.i("pvTime", "onCancelClickListener");
   }
}
