package app.city.api;

import android.content.Context;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.network.BaseBean;

import app.ui.widgets.AppPrefs;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread, answers on the main thread and unwraps the BaseBean envelope:
 * code 200 emits data (the envelope itself when there is none), 401 (not logged in) signs the
 * user out, any other code fails with an ApiException carrying the server's msg. Other values
 * (a raw ResponseBody) pass through.
 */
public class ResponseTransformer {
    public static final int CODE_OK = 200;
    public static final int CODE_NOT_LOGGED_IN = 401;

    public static Observable<Object> handleResponse(Context context, Observable<Object> upstream) {
        return upstream.flatMap(response -> unwrap(context, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like handleResponse; the ConfigBean is also stored as AppPrefs.CONFIG.
     */
    public static Observable<Object> handleConfigResponse(Context context, Observable<Object> upstream) {
        return handleResponse(context, upstream).doOnNext(config -> AppPrefs.put(context, AppPrefs.CONFIG, (ConfigBean) config));
    }

    private static Observable<Object> unwrap(Context context, Object response) {
        if (!(response instanceof BaseBean)) {
            return Observable.just(response);
        }
        BaseBean<?> bean = (BaseBean<?>) response;
        if (bean.getCode() == CODE_OK) {
            return Observable.just(bean.getData() != null ? bean.getData() : bean);
        }
        if (bean.getCode() == CODE_NOT_LOGGED_IN) {
            AppPrefs.saveUser(context, null);
            MessageSocket.close();
            RxBus.getDefault().post("logout", "user_login_state_changed");
        }
        return Observable.error(new ApiException(bean.getCode(), bean.getMsg()));
    }
}
