/*
 * A bottom sheet for entering one line of text. initView inflates the layout and binds the OK
 * button, edit field and title, so the chained setters only work after it has run. They set the
 * title, the preset text, a length cap and the OK handler, and getInputText reads the entry back.
 * Cancel always dismisses, while OK does only what the caller's listener does.
 */
package app.ui.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import app.ui.dialog.BaseDialog;

import com.peltemex.city.R;
import com.peltemex.city.view.XEditText;

public class BottomInputDialog extends BaseDialog {
    public TextView titleView;
    public View okView;
    public XEditText editText;
    public View extraView;

    public BottomInputDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public BottomInputDialog setOnOkClickListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
        return this;
    }

    public BottomInputDialog setInputText(String text) {
        editText.setText(text);
        return this;
    }

    /**
     * The array needs at least two entries. Index 1 becomes the LengthFilter cap, and the whole
     * array is handed to InputLengthWatcher.
     */
    public BottomInputDialog setMaxLength(int[] limitWords) {
        editText.setFilters(
                new InputFilter[]{
                        new InputFilter.LengthFilter(limitWords[1])
                });
        okView.setEnabled(false);
        editText.addTextChangedListener(new InputLengthWatcher(this, limitWords));
        return this;
    }

    public String getInputText() {
        // Trimmed, so an entry of only spaces comes back as an empty string.
        return editText.getText().toString().trim();
    }

    public BottomInputDialog(Context context) {
        super(context);
    }

    public BottomInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        setContentView(R.layout.common_bottom_input_dialog);

        // The setters dereference these fields, so calling any of them before this lookup fails
        // with a null field.
        okView = findViewById(R.id.ok);
        editText = findViewById(R.id.edit);
        titleView = findViewById(com.lihang.R.id.title);

        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
