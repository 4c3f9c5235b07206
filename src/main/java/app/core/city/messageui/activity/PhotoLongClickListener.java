package app.core.city.messageui.activity;

import android.view.View;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.messageui.activity.ChatActivity;

/**
 * A long press on a picture in the viewer offers to save it. The dialog's layout is the one the
 * orders' viewer uses to copy a picture's address, so its first button is named for saving here.
 */
public class PhotoLongClickListener implements View.OnLongClickListener {
    public final ChatActivity activity;

    public PhotoLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showLongClickDialog();
        ((TextView) activity.longClickDialog.findViewById(R.id.copy)).setText("保存图片");
        return true;
    }
}
