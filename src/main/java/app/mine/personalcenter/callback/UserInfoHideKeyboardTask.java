/*
 * TimerTask that hides the soft keyboard on UserInfoActivity when its timer fires.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import java.util.TimerTask;

public class UserInfoHideKeyboardTask extends TimerTask {
    public final UserInfoActivity activity;

    public UserInfoHideKeyboardTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The head image view only supplies the window token; any view in that window would close
        // the keyboard the same way.
        imm.hideSoftInputFromWindow(UserInfoActivity.getHeadImage(activity).getWindowToken(), 0);
    }
}
