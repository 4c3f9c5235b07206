/*
 * Picker listener for intermediate date changes on the user-info screen. It only logs under pvTime
 * and reads neither the date nor the activity.
 */
package app.mine.personalcenter.callback;

import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

public class TimeSelectChangedListener implements OnTimeSelectChangeListener {
   public final UserInfoActivity activity;

   public TimeSelectChangedListener(UserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTimeSelectChanged(Date date) {
      Log.i("pvTime", "onTimeSelectChanged");
   }
}
