/*
 * Receives a Boolean from an RxJava stream for PersonalCenterCityActivity; accept takes no action
 * for either value.
 */
package app.mine.personalcenter.callback;

import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import io.reactivex.functions.Consumer;

// 仅对结果拆箱，不做其他处理
public class BooleanResultConsumer implements Consumer<Boolean> {
    public final PersonalCenterCityActivity activity;

    /**
     * 构造回调监听器
     *
     * @param activity 宿主 Activity
     */
    public BooleanResultConsumer(PersonalCenterCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        // Auto-unboxing here throws NullPointerException if a null Boolean is ever passed in.
        if (result) {

        }
    }
}
