/*
 * HTTP result handler for a cover-save request. Both outcomes are logged under the mamz tag.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.util.Log;

import com.peltemex.city.mine.personalcenter.PersonalCenterCityActivity;

import app.city.api.HttpCallback;

/**
 * Result of saving the cover. A successful save refreshes the activity's data.
 */
public class CoverSaveCallback extends HttpCallback<Object> {
   public final PersonalCenterCityActivity activity;

   public CoverSaveCallback(PersonalCenterCityActivity activity, Context context) {
      super(context);
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object callbackMessage) {
      Log.e("mamz", "onSuccess:");
      activity.refreshData();
   }

   @Override
   public void onError(Throwable e, String msg) {
      Log.e("mamz", "onError: e:" + e + " msg:" + msg);
      // The cover-failed toast appears only when a throwable is present. An error that carries
      // only a message is logged and nothing else.
      if (e != null) {
         activity.showToast("设置封面失败");
      }
   }

}
