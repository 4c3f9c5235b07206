package app.city.api;

import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.network.BaseBean;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The config service (primary, secondary and tertiary are mirrors on the API host).
 */
public interface ConfigApi {

    @POST("/config")
    Observable<BaseBean<ConfigBean>> getConfig();

    @POST("/config/{key}")
    Observable<BaseBean<ConfigBean>> getConfigByKey(@Path("key") String key);
}
