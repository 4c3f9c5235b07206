/*
 * All reads and writes go through one private prefs lookup, and one shared Gson turns beans into
 * and out of JSON. The methods without a context parameter use appContext, so they work only after
 * it has been set. Writes use apply, which returns before the data reaches disk, although later
 * reads in the same process already see the new value.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.beans.UserBean;

import app.config.AppBuildConfig;

/**
 * The app's stored settings and signed-in user, in the SharedPreferences "city_prefs". Beans are
 * stored as JSON under their class name (get(CONFIG) reads the ConfigBean).
 */
public class AppPrefs {
    /**
     * The application context, set by App at start.
     */
    public static Context appContext;

    /**
     * Written together with the user JSON by saveUser and removed along with it on sign-out.
     */
    public static final String KEY_AUTH_CODE = "auth_code";
    /**
     * The API base URL; AppBuildConfig.API_HOST when unset.
     */
    public static final String KEY_API_HOST = "api_host";
    public static final Class<ConfigBean> CONFIG = ConfigBean.class;

    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("city_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs(appContext).getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs(appContext).edit().putString(key, value).apply();
    }

    public static String getApiHost() {
        return prefs(appContext).getString(KEY_API_HOST, AppBuildConfig.API_HOST);
    }

    public static <T> T get(Class<T> key) {
        return get(appContext, key);
    }

    public static <T> T get(Context context, Class<T> key) {
        // A missing key yields a null string, and Gson returns null for null input, so a bean that
        // was never stored reads as null.
        return GSON.fromJson(prefs(context).getString(key.getSimpleName(), null), key);
    }

    public static <T> void put(Context context, Class<T> key, T value) {
        // The key is the simple class name, so two bean classes with the same simple name in
        // different packages share one entry.
        prefs(context).edit().putString(key.getSimpleName(), GSON.toJson(value)).apply();
    }

    public static ConfigBean getConfig(Context context) {
        return get(context, CONFIG);
    }

    /**
     * Stores the signed-in user and its auth_code; null signs out.
     */
    public static void saveUser(Context context, UserBean user) {
        // In SharedPreferences, putting null removes the key, so signing out deletes both the user
        // and auth_code entries in a single apply.
        prefs(context).edit()
                .putString(UserBean.class.getSimpleName(), user == null ? null : GSON.toJson(user))
                .putString(KEY_AUTH_CODE, user == null ? null : user.getAuth_code())
                .apply();
    }

    public static UserBean getUser(Context context) {
        return get(context, UserBean.class);
    }

    public static UserBean getUserInfo(Context context) {
        return getUser(context);
    }

    public static boolean isLogin(Context context) {
        // Signed in means a stored UserBean that parses to non-null; the auth code is not checked.
        return getUser(context) != null;
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    /**
     * "" when nobody is signed in.
     */
    public static String getUserId(Context context) {
        UserBean user = getUser(context);
        return user == null ? "" : user.getUid();
    }

    public static String getUid(Context context) {
        return getUserId(context);
    }

    public static String getVipLevel(Context context) {
        UserBean user = getUser(context);
        // As with getUserId, this returns "" when no user is stored.
        return user == null ? "" : user.getVip_level();
    }
}
