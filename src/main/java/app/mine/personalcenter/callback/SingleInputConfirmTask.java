/*
 * Returns the trimmed input text to whoever started SingleInputActivity, under the extra key text
 * with RESULT_OK, and then closes the activity.
 */
package app.mine.personalcenter.callback;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.city.mine.personalcenter.SingleInputActivity;

// 回传输入结果并关闭
public class SingleInputConfirmTask implements Runnable {
    public final SingleInputActivity activity;

    /**
     * 构造任务
     *
     * @param activity 宿主 Activity
     */
    public SingleInputConfirmTask(SingleInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("text", SingleInputActivity.getInputField(activity).getText().toString().trim());
        // setResult must come before finish, or the caller does not receive the result.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
