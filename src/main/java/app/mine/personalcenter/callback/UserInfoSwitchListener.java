/*
 * Sends the switch state to UserInfoActivity.updateChargeState as "1" when checked and "0" when
 * unchecked.
 */
package app.mine.personalcenter.callback;

import android.widget.CompoundButton;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

public class UserInfoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UserInfoActivity activity;

    public UserInfoSwitchListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This listener also fires when code calls setChecked, not only when the user taps the
        // switch.
        UserInfoActivity.updateChargeState(activity, isChecked ? "1" : "0");
    }
}
