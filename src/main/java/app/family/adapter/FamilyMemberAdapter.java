/*
 * Binds each FamilyMemberItemBean to a family_member_item row and starts with an empty list. The
 * row shows an avatar (from the URL, or a default image), a sex label with an icon, the age, the
 * name and the address. The mode passed to the constructor decides which right-side control shows.
 * Because mode is a public field that convert reads on every bind, changing it affects only rows
 * bound after the change.
 */
package app.family.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.city.R;
import com.peltemex.city.beans.FamilyMemberItemBean;

import oss.upload.ImageLoader;

import java.util.ArrayList;

public class FamilyMemberAdapter extends BaseQuickAdapter<FamilyMemberItemBean, BaseViewHolder> {

    /**
     * MODE_ONE and MODE_THREE have the same effect in convert: both hide right_btn. MODE_TWO
     * instead hides right_arrow and makes right_btn report child clicks.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;


    /**
     * Any value other than 1, 2 or 3 touches neither right_btn nor right_arrow, so both keep
     * whatever state the layout or an earlier bind left them in.
     */
    public int mode;

    public FamilyMemberAdapter(int mode){
        super(R.layout.family_member_item, new ArrayList());
        this.mode = mode;
    }
    @Override
    public void convert(BaseViewHolder helper, FamilyMemberItemBean item) {
        // A null or empty avatar sets the default head explicitly, which also replaces any image a
        // recycled holder still shows.
        if(item.getAvatar()!=null && !"".equals(item.getAvatar())) {
            ImageLoader.loadImage(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.head));
        }else{
            helper.setImageResource(R.id.head,R.mipmap.personal_default_head);
        }
        TextView tvSex = helper.getView(R.id.sex);
        // Only the last row hides its divider: with 3 items, position 2 hides it and positions 0
        // and 1 show it. Both branches set visibility because holders are reused.
        if(helper.getAdapterPosition() == getData().size() - 1){
            helper.setVisible(R.id.divider,false);
        }else{
            helper.setVisible(R.id.divider,true);
        }
        // getSex() must not be null, since equals is called on it. Any value other than the two
        // labels hides the sex view.
        if (item.getSex().equals("男")) {
            tvSex.setVisibility(View.VISIBLE);
            tvSex.setText("男");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.male);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // size is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvSex.setCompoundDrawables(drawable, null, null, null);
        } else if(item.getSex().equals("女")){
            tvSex.setVisibility(View.VISIBLE);
            tvSex.setText("女");
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.personal_sex_woman);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvSex.setCompoundDrawables(drawable, null, null, null);
        }else{
            tvSex.setVisibility(View.GONE);
        }
        // BaseViewHolder.setGone(id, true) makes the view visible, so an age of "0" hides the
        // label. An age of "25" shows "25岁".
        helper.setText(R.id.age,item.getAge()+"岁");
        if("0".equals(item.getAge())){
            helper.setGone(R.id.age,false);
        }else{
            helper.setGone(R.id.age,true);
        }
        helper.setText(R.id.user_name,item.getUsername());
        // The address shows as "province city" only when both parts are non-null and non-empty. A
        // province with an empty city hides the whole view.
        if(item.getProvince()!=null && item.getCity()!=null && !"".equals(item.getProvince()) &&!"".equals(item.getCity())) {
            helper.setGone(R.id.address, true);
            helper.setText(R.id.address, item.getProvince() + " " + item.getCity());
        }else{
            helper.setGone(R.id.address, false);
        }
        if(mode == MODE_ONE){
            helper.getView(R.id.right_btn).setVisibility(View.GONE);
        }else if(mode == MODE_TWO){
            helper.getView(R.id.right_arrow).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.right_btn);
        }else if(mode == MODE_THREE){
            helper.getView(R.id.right_btn).setVisibility(View.GONE);
        }

    }
}
