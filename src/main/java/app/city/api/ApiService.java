/*
 * Builds and caches one Retrofit instance for the current API host and hands out service proxies
 * from it. Every request passes through an OkHttp interceptor that rebuilds POST form bodies with
 * extra fields before sending, while other requests go out unchanged. The three config getters
 * hand out the same proxy type. The geocode wrapper creates its service only when called, so it
 * also uses whatever host is current at that moment.
 */
package app.city.api;

import java.io.IOException;

import app.ui.widgets.AppPrefs;
import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import oss.upload.DeviceInfo;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Retrofit services, all on the host AppPrefs.getApiHost(); a changed host is picked up by the
 * next request. Every form POST gets the common fields device_id, auth_code, sign and pro_id.
 */
public class ApiService {
    /**
     * The host the cached retrofit was built for; null until the first call, so that call always
     * builds an instance.
     */
    private static String host;
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads seeing a new host don't both build and overwrite the shared
     * pair; a rebuild happens only when the host string differs from the one recorded.
     */
    private static synchronized Retrofit retrofit() {
        String apiHost = AppPrefs.getApiHost();
        if (!apiHost.equals(host)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiService::addCommonFields).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(apiHost)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after the new instance exists, so host and retrofit always describe
            // the same build.
            host = apiHost;
        }
        return retrofit;
    }

    private static Response addCommonFields(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // Passes through non-POST requests and POSTs whose body is neither a form nor empty, such
        // as multipart uploads; an empty POST like ConfigApi.getConfig() still gets the fields.
        if (!"POST".equals(request.method()) || !(body instanceof FormBody || body.contentLength() == 0)) {
            return chain.proceed(request);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (body instanceof FormBody) {
            FormBody fields = (FormBody) body;
            for (int i = 0; i < fields.size(); i++) {
                // addEncoded copies the already encoded pairs as they are, so they are not encoded
                // a second time.
                form.addEncoded(fields.encodedName(i), fields.encodedValue(i));
            }
        }
        form.add("device_id", DeviceInfo.getDeviceId())
                .add("auth_code", AppPrefs.getString(AppPrefs.KEY_AUTH_CODE))
                .add("sign", "sign")
                .add("pro_id", "3");
        // Swaps in the new body while keeping the URL and headers of the request.
        return chain.proceed(request.newBuilder().post(form.build()).build());
    }

    public static CityApi getApi() {
        return retrofit().create(CityApi.class);
    }

    public static ConfigApi getPrimaryConfigApi() {
        return retrofit().create(ConfigApi.class);
    }

    /**
     * Same proxy type on the same host as the primary.
     */
    public static ConfigApi getSecondaryConfigApi() {
        return getPrimaryConfigApi();
    }

    public static ConfigApi getTertiaryConfigApi() {
        return getPrimaryConfigApi();
    }

    public static GeocodeApi getGeocodeApi() {
        return new GeocodeApi();
    }

    interface GeocodeService {
        /**
         * A GET, so the interceptor leaves it unchanged; the leading slash resolves the path
         * against the host's root.
         */
        @GET("/geocoder")
        Observable<ResponseBody> reverseGeocode(@Query("output") String output, @Query("location") String location, @Query("key") String key);
    }

    /**
     * Answers a raw Observable: ApiClient.fetchByLocation subscribes an Observer<ResponseBody> to
     * it after composing it to Object.
     */
    public static class GeocodeApi {
        @SuppressWarnings("rawtypes")
        public Observable reverseGeocode(String output, String location, String key) {
            return retrofit().create(GeocodeService.class).reverseGeocode(output, location, key);
        }
    }
}
