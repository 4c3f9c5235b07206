package app.config;

public final class AppBuildConfig {
    public static final String APPLICATION_ID = "com.peltemex.city.globalstatic";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    /**
     * Android installs an update only when its version code is higher.
     */
    public static final int VERSION_CODE = 11;
    public static final String VERSION_NAME = "1.1";
    /**
     * The API base URL used while the setting AppPrefs.KEY_API_HOST is unset.
     */
    public static final String API_HOST = "http://localhost:8080";
}
