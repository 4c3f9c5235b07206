/*
 * Tests for two goods search screens. The filter fragment inside
 * com.peltemex.city.goods.GoodsSearchActivity narrows all goods by keyword, owner age band, sex
 * and place; owner edits the seeded user records before anything is listed. The same-package
 * GoodsSearchActivity runs a plain keyword search that pages in batches of 30. shows turns the
 * adapter's items into an id string and waits for it to match, so each check also fixes the order.
 */
package com.peltemex.city.mine.goods;

import static com.peltemex.city.ServerRule.click;
import static com.peltemex.city.ServerRule.row;
import static com.peltemex.city.ServerRule.search;
import static com.peltemex.city.ServerRule.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.GoodsItemBean;
import com.peltemex.city.beans.GoodsListItemBean;
import com.peltemex.city.goods.GoodsSearchFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest extends GoodsScreenTest {

    /**
     * Birthday is January 1st of the current year minus age, so the owner has already reached that
     * age this year: age 35 gives year Y-35, which falls in the 30-40 band.
     */
    private void owner(String uid, String province, String city, String sex, int age) {
        Map<String, String> u = rule.server.find("uid", uid);
        u.put("province", province);
        u.put("city", city);
        u.put("sex", sex);
        u.put("birthday", (Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01");
    }

    /** Waits for the list to hold just the goods ids. */
    private static void shows(GoodsSearchFragment fragment, String ids) throws Exception {
        // Ids are joined in adapter order with commas, so "2,1" means goods 2 is shown above goods
        // 1.
        ServerRule.await(() -> {
            StringBuilder shown = new StringBuilder();
            for (GoodsListItemBean item : fragment.goodsAdapter.getData()) shown.append(shown.length() == 0 ? "" : ",").append(item.getId());
            return shown.toString().equals(ids);
        });
    }

    /**
     * The choice is looked up in the latest dialog, which is the one the filter click just opened.
     */
    private static void choose(GoodsSearchFragment fragment, android.view.View filter, int choice) {
        click(filter);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    @Test
    public void searchFiltersByKeywordAgeSexAndPlace() throws Exception {
        owner("100025", "广东省", "广州市", "1", 35);
        owner("100026", "浙江省", "杭州市", "2", 25);
        addGoods("1", "100025");
        addGoods("2", "100026").put("title", "台灯");
        com.peltemex.city.goods.GoodsSearchActivity activity = Robolectric.buildActivity(com.peltemex.city.goods.GoodsSearchActivity.class).setup().get();
        GoodsSearchFragment fragment = activity.fragment;
        shows(fragment, "2,1");
        // A keyword padded with spaces still matches only goods 2, and the empty keyword that
        // follows brings both back.
        search(activity.searchBar, " 台灯 ");
        shows(fragment, "2");
        search(activity.searchBar, "");
        shows(fragment, "2,1");

        choose(fragment, fragment.ageView, R.id.age30_40);
        shows(fragment, "1");
        assertEquals("30-40岁", fragment.ageView.getText().toString());
        // common_layout is the any-value entry of each filter dialog. Choosing it clears the age
        // filter before the sex filter is set, and owner sex "2" matches the female choice.
        choose(fragment, fragment.ageView, R.id.common_layout);
        choose(fragment, fragment.sexView, R.id.female_layout);
        shows(fragment, "2");
        choose(fragment, fragment.sexView, R.id.common_layout);
        shows(fragment, "2,1");

        click(fragment.locationView);
        // Province entries are named without the suffix the owner's record holds, while city
        // entries keep it, and goods 1 still matches after the pick.
        int province = 0;
        while (!fragment.provinceList.get(province).getName().equals("广东")) province++;
        fragment.cityPicker.setSelectOptions(province, fragment.cityList.get(province).indexOf("广州市"));
        viewWithText(fragment.cityPicker.getDialog().getWindow().getDecorView(), "确定").performClick();
        shows(fragment, "1");
        assertEquals("广东 广州市", fragment.locationView.getText().toString());

        row(fragment.refreshView.getRecyclerView(), 0).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        activity.searchBar.findViewById(R.id.search_bar_cancel).performClick();
        ServerRule.await(activity::isFinishing);
    }

    @Test
    public void plainSearchPagesByLastIdAndOpensAResult() throws Exception {
        // 31 titles contain the keyword and one does not, so the search yields 31 rows: 30 on the
        // first page, newest first, then one more.
        for (int i = 1; i <= 31; i++) addGoods(String.valueOf(i), "100025").put("title", "书" + i);
        addGoods("40", "100025").put("title", "台灯");
        GoodsSearchActivity activity = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        search(activity.searchBar, "书");
        ServerRule.await(() -> activity.searchAdapter.getData().size() == 30);
        List<GoodsItemBean> rows = activity.searchAdapter.getData();
        assertEquals("书31", rows.get(0).getTitle());
        // Reaching row 30 requests the next page, which holds only the oldest match.
        row(activity.resultList.getRecyclerView(), 30);
        // rows is the adapter's own list, so it grows in place to 31.
        ServerRule.await(() -> rows.size() == 31);
        assertEquals("书1", rows.get(30).getTitle());

        row(activity.resultList.getRecyclerView(), 2).performClick();
        // Rows run 31, 30, 29, so row 2 is goods 29.
        assertEquals("29", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        activity.searchBar.findViewById(R.id.search_bar_cancel).performClick();
        ServerRule.await(activity::isFinishing);
    }
}
