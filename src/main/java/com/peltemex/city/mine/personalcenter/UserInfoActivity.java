/*
 * Edits the profile of the user stored in AppPrefs. It loads that profile through ApiClient, shows
 * it in rows, and opens one editor per row: SingleInputActivity screens, a gender dialog, a
 * birthday date picker, a province and city picker, the ZfbAccountActivity screen, and an avatar
 * flow that picks, cuts, compresses and uploads an image. Results come back through
 * onActivityResult or through the callback classes in app.mine.personalcenter.callback, which are
 * built with this activity and reach its private steps through the static entry points at the end.
 * userInfo is the shared state: setUserInfo stores it, showUserInfo renders it, and several
 * editors read from it, so those editors stay inert until it is set. The province lists must be
 * filled through loadProvinceData before the address picker is first built, because setPicker
 * takes them at that moment.
 */
package com.peltemex.city.mine.personalcenter;

import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.HomeUserInfoBean;
import com.peltemex.city.mine.ImageCutActivity;
import com.peltemex.city.mine.JsonBean;
import com.peltemex.city.mine.wallet.ZfbAccountActivity;
import com.peltemex.city.view.CommonTitleBar;
import com.peltemex.city.view.XEditText;

import app.client.common.ActivityHelper;
import common.city.ui.config.LoadingOptions;
import app.ui.widgets.AppPrefs;
import app.city.base.media.picker.ImagePicker;
import app.mine.personalcenter.callback.AddressPickerListener;
import app.mine.personalcenter.callback.AddressSaveCallback;
import app.mine.personalcenter.callback.AvatarOssUploadListener;
import app.mine.personalcenter.callback.AvatarUploadCallback;
import app.mine.personalcenter.callback.CancelClickListener;
import app.mine.personalcenter.callback.CompressAvatarSubscriber;
import app.mine.personalcenter.callback.CompressPhotoObserver;
import app.mine.personalcenter.callback.SetAddressCallback;
import app.mine.personalcenter.callback.TimeSelectChangedListener;
import app.mine.personalcenter.callback.TimeSelectListener;
import app.mine.personalcenter.callback.UserInfoBirthdayCallback;
import app.mine.personalcenter.callback.UserInfoGenderCallback;
import app.mine.personalcenter.callback.UserInfoHideKeyboardTask;
import app.mine.personalcenter.callback.UserInfoKeyboardTask;
import app.mine.personalcenter.callback.UserInfoLoadCallback;
import app.mine.personalcenter.callback.UserInfoNicknameCallback;
import app.mine.personalcenter.callback.UserInfoRefreshCallback;
import app.mine.personalcenter.callback.UserInfoRefreshTask;
import app.mine.personalcenter.callback.UserInfoSwitchListener;
import app.city.api.ApiClient;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;
import oss.upload.PictureOssUploader;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;

