/*
 * Lets the user edit one value for a server-side field, such as a username, intro, height or
 * weight. The caller describes the field through intent extras, set by createIntent or start, and
 * the reqCode extra decides which ApiClient call the confirm button makes. The layout uses either
 * a single-line or a multi-line input. A positive maxInputCount shows a "length/max" counter;
 * otherwise the counter is hidden and the input takes numbers only. Callback objects outside the
 * class receive the activity and reach its fields through the static accessors.
 */
package com.peltemex.city.mine.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonTitleBar;

import app.mine.personalcenter.callback.InputLengthWatcher;
import app.mine.personalcenter.callback.SingleInputConfirmTask;
import app.mine.personalcenter.callback.SingleInputErrorCallback;
import app.mine.personalcenter.callback.SingleInputHeightCallback;
import app.mine.personalcenter.callback.SingleInputIntroCallback;
import app.mine.personalcenter.callback.SingleInputLogCallback;
import app.mine.personalcenter.callback.SingleInputNoopCallback;
import app.mine.personalcenter.callback.SingleInputSaveWithTextCallback;
import app.mine.personalcenter.callback.SingleInputSuccessCallback;
import app.mine.personalcenter.callback.SingleInputUsernameCallback;
import app.mine.personalcenter.callback.SingleInputWeightCallback;
import app.city.api.ApiClient;
import app.common.main.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class SingleInputActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created with this activity so the watcher can reach its fields through the static accessors.
	 */
	public TextWatcher textWatcher = new InputLengthWatcher(this);

	public EditText shortInput;
	public EditText multiLineInput;
	/**
	 * Points at whichever of the two inputs is visible; every read and every submit uses this one.
	 */
	public EditText currentInput;
	public TextView tipView;
	public TextView countView;
	public View confirmButton;

	public String title;
	public String content;
	public int maxInputCount;
	public int minInputCount;
	/**
	 * Chooses the submit path in onClick; start also uses it as the request code.
	 */
	public int reqCode;
	public String id;
	public String tip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_modify_user_info);
		initBaseWindow();
		initBaseViews();

		shortInput = (EditText) findViewById(R.id.edit_content);
		multiLineInput = (EditText) findViewById(R.id.edit_content_long);
		View shortInputContainer = findViewById(R.id.short_container);
		confirmButton = findViewById(R.id.ok);
		tipView = (TextView) findViewById(R.id.tip);
		countView = (TextView) findViewById(R.id.text_count);

		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		// A missing maxInputCount gives 0, which switches the screen to numeric input with no
		// counter.
		maxInputCount = getIntent().getIntExtra("maxInputCount", 0);
		minInputCount = getIntent().getIntExtra("minInputCount", 0);
		reqCode = getIntent().getIntExtra("reqCode", 0);
		id = getIntent().getStringExtra("id");
		tip = getIntent().getStringExtra("tip");
		boolean multiLine = getIntent().getBooleanExtra("multiLine", false);
		String hint = getIntent().getStringExtra("hint");


		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(title);

		if (multiLine) {
			shortInputContainer.setVisibility(View.GONE);
			multiLineInput.setVisibility(View.VISIBLE);
			currentInput = multiLineInput;
		} else {
			shortInputContainer.setVisibility(View.VISIBLE);
			multiLineInput.setVisibility(View.GONE);
			currentInput = shortInput;
		}
		// A null or empty tip leaves the layout's own tip text in place; startWithoutTip passes
		// "".
		if (tip != null && !"".equals(tip)) {
			tipView.setText("" + tip);
		}
		// The watcher is attached after the initial text is set, so filling in the existing
		// content does not fire it.
		currentInput.setText(content);
		currentInput.addTextChangedListener(textWatcher);
		currentInput.setHint(hint);

		if (maxInputCount > 0) {
			countView.setVisibility(View.VISIBLE);
			// The counter starts from the existing content, e.g. content "hello" with max 20 shows
			// "5/20"; null content counts as 0.
			int selfIntroLength = content != null ? content.length() : 0;
			countView.setText(new StringBuilder().append("").append(selfIntroLength)
				.append("/").append(maxInputCount).toString());
		} else {
			countView.setVisibility(View.GONE);
			// Numeric mode also shows the rmb view next to the input.
			findViewById(R.id.rmb).setVisibility(View.VISIBLE);
			currentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok) {
			// Input is trimmed before submitting. A reqCode that matches none of these four
			// UserInfoActivity constants makes the button do nothing.
			switch (reqCode) {
				case UserInfoActivity.REQ_EDIT_USERNAME:
					updateUsername(currentInput.getText().toString().trim());
					break;
				case UserInfoActivity.REQ_EDIT_INTRO:
					submitIntro(currentInput.getText().toString().trim());
					break;
				case UserInfoActivity.REQ_EDIT_HEIGHT:
					submitHeight(currentInput.getText().toString().trim());
					break;
				case UserInfoActivity.REQ_EDIT_WEIGHT:
					submitWeight(currentInput.getText().toString().trim());
					break;
			}
		}
	}

	/**
	 * The name goes to checkUsername first, and the callback is also given the name; the actual
	 * rename is submitNickname, which outside code reaches through submitNicknameFrom.
	 */
	private void updateUsername(String username) {
		Map<String, String> map = new HashMap<>();
		map.put("username", username);
		ApiClient.checkUsername(getApplicationContext(), map, new SingleInputSaveWithTextCallback(this, getApplicationContext(), username));
	}

	/**
	 * Sends the trimmed text for the group id with the fixed flag "1".
	 */
	private void submitTypedInput() {
		String sign = currentInput.getText().toString().trim();
		ApiClient.updateQunIsPwd(getApplicationContext(), id, "1", sign, new SingleInputNoopCallback(this, getApplicationContext()));
	}

	private void submitTypedInputAlt() {
		String sign = currentInput.getText().toString().trim();
		ApiClient.updateQunIsPay(getApplicationContext(), id, "1", sign, new SingleInputSuccessCallback(this, getApplicationContext()));
	}

	private void submitPlainInput() {
		String sign = currentInput.getText().toString().trim();
		ApiClient.updateQunName(getApplicationContext(), id, sign, new SingleInputErrorCallback(this, getApplicationContext()));
	}

	private void submitPlainInputAlt() {
		String sign = currentInput.getText().toString().trim();
		ApiClient.updateQunNotice(getApplicationContext(), id, sign, new SingleInputLogCallback(this, getApplicationContext()));
	}

	private void submitNickname(String nickname) {
		ApiClient.updateUsername(getApplicationContext(), nickname, new SingleInputUsernameCallback(this, getApplicationContext()));
	}

	private void submitIntro(String intro) {
		ApiClient.setIntro(getApplicationContext(), intro, new SingleInputIntroCallback(this, getApplicationContext()));
	}

	private void submitHeight(String height) {
		ApiClient.setHeight(getApplicationContext(), height, new SingleInputHeightCallback(this, getApplicationContext()));
	}

	private void submitWeight(String weight) {
		ApiClient.setWeight(getApplicationContext(), weight, new SingleInputWeightCallback(this, getApplicationContext()));
	}

	/**
	 * Static callers reach this through bindInputWatcher(SingleInputActivity).
	 */
	private void bindInputWatcher() {
		ViewUtils.bindInput(currentInput, new SingleInputConfirmTask(this));
	}

	/**
	 * Static accessors that give the callback classes the activity's fields without changing their
	 * visibility.
	 */
	public static int getMaxInputCount(SingleInputActivity activity) {
		return activity.maxInputCount;
	}

	public static EditText getInputField(SingleInputActivity activity) {
		return activity.currentInput;
	}

	public static String getContent(SingleInputActivity activity) {
		return activity.content;
	}

	public static View getConfirmButton(SingleInputActivity activity) {
		return activity.confirmButton;
	}

	public static TextView getTipView(SingleInputActivity activity) {
		return activity.tipView;
	}

	public static TextView getCountView(SingleInputActivity activity) {
		return activity.countView;
	}

	public static void bindInputWatcher(SingleInputActivity activity) {
		activity.bindInputWatcher();
	}

	public static void submitNicknameFrom(SingleInputActivity activity, String nickname) {
		activity.submitNickname(nickname);
	}

	/**
	 * Fills the same extras as start but returns the intent, so the caller chooses how to launch
	 * it.
	 */
	public static Intent createIntent(Activity act, int reqCode, String id, String title,
	                                  String content, String hint, String tip,
	                                  int maxInputCount,
	                                  int minInputCount, boolean multiLine) {
		Intent starter = new Intent(act, SingleInputActivity.class);
		starter.putExtra("title", title);
		starter.putExtra("id", id);
		starter.putExtra("content", content);
		starter.putExtra("maxInputCount", maxInputCount);
		starter.putExtra("minInputCount", minInputCount);
		starter.putExtra("multiLine", multiLine);
		starter.putExtra("hint", hint);
		starter.putExtra("tip", tip);
		starter.putExtra("reqCode", reqCode);
		return starter;
	}


	/**
	 * Launches for a result with reqCode as the request code, so the caller gets its result back
	 * under the same code that drives onClick.
	 */
	public static void start(Activity act, int reqCode, String id, String title,
	                         String content, String hint, String tip,
	                         int maxInputCount,
	                         int minInputCount, boolean multiLine) {
		Intent starter = new Intent(act, SingleInputActivity.class);
		starter.putExtra("title", title);
		starter.putExtra("id", id);
		starter.putExtra("content", content);
		starter.putExtra("maxInputCount", maxInputCount);
		starter.putExtra("minInputCount", minInputCount);
		starter.putExtra("multiLine", multiLine);
		starter.putExtra("hint", hint);
		starter.putExtra("tip", tip);
		starter.putExtra("reqCode", reqCode);
		act.startActivityForResult(starter, reqCode);
	}

	/**
	 * Passes an empty tip, which the screen treats as having no tip.
	 */
	public static void startWithoutTip(Activity act, int reqCode, String id, String title,
	                                   String content, String hint,
	                                   int maxInputCount,
	                                   int minInputCount, boolean multiLine) {
		start(act, reqCode, id, title, content, hint, "", maxInputCount, minInputCount, multiLine);
	}
}
