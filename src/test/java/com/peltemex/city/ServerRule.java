package com.peltemex.city;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cityserver.CityServer;

import com.google.gson.Gson;
import com.peltemex.city.beans.UserBean;
import com.peltemex.city.view.CommonSearchBar;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import app.city.api.MessageSocket;
import app.ui.widgets.AppPrefs;
import oss.upload.ClickChecker;
import oss.upload.OssStsUploader;
import oss.upload.PictureOssUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server on a free port for each test, points the app's settings at it, stops it after;
 * and the helpers the tests share: sign-in, server records, pictures to pick, list rows and clicks.
 */
public class ServerRule extends ExternalResource {
    public CityServer server;

    @Override
    protected void before() throws Throwable {
        server = CityServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("city_prefs", Context.MODE_PRIVATE).edit()
                .putString("api_host", server.baseUrl()).commit();
        // Upload credentials and clients are kept statically and name the server of the test that fetched them;
        // the click guard keeps the time of an earlier test's last click.
        PictureOssUploader.stsInfo = null;
        PictureOssUploader.ossClient = null;
        OssStsUploader.stsInfo = null;
        OssStsUploader.ossClient = null;
        ClickChecker.aspectOf().lastClickTime = 0;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs the seeded user uid in as a login would (the server gives it an auth_code, the app stores the user); the server's record of it. */
    public Map<String, String> login(String uid) {
        Map<String, String> user = server.find("uid", uid);
        user.put("auth_code", "test" + uid);
        AppPrefs.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(new Gson().toJson(user), UserBean.class));
        return user;
    }

    /** Adds a user to the server: a copy of 100025 under another uid and name. */
    public Map<String, String> addUser(String uid, String name) {
        Map<String, String> user = new HashMap<>(server.find("uid", "100025"));
        user.put("uid", uid);
        user.put("username", name);
        server.users.add(user);
        return user;
    }

    /** A record for the server's stores from its fields and values: field, value, field, value, ... */
    public static Map<String, String> record(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** The row view at position of a list, scrolled to and laid out (480x800). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(RefreshableRecyclerView list, int position) {
        return row(list.getRecyclerView(), position);
    }

    /** A click after the click guard's interval. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Types the word into the search bar and searches. */
    public static void search(CommonSearchBar bar, String word) {
        bar.getEditText().setText(word);
        bar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The text the activity's text view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text the text view under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root showing text. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the activity's last request for a result with RESULT_OK and data; the request's intent. */
    public static Intent answer(Activity activity, Intent data) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        return request;
    }

    /** A blank PNG picture of the size in the app's cache folder: its path. */
    public static String picture(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** count blank pictures, each of its own size: their paths. */
    public static String[] pictures(int count) throws IOException {
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) paths[i] = picture("picked" + i + ".png", 10 + i, 10);
        return paths;
    }

    /** The gallery picker's answer: the picked pictures' paths. */
    public static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(paths)));
    }

    /** Whether the server stores the uploaded object that the URL or key names. */
    public boolean stores(String url) {
        return server.objects.keySet().stream().anyMatch(url::endsWith);
    }

    @Override
    protected void after() {
        MessageSocket.close();
        server.stop();
    }
}