/**
 * 编辑资料
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Request codes for startActivityForResult. REQ_PICK_IMAGE goes to ImagePicker.pick and
     * REQ_EDIT_ZFB goes to ZfbAccountActivity.start, and onActivityResult matches returned results
     * against these codes.
     */
    public static final int REQ_PICK_IMAGE = 151;
    public static final int REQ_CAMERA_IMAGE = 152;
    /**
     * Each SingleInputActivity editor gets its own code, so a returned result can be told apart by
     * which field it edited.
     */
    public static final int REQ_EDIT_USERNAME = 18473;
    public static final int REQ_EDIT_INTRO = 18474;
    public static final int REQ_EDIT_HEIGHT = 18475;
    public static final int REQ_EDIT_WEIGHT = 18476;
    public static final int REQ_EDIT_ZFB = 18477;

    public TextView usernameText;
    public TextView tipText;
    public TextView hintText;
    public ImageView headImage;
    public TextView birthdayText;
    public TextView birthdayDescText;
    public TextView tag1Text;
    public TextView tag2Text;
    public TextView tag3Text;
    public TextView phoneText;
    public EditText phoneInput;
    public EditText wechatInput;
    public EditText qqInput;
    public TextView wechatText;
    public TextView qqText;
    public TextView isFreeText;
    public TextView heightText;
    public TextView weightText;
    public ImageView genderIcon;
    public TextView genderText;
    public TextView businessStateText;
    public TextView addressText;
    public Dialog inputDialog;
    public Dialog confirmDialog;
    public Dialog genderDialog;
    public Dialog pickerDialog;
    /**
     * These three lists run in parallel by province index: entry i of cityNames and districtNames
     * belongs to provinceList.get(i). They start empty and are filled only by loadProvinceData.
     */
    public List<JsonBean> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    public TextView userId;
    public TextView memberType;
    public TextView memberExpire;
    public XEditText nicknameEditor;
    public TextView introText;
    public Switch chargeSwitch;
    public String pendingAvatarPath;
    /**
     * Set on every tap, including taps that are ignored because the profile has not loaded yet.
     */
    public int lastClickedId = 0;
    public int nameMaxLength = 12;
    /**
     * usernameMaxLength (12) is the limit passed to the nickname editor, and introMaxLength (255)
     * is the limit passed to the introduction editor.
     */
    public int usernameMaxLength = 12;
    public int introMaxLength = 255;
    /**
     * Holds the last profile stored through setUserInfo and is null until the first load answers.
     * onClick, showBirthdayPicker and showAddressPicker read it directly.
     */
    public HomeUserInfoBean userInfo;


    public CommonTitleBar titleBar;
    public View headLayout;
    public View usernameRow;
    public View userIdRow;
    public View memberTypeRow;
    public View memberExpireRow;
    public View zfbRow;
    public View genderRow;
    public View birthdayRow;
    public View tagRow;
    public View introRow;
    public View wechatRow;
    public View qqRow;
    public View addressRow;
    public View businessRow;
    public View heightRow;
    public View weightRow;
    public View extraRowA;
    public View extraRowB;
    public View chargeRow;

    public OptionsPickerView optionsPicker;
    /**
     * Built on the first birthday tap and then reused, so its preselected date comes from the
     * profile as it was at that first tap.
     */
    public TimePickerView birthdayPicker;
    // 定义格式化对象
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Built once by showAddressPicker and keeps the list references that were handed to setPicker
     * at that time.
     */
    public OptionsPickerView addressPicker;
    /**
     * Shows the account text. The row passes the current text into ZfbAccountActivity, and
     * onActivityResult replaces it with the returned "account" extra.
     */
    public TextView zfbAccountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_activity);
        // UserInfoRefreshTask runs on its own thread, started before the views below are looked
        // up, so it runs alongside the rest of onCreate.
        new Thread(new UserInfoRefreshTask(this)).start();
        initStatusBar();
        ActivityHelper.attach(this, new LoadingOptions.Builder().setEnabled(true).setSize(0.18f).build());

        initTitleBar();
        headImage = findViewById(R.id.user_head);
        usernameText = (TextView) findViewById(R.id.user_avatar);
        userId = (TextView) findViewById(R.id.user_id);
        phoneText = (TextView) findViewById(R.id.user_phone);
        memberType = (TextView) findViewById(R.id.user_member_type);
        memberExpire = (TextView) findViewById(R.id.user_member_expire);
        zfbAccountText = (TextView) findViewById(R.id.zfb_account);
        genderIcon = (ImageView) findViewById(R.id.gender_icon);
        genderText = (TextView) findViewById(R.id.gender);
        birthdayText = (TextView) findViewById(R.id.birthday);
        birthdayDescText = (TextView) findViewById(R.id.birthday_desc);
        tag1Text = (TextView) findViewById(R.id.tag1);
        tag2Text = (TextView) findViewById(R.id.tag2);
        tag3Text = (TextView) findViewById(R.id.tag3);
        introText = (TextView) findViewById(R.id.intro);
        wechatText = (TextView) findViewById(R.id.wx);
        qqText = (TextView) findViewById(R.id.qq);
        isFreeText = (TextView) findViewById(R.id.is_free);
        heightText = (TextView) findViewById(R.id.height);
        weightText = (TextView) findViewById(R.id.weight);
        businessStateText = (TextView) findViewById(R.id.business_state);
        // The switch gets its change listener in showUserInfo rather than here.
        chargeSwitch = (Switch) findViewById(R.id.charge_state);

        headLayout = findViewById(R.id.user_head_layout);
        // this::onClick and plain this, used for heightRow, both end up in the same onClick.
        headLayout.setOnClickListener(this::onClick);

        usernameRow = findViewById(R.id.modify_username);
        usernameRow.setOnClickListener(this::onClick);
        userIdRow = findViewById(R.id.modify_user_id);
        userIdRow.setOnClickListener(this::onClick);
        memberTypeRow = findViewById(R.id.modify_user_member_type);
        memberTypeRow.setOnClickListener(this::onClick);
        memberExpireRow = findViewById(R.id.modify_user_member_expire);
        memberExpireRow.setOnClickListener(this::onClick);
        zfbRow = findViewById(R.id.modify_zfb_account);
        zfbRow.setOnClickListener(this::onClick);
        genderRow = findViewById(R.id.modify_gender);
        genderRow.setOnClickListener(this::onClick);
        birthdayRow = findViewById(R.id.modify_birthday);
        birthdayRow.setOnClickListener(this::onClick);
        tagRow = findViewById(R.id.modify_tag);
        tagRow.setOnClickListener(this::onClick);
        introRow = findViewById(R.id.modify_intro);
        introRow.setOnClickListener(this::onClick);
        wechatRow = findViewById(R.id.modify_wx);
        wechatRow.setOnClickListener(this::onClick);
        qqRow = findViewById(R.id.modify_qq);
        qqRow.setOnClickListener(this::onClick);
        addressRow = findViewById(R.id.modify_address);
        addressRow.setOnClickListener(this::onClick);
        addressText = (TextView) findViewById(R.id.address);
        businessRow = findViewById(R.id.modify_business);
        businessRow.setOnClickListener(this::onClick);
        heightRow = findViewById(R.id.modify_height);
        heightRow.setOnClickListener(this);
        weightRow = findViewById(R.id.modify_weight);
        weightRow.setOnClickListener(this::onClick);

        // onResume runs right after onCreate, so the first display sends two getUserInfo requests.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, for example after SingleInputActivity
        // or BusinessCertificationActivity closes, so changes saved there show up here.
        loadUserInfo();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("编辑资料");
        titleBar.setLeftIconOnClickListener(view -> finish());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled picker or cutter.
        if (resultCode != RESULT_OK) {
            return;
        }
        // This branch reads the cut image path stored under ImageCutActivity.RESULT_KEY_IMAGE_PATH
        // and hands it to cropAvatar for compression.
        if (requestCode == 121) {
            cropAvatar(data.getStringExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH));
        } else if (requestCode == REQ_PICK_IMAGE) {
            // Only the first selected path is used, which matches the count of 1 requested in
            // ImagePicker.pick.
            ArrayList<String> selectedImages = data.getStringArrayListExtra("extra_result_selection_path");
            // Sends the picked image to ImageCutActivity. Its result comes back into this method.
            ImageCutActivity.start(this, 1, selectedImages.get(0));
        } else if (requestCode == REQ_EDIT_ZFB) {
            zfbAccountText.setText(data.getStringExtra("account"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        lastClickedId = id;
        // These editors start from the loaded profile: before it has loaded, their rows do nothing.
        if (userInfo == null && (id == R.id.modify_username || id == R.id.modify_intro || id == R.id.modify_height
                || id == R.id.modify_weight || id == R.id.modify_birthday || id == R.id.modify_address)) {
            return;
        }
        // Ids without a case, such as the member type and expiry rows, fall through and do nothing
        // beyond setting lastClickedId.
        switch (id) {
            case R.id.user_head_layout:
                // Starts the avatar chain: pick an image, cut it in ImageCutActivity, compress it
                // in cropAvatar, then continue in the callback classes.
                ImagePicker.pick(this, 1, REQ_PICK_IMAGE, false);
                break;
            case R.id.modify_zfb_account:
                ZfbAccountActivity.start(this, zfbAccountText.getText().toString(), REQ_EDIT_ZFB);
                break;
            case R.id.modify_username:
                // Opens the editor prefilled with the current username, limited to
                // usernameMaxLength characters.
                SingleInputActivity.start(this, REQ_EDIT_USERNAME, "1111", "编辑昵称",
                        userInfo.getUsername(), "", "", usernameMaxLength, 2, false);
                break;
            case R.id.modify_user_id:
                // Copies the shown user ID to the clipboard and confirms with a toast.
                ImageLoader.copyToClipboard(this, userId.getText().toString());
                showToast("复制成功");
                break;
            case R.id.modify_intro:
                SingleInputActivity.start(this, REQ_EDIT_INTRO, "1111", "编辑个人介绍",
                        userInfo.getIntro(), "请输入个人介绍", "", introMaxLength, 1, true);
                break;
            case R.id.modify_height:
                SingleInputActivity.start(this, REQ_EDIT_HEIGHT, "1111", "编辑身高",
                        userInfo.getHeight(), "", "", 20, 1, false);
                break;
            case R.id.modify_weight:
                SingleInputActivity.start(this, REQ_EDIT_WEIGHT, "1111", "编辑体重",
                        userInfo.getWeight(), "", "", 20, 1, false);
                break;
            case R.id.modify_gender:
                showGenderPicker();
                break;
            case R.id.modify_birthday:
                // The picker is built only on the first tap; every tap, the first included, then
                // shows it anchored to the tapped row.
                if (birthdayPicker == null) {
                    showBirthdayPicker();
                }
                birthdayPicker.show(v);
                break;
            case R.id.modify_address:
                if (addressPicker == null) {
                    showAddressPicker();
                }
                addressPicker.show(v);
                break;
            case R.id.modify_business:
                // Opens business certification without expecting a result; onResume reloads the
                // profile when it closes.
                Intent intent = new Intent(this, BusinessCertificationActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showGenderPicker() {
        // The dialog is built on first use and reused afterwards. Its listeners read the
        // genderDialog field when they run.
        if (genderDialog == null) {
            genderDialog = ImageLoader.createDialog(UserInfoActivity.this);
            View genderView = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.popup_gender_picker, null);
            genderView.findViewById(R.id.male_layout).setOnClickListener(view -> {
                // Sends code "1" for male and "2" for female. showUserInfo shows both "0" and "1"
                // as male and "2" as female.
                updateGender("1");
                genderDialog.dismiss();
            });
            genderView.findViewById(R.id.female_layout).setOnClickListener(view -> {
                updateGender("2");
                genderDialog.dismiss();
            });
            genderView.findViewById(R.id.cancel).setOnClickListener(view -> genderDialog.dismiss());
            genderDialog.setContentView(genderView);
            // Tapping the root view outside its child rows also closes the dialog.
            genderView.setOnClickListener(view -> genderDialog.dismiss());
        }
        // The window setup is applied again on every show, not only when the dialog is built.
        setupDialogWindow(genderDialog);
        genderDialog.show();
    }
    private void uploadAvatar(String filePath) {
        // Uploads the file through PictureOssUploader. AvatarOssUploadListener holds the activity,
        // so it can use the static entry points to continue the flow.
        PictureOssUploader.upload(getApplicationContext(), filePath, new AvatarOssUploadListener(this));
    }

    private void updateAvatar(String avatarUrl) {
        // Each update method below sends one value through ApiClient with the application context
        // and passes the reply to a callback built with this activity and that context.
        ApiClient.setAvatar(getApplicationContext(), avatarUrl, new AvatarUploadCallback(this, getApplicationContext()));
    }

    private void updateBirthday(String birthday) {
        ApiClient.setBirthday(getApplicationContext(), birthday, new UserInfoBirthdayCallback(this, getApplicationContext()));
    }

    private void updateChargeState(String state) {
        // Sends the charge state through ApiClient.setDc. showUserInfo treats a stored is_dc value
        // of "1" as switched on.
        ApiClient.setDc(getApplicationContext(), state, new UserInfoRefreshCallback(this, getApplicationContext()));
    }

    private void updateGender(String gender) {
        ApiClient.updateGender(getApplicationContext(), gender, new UserInfoGenderCallback(this, getApplicationContext()));
    }

    private void updateUsername(String username) {
        // The username save reports through AddressSaveCallback.
        ApiClient.updateUsername(getApplicationContext(), username, new AddressSaveCallback(this, getApplicationContext()));
    }

    /**
     * Sends the candidate name under the key "username", and also gives the name to
     * UserInfoNicknameCallback so the reply can be tied to the name that was checked.
     */
    private void checkUsername(String username) {
        Map<String, String> params = new HashMap();
        params.put("username", username);
        ApiClient.checkUsername(getApplicationContext(), params, new UserInfoNicknameCallback(this, getApplicationContext(), username));
    }

    // 更新用户资料
    private void updateUserField(String field, String value) {
        // Sends a field name and value chosen by the caller through ApiClient.setAddress. It is
        // reachable from outside only through the static updateUserField.
        ApiClient.setAddress(getApplicationContext(), field, value, new SetAddressCallback(this, getApplicationContext()));
    }

    private void loadUserInfo() {
        // The uid is read from AppPrefs on every call, so a changed stored user is picked up on
        // the next resume.
        String uid = AppPrefs.getUser(this).getUid();
        // With no uid, no request is sent and userInfo keeps its previous value.
        if (uid == null || "".equals(uid)) {
            return;
        }
        // The activity itself, not the application context, is passed as the request context here,
        // unlike the update calls above.
        ApiClient.getUserInfo(this, uid, new UserInfoLoadCallback(this, getApplicationContext()));
    }

    /**
     * The default head image is used when the avatar URL is empty. Province and city are joined
     * with two spaces, e.g. "广东  广州". The switch listener is attached again on every refresh.
     * It is off while the switch shows the stored value, so only a tap saves.
     */
    private void showUserInfo(HomeUserInfoBean userInfo) {
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.loadImage(this, userInfo.getAvatar(), headImage);
        } else {
            ImageLoader.loadImage(this, R.mipmap.personal_default_head, headImage);
        }
        usernameText.setText(userInfo.getUsername());
        userId.setText(userInfo.getUid());
        introText.setText(userInfo.getIntro());
        heightText.setText(userInfo.getHeight());
        weightText.setText(userInfo.getWeight());
        addressText.setText(userInfo.getProvince() + "  " + userInfo.getCity());
        chargeSwitch.setOnCheckedChangeListener(null);
        chargeSwitch.setChecked("1".equals(userInfo.getIs_dc()));
        chargeSwitch.setOnCheckedChangeListener(new UserInfoSwitchListener(this));
        // Only "0", "1" and "2" change the gender row. Any other code leaves the text and icon as
        // they were last shown.
        switch (userInfo.getSex()) {
            case "0":
            case "1":
                genderText.setText("男");
                genderIcon.setImageResource(R.mipmap.choose_sex_male);
                break;
            case "2":
                genderText.setText("女");
                genderIcon.setImageResource(R.mipmap.choose_sex_female);
                break;
        }
        // Shows the birthday text exactly as stored. showBirthdayPicker parses this same value
        // with dateFormat.
        birthdayText.setText(userInfo.getBirthday());

    }

    private void disableEditText(EditText editText) {
        // Removes focus, then runs UserInfoHideKeyboardTask 200 ms later on a Timer thread. Each
        // call creates a new Timer.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.clearFocus();
        new Timer().schedule(new UserInfoHideKeyboardTask(this), 200);
    }

    private void enableEditText(EditText editText) {
        // The counterpart of disableEditText: it gives the field focus and runs
        // UserInfoKeyboardTask with that field after 200 ms.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Timer().schedule(new UserInfoKeyboardTask(this, editText), 200);
    }

    private void setupDialogWindow(Dialog inputDialog) {
        // getWindow can return null; in that case the dialog is shown without this setup.
        Window dialogWindow = inputDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Makes the window cover the screen with bottom gravity. Combined with the container
            // margins set in showBottomDialog, picker content sits 20dp above the bottom edge and
            // 16dp from each side.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(layoutParams);
            // The gender dialog and both pickers share this background colour and the 0.1 dim.
            dialogWindow.setBackgroundDrawableResource(R.color.mainDialogBg);
            dialogWindow.setWindowAnimations(-1);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setDimAmount(0.1f);
        }
    }

    /**
     * Copies the text into textView after every edit. The other two TextWatcher callbacks are left
     * empty.
     */
    private class TextSyncWatcher implements TextWatcher {
        public TextView textView;

        public TextSyncWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            textView.setText(editable.toString());
        }
    }

    private void cropAvatar(String imagePath) {
        // CompressAvatarSubscriber does its work on a new thread. CompressPhotoObserver receives
        // the result on the Android main thread, where views may be touched.
        Observable.create(new CompressAvatarSubscriber(this, imagePath))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompressPhotoObserver(this));
    }

    private void loadProvinceData() {
        // Reads province.json from assets line by line into one string. Dropping the line breaks
        // does not affect JSON parsing.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("province.json")))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            // A read failure is only logged. The remaining text goes to parseProvinceJson, which
            // catches any parse error and returns what it had, so the lists can end up empty or
            // short.
            e.printStackTrace();
        }

        ArrayList<JsonBean> data = parseProvinceJson(sb.toString());
        // provinceList is replaced, but cityNames and districtNames are appended to, so their
        // indexes match provinceList only when they start empty.
        provinceList =  data;

        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> districts = new ArrayList<>();//该市的地区列表--以二维数组进行保存了
            for (int j = 0; j < data.get(i).getCityList().size(); j++) {
                String cityArea = data.get(i).getCityList().get(j).getName();
                ArrayList<String> districtList = new ArrayList<>();//--地区的列表--第三个级别的数组
                districtList.addAll(data.get(i).getCityList().get(j).getArea());
                districts.add(districtList);
                // For city names containing these six names, the city's districts go straight into
                // the city column. For example, a city "北京市" with areas 东城区 and 西城区 adds both area
                // names to cityList instead of "北京市". districts still gets exactly one list per
                // source city.
                if (cityArea.contains("北京") || cityArea.contains("天津") || cityArea.contains("上海")
                        || cityArea.contains("重庆") || cityArea.contains("香港") || cityArea.contains("澳门")) {
                    cityList.addAll(districtList);
                } else {
                    cityList.add(cityArea);//添加城市
                }

            }
            cityNames.add(cityList);//最后把市的数组添加到 省的数组中
            districtNames.add(districts);//--二维数组
        }
    }

    public ArrayList<JsonBean> parseProvinceJson(String json) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into a string and mapped onto JsonBean with
                // Gson.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                String name = entity.getName();
                // Drops the last character whenever the name contains 省 or 市 anywhere. For
                // example, "广东省" becomes "广东" and "北京市" becomes "北京".
                if (name.contains("省") || name.contains("市")) {
                    entity.setName(name.substring(0, name.length() - 1));
                }
                detail.add(entity);
            }
        } catch (Exception e) {
            // Any failure, such as an element with no name, ends the loop; entries added before it
            // are kept and returned.
            e.printStackTrace();
        }
        return detail;
    }

    private void showBirthdayPicker() {
        // If parsing below fails, the picker opens on today's date.
        Date initDate = new Date();
        try {
            // Expects the yyyy-MM-dd pattern: "1995-03-08" preselects 8 March 1995. Text in
            // another form throws ParseException and leaves today as the date.
            initDate = dateFormat.parse(userInfo.getBirthday());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 设置默认选中的日期
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(initDate);
        // 设置可选的日期范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 0 is January, so the range starts on 1 Jan 1900. endDate stays at the current
        // moment, so future dates cannot be chosen.
        startDate.set(1900, 0, 1); // 从1900年1月1日
        // TimeSelectListener receives the confirmed date, TimeSelectChangedListener receives
        // scroll changes, and CancelClickListener receives the cancel tap; all three hold this
        // activity. Only the year, month and day columns are shown.
        birthdayPicker = new TimePickerBuilder(this, new TimeSelectListener(this))
                .setTimeSelectChangeListener(new TimeSelectChangedListener(this))
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new CancelClickListener(this))
                .setTitleSize(16)
                .setTitleText("请选择出生日期")
                .setDividerColor(getResources().getColor(R.color.mainTextColorThin))
                .setTextColorCenter(getResources().getColor(R.color.mainTextColor333))
                .setContentTextSize(18)
                .setRangDate(startDate, endDate)// 设置可选日期的范围
                .setDate(selectedDate)// 设置默认选中的日期
                .setSubmitColor(getResources().getColor(R.color.mainBlue))
                .setCancelColor(getResources().getColor(R.color.mainTextColor999))
                .isDialog(true)
                .build();
        // Applies the bottom-sheet layout once, right after the picker is built.
        showBottomDialog(birthdayPicker);
    }

    private void showAddressPicker() {
        if (addressPicker == null) {
            // Built only once, so setPicker sees provinceList and cityNames as they are at this
            // moment. A later loadProvinceData assigns a new provinceList object that this picker
            // never sees.
            addressPicker = new OptionsPickerBuilder(this, new AddressPickerListener(this))
                    .setTitleSize(16)
                    .setTitleText("请选择所在地")
                    .setDividerColor(getResources().getColor(R.color.mainTextColorThin))
                    .setTextColorCenter(getResources().getColor(R.color.mainTextColor333))
                    .setContentTextSize(18)
                    .setCancelColor(getResources().getColor(R.color.mainTextColor999))
                    .isDialog(true)
                    .build();
            addressPicker.setPicker(provinceList, cityNames);
        }
        // Preselects the first province whose name equals the stored province, then that city's
        // position inside cityNames for that province. For example, provinces [北京, 广东] with 广东
        // cities [广州, 深圳] and a profile of 广东/深圳 give (1, 1). No matching province leaves (0, 0);
        // a matching province with no matching city keeps that province index and city 0.
        int provinceDefaultIndex = 0;
        String provicne = userInfo.getProvince();
        String city = userInfo.getCity();
        boolean flag = false;
        int cityDefaultIndex = 0;
        for (int provinceIndex = 0; provinceIndex < provinceList.size(); provinceIndex++) {
            if (provinceList.get(provinceIndex).getName().equals(provicne)) {
                provinceDefaultIndex = provinceIndex;
                List<String> cityInProvince = cityNames.get(provinceIndex);
                for (int cityIndex = 0; cityIndex < cityInProvince.size(); cityIndex++) {
                    if (city.equals(cityInProvince.get(cityIndex))) {
                        flag = true;
                        cityDefaultIndex = cityIndex;
                        break;
                    }
                }
                if (flag) {
                    break;
                }
            }
        }
        addressPicker.setSelectOptions(provinceDefaultIndex, cityDefaultIndex);//省、市默认选中项
        addressPicker.show();

        // Applies the bottom layout and window setup to the picker's dialog on each call.
        showBottomDialog(addressPicker);
    }
    /**
     * Does nothing unless both the builder and its getDialog() are non-null. It gives getDialogContainerLayout() a full-width,
     * bottom-aligned layout with 16dp side margins and a 20dp bottom margin, then applies the
     * shared window setup to getDialog().
     */
    public void showBottomDialog(BasePickerView pickerBuilder) {
        if (pickerBuilder != null && pickerBuilder.getDialog() != null) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            flp.leftMargin = DensityUtils.dpToPx(this, 16f);
            flp.rightMargin = DensityUtils.dpToPx(this, 16f);
            flp.bottomMargin = DensityUtils.dpToPx(this, 20f);
            pickerBuilder.getDialogContainerLayout().setLayoutParams(flp);
            Window dialogWindow = pickerBuilder.getDialog().getWindow();
            setupDialogWindow(pickerBuilder.getDialog());
        }
    }

    // Entry points used by the callback classes of this screen
    public static void loadProvinceData(UserInfoActivity activity) {
        // The only path in this file that fills the province lists. It has to run before the first
        // address tap for the picker to show any provinces.
        activity.loadProvinceData();
    }

    public static void updateChargeState(UserInfoActivity activity, String state) {
        activity.updateChargeState(state);
    }

    public static void updateAvatar(UserInfoActivity activity, String avatarUrl) {
        activity.updateAvatar(avatarUrl);
    }

    public static void updateUsername(UserInfoActivity activity, String username) {
        activity.updateUsername(username);
    }

    public static void updateBirthday(UserInfoActivity activity, String birthday) {
        activity.updateBirthday(birthday);
    }

    public static ArrayList<ArrayList<String>> getCityNames(UserInfoActivity activity) {
        // Returns the live list, not a copy, so changes made by a caller are also seen by the
        // address picker.
        return activity.cityNames;
    }

    public static TextView getAddressText(UserInfoActivity activity) {
        return activity.addressText;
    }

    public static void loadUserInfo(UserInfoActivity activity) {
        activity.loadUserInfo();
    }

    public static void updateUserField(UserInfoActivity activity, String field, String value) {
        activity.updateUserField(field, value);
    }

    public static Dialog getInputDialog(UserInfoActivity activity) {
        return activity.inputDialog;
    }

    public static TextView getTipText(UserInfoActivity activity) {
        return activity.tipText;
    }

    public static ImageView getHeadImage(UserInfoActivity activity) {
        return activity.headImage;
    }

    public static List<JsonBean> getProvinceList(UserInfoActivity activity) {
        return activity.provinceList;
    }

    public static HomeUserInfoBean setUserInfo(UserInfoActivity activity, HomeUserInfoBean bean) {
        // Stores the bean as the shared profile, which enables the editor rows guarded in onClick,
        // and returns the same bean to the caller.
        activity.userInfo = bean;
        return bean;
    }

    public static void showUserInfo(UserInfoActivity activity, HomeUserInfoBean bean) {
        // Only renders the profile; it does not store it. Editors see the profile only after
        // setUserInfo.
        activity.showUserInfo(bean);
    }

    public static void uploadAvatar(UserInfoActivity activity, String filePath) {
        // Performs the same upload as the private instance method, using the given activity's
        // application context.
        PictureOssUploader.upload(activity.getApplicationContext(), filePath, new AvatarOssUploadListener(activity));
    }
}
