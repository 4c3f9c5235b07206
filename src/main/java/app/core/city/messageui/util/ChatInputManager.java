/*
 * Wires the input bar's views through a chain of bind calls that ends in build. Each bind only
 * stores its view, so every view that build and its listeners touch (send, edit text, add,
 * emotion, audio and record buttons, both panels) must be bound before build, or a
 * NullPointerException follows. Panel, keyboard and voice-mode state are kept nowhere but in the
 * views' visibility, which the listeners read back to decide each toggle.
 */
package app.core.city.messageui.util;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltemex.city.messageui.widget.RecordButton;
import com.peltemex.city.messageui.widget.StateButton;

/**
 * The chat screen's input bar. Typed text shows the send button in place of the add button. The
 * add and emotion buttons open their panel under the bar, closing the keyboard and the other
 * panel, or close it again. The audio button swaps the text field for the hold-to-talk button and
 * back. The panels sit under the list in one column, so the content and the bar need no moving.
 */
public class ChatInputManager {
    private final Activity activity;
    private StateButton sendButton;
    private EditText editText;
    private LinearLayout emotionLayout;
    private LinearLayout addLayout;
    private ImageView addButton;
    private ImageView emotionButton;
    private RecordButton recordButton;
    private ImageView audioButton;

    /**
     * Private, so instances come only from with.
     */
    private ChatInputManager(Activity activity) {
        this.activity = activity;
    }

    public static ChatInputManager with(Activity activity) {
        return new ChatInputManager(activity);
    }

    /**
     * Keeps nothing and returns this, so the chain goes on; no code here moves the content view.
     */
    public ChatInputManager bindContentView(LinearLayout contentView) {
        return this;
    }

    public ChatInputManager bindSendButton(StateButton sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    public ChatInputManager bindEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    /**
     * Like bindContentView, the bottom layout is accepted but not stored.
     */
    public ChatInputManager bindBottomLayout(RelativeLayout bottomLayout) {
        return this;
    }

    public ChatInputManager bindEmotionLayout(LinearLayout emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public ChatInputManager bindAddLayout(LinearLayout addLayout) {
        this.addLayout = addLayout;
        return this;
    }

    public ChatInputManager bindAddButton(ImageView addButton) {
        this.addButton = addButton;
        return this;
    }

    public ChatInputManager bindEmotionButton(ImageView emotionButton) {
        this.emotionButton = emotionButton;
        return this;
    }

    public ChatInputManager bindRecordButton(RecordButton recordButton) {
        this.recordButton = recordButton;
        return this;
    }

    public ChatInputManager bindAudioButton(ImageView audioButton) {
        this.audioButton = audioButton;
        return this;
    }

    /**
     * Call once, after all binds: each call adds another TextWatcher and replaces the click
     * listeners.
     */
    public ChatInputManager build() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the add button and any text shows the send button, so after an
                // edit only one of the two is visible.
                sendButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                addButton.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        // A tap on the field closes the panels only; it does not hide the keyboard.
        editText.setOnClickListener(v -> closePanels());
        addButton.setOnClickListener(v -> togglePanel(addLayout));
        emotionButton.setOnClickListener(v -> togglePanel(emotionLayout));
        audioButton.setOnClickListener(v -> {
            // Voice mode is read from the record button: visible means hold-to-talk is showing, so
            // this press goes back to the text field and opens the keyboard; otherwise panels and
            // keyboard close and hold-to-talk takes the field's place.
            boolean recording = recordButton.getVisibility() == View.VISIBLE;
            hidePanels();
            recordButton.setVisibility(recording ? View.GONE : View.VISIBLE);
            editText.setVisibility(recording ? View.VISIBLE : View.GONE);
            if (recording) {
                showKeyboard();
            }
        });
        return this;
    }

    private void togglePanel(View panel) {
        // Whether the panel was open is read before hidePanels closes it. An open panel closes and
        // the keyboard comes up; a closed one opens alone and leaves voice mode. Example: emotion
        // open, add pressed, then both close, the keyboard hides and add opens.
        boolean open = panel.getVisibility() == View.VISIBLE;
        hidePanels();
        if (open) {
            showKeyboard();
        } else {
            recordButton.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes both panels and the keyboard.
     */
    public void hidePanels() {
        closePanels();
        imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void closePanels() {
        emotionLayout.setVisibility(View.GONE);
        addLayout.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        // Focus comes first, since showSoftInput acts on the focused view and may not open the
        // keyboard otherwise.
        editText.requestFocus();
        imm().showSoftInput(editText, 0);
    }

    private InputMethodManager imm() {
        // Looked up on each call rather than stored.
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
