package oss.upload;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.peltemex.city.R;
import com.peltemex.city.beans.SessionItemTargetBean;
import com.peltemex.city.login.LoginActivity;
import com.peltemex.city.messageui.activity.ChatActivity;

import app.ui.widgets.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's UI helpers: image loading (Glide), list empty views, dialogs, keyboard, clipboard,
 * login check and opening a chat.
 */
public class ImageLoader {

    /**
     * The date folder of upload keys, "yyyyMMdd": the same all day, so a key rebuilt for the same
     * file matches the uploaded one.
     */
    public static String nextId() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.placeholder_image).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.placeholder_avatar).circleCrop().into(imageView);
    }

    /**
     * Loads at the picture's own size; the view scales it.
     */
    public static void loadCover(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(new ImageViewTarget(imageView));
    }

    public static void loadRounded(Context context, String url, ImageView imageView, int radiusDp) {
        Glide.with(context).load(url).placeholder(R.drawable.placeholder_image)
                .transform(new RoundedCorners(DensityUtils.dp2px(context, radiusDp))).into(imageView);
    }

    /**
     * With its bounds set, for setCompoundDrawables.
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Recolours the view's background and keeps its shape.
     */
    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static void tintBackground(View view, int color) {
        setBackgroundColor(view, color);
    }

    public static void fadeIn(View view) {
        view.animate().alpha(1f).setDuration(400).start();
    }

    public static void fadeOut(View view, int duration) {
        view.animate().alpha(0f).setDuration(duration).start();
    }

    public static View createEmptyView(Context context) {
        return createEmptyView(context, "暂无数据");
    }

    public static View createEmptyView(Context context, String hint) {
        TextView view = new TextView(context);
        view.setText(hint);
        view.setTextColor(0xFF999999);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DensityUtils.dp2px(context, 60), 0, DensityUtils.dp2px(context, 60));
        return view;
    }

    /**
     * A dialog without a title; the caller sets its content and window.
     */
    public static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Focuses the field and brings up the keyboard once the screen is shown.
     */
    public static void setupEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new ShowKeyboardRunnable(editText), 200);
    }

    /**
     * Hides the keyboard of the field, then runs task.
     */
    public static void runWhenKeyboardHidden(EditText editText, Runnable task) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.post(task);
    }

    /**
     * Writes the bitmap to a new file in the cache directory (JPEG, or PNG when jpeg is false) and
     * returns its path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean jpeg) {
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file.getPath();
    }

    /**
     * True when someone is signed in; otherwise shows message (for duration, a Toast length) and
     * opens the login screen.
     */
    public static boolean checkLogin(Context context, String message, int duration) {
        if (AppPrefs.isLogin(context)) {
            return true;
        }
        Toast.makeText(context, message, duration).show();
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * Opens the conversation of the signed-in user with the user uid: the server keeps it under the
     * two uids, the smaller first ("100024_100025"); "" when nobody is signed in.
     */
    public static void startChat(Context context, String uid, String name) {
        SessionItemTargetBean target = new SessionItemTargetBean();
        target.uid = uid;
        target.username = name;
        String me = AppPrefs.getUid(context);
        String sessionId = me.isEmpty() ? "" : Long.parseLong(me) < Long.parseLong(uid) ? me + "_" + uid : uid + "_" + me;
        ChatActivity.start(context, sessionId, target);
    }
}
