/*
 * Applies a province and city choice from a picker to a GoodsSearchFragment. It reads the chosen
 * names from the fragment's lists, shows them in the location view, clears any "不限" choice, then
 * fetches again.
 */
package app.goods;

import android.view.View;

import com.peltemex.city.goods.GoodsSearchFragment;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class GoodsFilterPickerListener implements OnOptionsSelectListener {

    public final GoodsSearchFragment fragment;
    public GoodsFilterPickerListener(GoodsSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        GoodsSearchFragment.setProvince(fragment, GoodsSearchFragment.getProvinceList(fragment).size() > 0 ? GoodsSearchFragment.getProvinceList(fragment).get(options1).getPickerViewText() : "");
        // An empty city list, or an empty sub-list for the chosen province, yields an empty city
        // instead of an index lookup.
        GoodsSearchFragment.setCity(fragment, GoodsSearchFragment.getCityList(fragment).size() > 0 && GoodsSearchFragment.getCityList(fragment).get(options1).size() > 0 ? GoodsSearchFragment.getCityList(fragment).get(options1).get(options2) : "");
        GoodsSearchFragment.getLocationView(fragment).setText(GoodsSearchFragment.getProvince(fragment) + " " + GoodsSearchFragment.getCity(fragment));

        // The location view keeps showing "不限", but the stored value is cleared to an empty string
        // for the fetch below.
        if ("不限".equals(GoodsSearchFragment.getProvince(fragment))) {
            GoodsSearchFragment.setProvince(fragment, "");
        }
        if ("不限".equals(GoodsSearchFragment.getCity(fragment))) {
            GoodsSearchFragment.setCity(fragment, "");
        }
        // This runs after both fields are set, so the fetch sees the cleared values; true is
        // passed as the refresh flag.
        fragment.fetchPage(true);
    }
}
