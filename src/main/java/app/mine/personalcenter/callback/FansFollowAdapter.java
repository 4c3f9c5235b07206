/*
 * Binds rows of the fans and follow lists: each FansFollowItemBean fills the avatar, a sex label
 * with an icon, the user name, an age label and an address line in the fans_follow_item layout.
 * The list starts empty and items are added through the base adapter. Each optional part is shown
 * or hidden per row, because recycled views would otherwise keep the state of the previous item.
 */
package app.mine.personalcenter.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.FansFollowItemBean;

import java.util.ArrayList;

import oss.upload.ImageLoader;

public class FansFollowAdapter extends BaseQuickAdapter<FansFollowItemBean, BaseViewHolder> {
    /**
     * Used to load avatars and fetch the sex icons; it is the context passed to the constructor.
     */
    public Context mContext;

    public FansFollowAdapter(Context context) {
        super(R.layout.fans_follow_item, new ArrayList<FansFollowItemBean>());
        mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, FansFollowItemBean item) {
        // Only an exact empty string selects the default head image; any other value goes to
        // ImageLoader as the avatar address.
        if ("".equals(item.getAvatar())) {
            helper.setImageResource(R.id.head, R.mipmap.personal_default_head);
        } else {
            ImageLoader.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.head));
        }
        TextView sex = helper.getView(R.id.sex);
        // Reset to hidden first so a recycled row does not keep a label from an earlier item.
        sex.setVisibility(View.GONE);
        // The label stays hidden when the user name is empty or sex is 0. Otherwise 1 shows 男
        // (male) with its icon and 2 shows 女 (female) with its icon, and any other code stays
        // hidden from the reset above.
        if (TextUtils.isEmpty(item.getUsername()) || item.getSex().equals("0")) {
            sex.setVisibility(View.GONE);
        } else {
            if (item.getSex().equals("1")) {
                sex.setVisibility(View.VISIBLE);
                Drawable male = mContext.getDrawable(R.mipmap.male);
                // setCompoundDrawables needs explicit bounds, so the icon is sized to its
                // intrinsic width and height.
                male.setBounds(0, 0, male.getIntrinsicWidth(), male.getIntrinsicHeight());
                sex.setText("男");
                sex.setCompoundDrawables(male, null, null, null);
            } else if (item.getSex().equals("2")) {
                sex.setVisibility(View.VISIBLE);
                sex.setText("女");
                Drawable female = mContext.getResources().getDrawable(R.mipmap.female);
                female.setBounds(0, 0, female.getIntrinsicWidth(), female.getIntrinsicHeight());
                sex.setCompoundDrawables(female, null, null, null);
            }
        }
        helper.setText(R.id.user_name, item.getUsername());
        // The age text is set even when it will be hidden; an age of 25 reads 25岁.
        helper.setText(R.id.age, item.getAge() + "岁");
        if ("0".equals(item.getAge())) {
            // BaseViewHolder.setGone shows the view when given true and sets it GONE when given
            // false, so an age of 0 hides the label.
            helper.setGone(R.id.age, false);
        } else {
            helper.setGone(R.id.age, true);
        }
        // The address shows only when both province and city are non-empty, joined by one space;
        // for example Zhejiang and Hangzhou give "Zhejiang Hangzhou".
        if (!"".equals(item.getProvince()) && !"".equals(item.getCity())) {
            helper.setGone(R.id.address, true);
            helper.setText(R.id.address, item.getProvince() + " " + item.getCity());
        } else {
            helper.setGone(R.id.address, false);
        }
    }
}
