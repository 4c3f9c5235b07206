package com.peltemex.city;

import android.content.Context;

import cityserver.CityServer;

import com.google.gson.Gson;
import com.peltemex.city.beans.UserBean;

import app.ui.widgets.AppPrefs;
import oss.upload.ClickChecker;
import oss.upload.OssStsUploader;
import oss.upload.PictureOssUploader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server on a free port for each test, points the app's settings at it, stops it after. */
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

    @Override
    protected void after() {
        server.stop();
    }
}
