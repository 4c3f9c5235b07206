/*
 * Consumer for a Boolean result on the publish screen; it only unboxes the value and takes no
 * further action.
 */
package app.goods.ui;

import com.peltemex.city.mine.goods.PublishGoodsActivity;

import io.reactivex.functions.Consumer;

public class PublishGoodsResultConsumer implements Consumer<Boolean> {
   public final PublishGoodsActivity activity;

   public PublishGoodsResultConsumer(PublishGoodsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(Boolean result) {
      result.booleanValue();
   }
}
