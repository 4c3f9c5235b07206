/*
 * Timer task that hides the soft keyboard for the given view's window, using the activity's input
 * method service, whenever a Timer runs it.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.personalcenter.FansFollowSearchActivity;

import java.util.TimerTask;

public class HideKeyboardTask extends TimerTask {
   public final FansFollowSearchActivity activity;

   public final View view;

   public HideKeyboardTask(FansFollowSearchActivity activity, View view) {

      this.activity = activity;
      this.view = view;
   }

   @Override
   public void run() {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
   }
}
