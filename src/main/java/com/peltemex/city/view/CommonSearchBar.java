/*
 * A search bar view built from an inflated layout holding a text field and a cancel text. Its
 * constructor wires three input events to one SearchBarListener: the keyboard's search action,
 * every text change, and a tap on cancel. The listener is set later through setListener and is
 * called without a null check. It must therefore be set before the user can type or tap.
 */
package com.peltemex.city.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltemex.city.R;

/**
 * Search bar: a text field and a cancel text. The keyboard's search key searches, typing reports
 * the text, cancel reports onCancel.
 */
public class CommonSearchBar extends LinearLayout {

    public interface SearchBarListener {
        void onSearch(String text);

        void onTextChange(String text);

        void onCancel();
    }

    private final EditText editText;
    private final TextView cancelView;
    private SearchBarListener listener;

    public CommonSearchBar(Context context) {
        this(context, null);
    }

    public CommonSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_common_search_bar, this);
        editText = findViewById(R.id.search_bar_edit);
        cancelView = findViewById(R.id.search_bar_cancel);
        // Returns false for any other action, so the keyboard's default handling still runs; the
        // search action is consumed after the field's text is reported.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            listener.onSearch(editText.getText().toString());
            return true;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including text set through getEditText(), so text set in
                // code also reaches onTextChange.
                listener.onTextChange(s.toString());
            }
        });
        cancelView.setOnClickListener(v -> listener.onCancel());
    }

    /**
     * Takes a color resource id, not a color value; ContextCompat resolves it to the actual color.
     */
    public void setCancelColor(int colorRes) {
        cancelView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setListener(SearchBarListener listener) {
        this.listener = listener;
    }
}
