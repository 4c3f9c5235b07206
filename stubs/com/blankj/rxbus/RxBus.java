/*
 * Stand-in for Blankj RxBus (com.blankj:rxbus is not served): a tagged event bus on RxJava 2. post
 * hands the event to every subscriber of that tag whose Callback type (read from the Callback
 * subclass' type argument) the event is an instance of; delivery is on the main thread.
 */
package com.blankj.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public final class RxBus {
    private final FlowableProcessor<TagMessage> bus = PublishProcessor.<TagMessage>create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return Holder.BUS;
    }

    public void post(Object event, String tag) {
        bus.onNext(new TagMessage(event, tag));
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        Class<?> type = typeOf(callback);
        Disposable disposable = bus.onBackpressureBuffer()
                .filter(m -> m.tag.equals(tag) && type.isInstance(m.event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> callback.onEvent((T) m.event));
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(subscriber);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(subscriber, list);
            }
            list.add(disposable);
        }
    }

    public void unregister(Object subscriber) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(subscriber);
        }
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }

    private static Class<?> typeOf(Callback<?> callback) {
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Callback.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                return arg instanceof Class ? (Class<?>) arg : Object.class;
            }
        }
        return Object.class;
    }

    private static final class TagMessage {
        final Object event;
        final String tag;

        TagMessage(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }

    public static class Holder {
        public static final RxBus BUS = new RxBus();
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
