/*
 * Observable source that compresses one image into the activity's cache directory, bounded at 640
 * by 640. It emits the single resulting string and then completes.
 */
package app.mine.personalcenter.callback;

import com.peltemex.city.mine.personalcenter.UserInfoActivity;

import app.helper.image.ImageCompressor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CompressAvatarSubscriber implements ObservableOnSubscribe<String> {
   public final UserInfoActivity activity;
   public final String imagePath;


   public CompressAvatarSubscriber(UserInfoActivity activity, String imagePath) {
      this.activity = activity;
      this.imagePath = imagePath;
   }

   @Override
   public void subscribe(ObservableEmitter<String> e) {
      // Exactly one value is emitted per subscription. In RxJava's create, an exception thrown
      // here reaches subscribers as onError.
      e.onNext(ImageCompressor.compress(imagePath, activity.getCacheDir(), 640.0F, 640.0F));
      e.onComplete();
   }
}
