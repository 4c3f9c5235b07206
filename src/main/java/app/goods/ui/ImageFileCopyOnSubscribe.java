/*
 * RxJava source that copies one file to another when subscribed and emits the Boolean that
 * FileUtils.copyFile returns. The copy runs on the thread the subscription is made on, so callers
 * choose the thread with subscribeOn.
 */
package app.goods.ui;

import com.peltemex.city.mine.goods.PreGoodsActivity;

import app.common.files.FileUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class ImageFileCopyOnSubscribe implements ObservableOnSubscribe<Boolean> {
   public final PreGoodsActivity activity;
   /**
    * Source and target are fixed at construction; each subscription copies the same pair again.
    */
   public final File sourceFile;
   public final File targetFile;

   public ImageFileCopyOnSubscribe(PreGoodsActivity activity, File sourceFile, File targetFile) {
      this.activity = activity;
      this.sourceFile = sourceFile;
      this.targetFile = targetFile;
   }

   // Emits the result of copying the source file to the target file.
   @Override
   public void subscribe(ObservableEmitter<Boolean> emitter) {
      emitter.onNext(FileUtils.copyFile(this.sourceFile, this.targetFile));
   }
}
