package app.city.api;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one API result. It observes Object, not T, because ApiClient composes every request to
 * Observable<Object>; the result is cast to T when it arrives.
 */
public abstract class HttpCallback<T> implements Observer<Object> {
    protected final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T result);

    /**
     * msg is the server's message for an error answer, null for a network or parse failure.
     */
    public void onError(Throwable e, String msg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object result) {
        onSuccess((T) result);
    }

    @Override
    public void onError(Throwable e) {
        onError(e, e instanceof ApiException ? e.getMessage() : null);
    }

    @Override
    public void onComplete() {
    }
}
