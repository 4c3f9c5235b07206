/*
 * Runs after each edit of SingleInputActivity's input field. Text longer than the activity's
 * maximum is cut back and written into the field again. Otherwise the confirm button is enabled
 * only for non-empty text that differs from the stored content, and a counter shows the length
 * over the maximum.
 */
package app.mine.personalcenter.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

// TextWatcher：限制输入长度并控制按钮状态
public class InputLengthWatcher implements TextWatcher {
    public final SingleInputActivity activity;

    /**
     * 构造文本监听
     *
     * @param activity 宿主 Activity
     */
    public InputLengthWatcher(SingleInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // A maximum of 0 or less turns trimming off; with a maximum of 10, pasting 12 characters
        // keeps the first 10.
        if (text.length() > SingleInputActivity.getMaxInputCount(activity) && SingleInputActivity.getMaxInputCount(activity) > 0) {
            text = text.substring(0, SingleInputActivity.getMaxInputCount(activity));
            // setText calls this watcher again with the trimmed text, which then takes the else
            // branch and updates the button and counter. The selection is set to the end so the
            // cursor stays after the last character.
            SingleInputActivity.getInputField(activity).setText(text);
            SingleInputActivity.getInputField(activity).setSelection(text.length());
        } else {
            // Text equal to the stored content counts as no change, so the button stays disabled.
            // The tip view is hidden only once there is a real change.
            if (TextUtils.isEmpty(text) || text.equals(SingleInputActivity.getContent(activity))) {
                SingleInputActivity.getConfirmButton(activity).setEnabled(false);
            } else {
                SingleInputActivity.getTipView(activity).setVisibility(View.INVISIBLE);
                SingleInputActivity.getConfirmButton(activity).setEnabled(true);
            }
            // For example, 4 characters with a maximum of 20 shows 4/20.
            SingleInputActivity.getCountView(activity).setText(new StringBuilder("")
                    .append(text.length())
                    .append("/")
                    .append(SingleInputActivity.getMaxInputCount(activity))
                    .toString());
        }
    }
}
