package app.mine.personalcenter.callback;

import android.util.Log;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import d.f.a.d.f_2;

import java.util.Date;

/**
 * Change listener for the time picker. It only logs.
 */
public class TimeSelectChangedListener implements f_2 {
   public final UserInfoActivity activity;

   public TimeSelectChangedListener(UserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(Date date) {
      Log.i("pvTime", "onTimeSelectChanged");
   }
}
