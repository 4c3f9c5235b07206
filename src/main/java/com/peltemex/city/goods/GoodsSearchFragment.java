/*
 * Shows goods search results in a two-column paged grid, with gender, age and location filters in
 * a header row. onCreateView builds the list and adapter and wires each header label to its
 * picker. It also loads the province/city tree from the province.json asset into parallel lists.
 * Each filter choice stores a code or a name in a field and then calls fetchPage(true). fetchPage
 * sends the keyword, province, city, gender and age codes, a page number and a page size of 30 to
 * ApiClient.searchGoodsList. search stores a new keyword and can trigger the same refresh.
 */
package com.peltemex.city.goods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.peltemex.city.R;
import com.peltemex.city.baseview.MyGridLayoutManager;
import com.peltemex.city.mine.JsonBean;
import com.peltemex.city.view.refreshrecycler.RefreshableRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.ui.widgets.ItemSpacingDecoration;
import app.ui.widgets.LoadMoreView;
import app.goods.GoodsFilterPickerListener;
import app.goods.GoodsListFragment;
import app.goods.GoodsSearchItemClickListener;
import app.goods.GoodsSearchLoadCallback;
import app.city.api.ApiClient;
import oss.upload.DensityUtils;
import oss.upload.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 搜索界面
 */
public class GoodsSearchFragment extends GoodsListFragment {
    public String searchKeyword;
    /**
     * Filter codes go to the search API as strings. The 不限 rows set "0", and the picker options
     * set "1" to "3".
     */
    public String genderCode = "0";
    public String ageCode = "0";
    /**
     * Both are null until set through setProvince or setCity, and they are passed to the search
     * request as they stand.
     */
    public String province;
    public String city;

    public Dialog genderDialog;
    public Dialog ageDialog;
    public TextView locationView;
    public TextView ageView;
    public TextView sexView;
    public TextView tipView;

    /**
     * Indexed by province: provinceList.get(i) pairs with cityList.get(i) and areaList.get(i).
     * Index 0 is the 不限 entry that parseProvinceJson puts first.
     */
    public List<JsonBean> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    /**
     * Holds one district list per kept city. Each city column in cityList has an extra 不限 at its
     * head, so for ordinary cities cityList[i][j] matches areaList[i][j-1]. setPicker uses only
     * the first two levels.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    public OptionsPickerView cityPicker;

    /**
     * Left empty; all view setup happens in onCreateView.
     */
    @Override
    public void onViewReady() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_goods_search, null);

        refreshView = (RefreshableRecyclerView) root.findViewById(R.id.recyclerView);

        goodsAdapter = new GoodsListAdapter(getContext(), new ArrayList<>());
        goodsAdapter.setLoadMoreView(new LoadMoreView());
        goodsAdapter.setEmptyView(ImageLoader.createEmptyView(getActivity(), getEmptyHint()));
        goodsAdapter.setOnItemClickListener(new GoodsSearchItemClickListener(this));
        // The 4 dp gap is converted to pixels for the device density.
        refreshView.getRecyclerView().addItemDecoration(new ItemSpacingDecoration(DensityUtils.dpToPx(getContext(), 4F)));
        refreshView.setLayoutManager(new MyGridLayoutManager(getContext(), 2));
        refreshView.setAdapter(goodsAdapter);
        refreshView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshView.setEnableRefresh(isRefreshEnabled());
        // Load events from the list go to the inherited loadData.
        refreshView.setOnLoadListener(this::loadData);

        View headerView = root.findViewById(R.id.header);
        locationView = (TextView) headerView.findViewById(R.id.tv_location);
        ageView = (TextView) headerView.findViewById(R.id.tv_age);
        sexView = (TextView) headerView.findViewById(R.id.tv_sex);
        locationView.setOnClickListener(v -> showLocationPicker());
        ageView.setOnClickListener(v -> showAgePicker());
        sexView.setOnClickListener(v -> showGenderPicker());

        // Must run before the location picker first opens, because showLocationPicker builds its
        // columns from these lists.
        loadProvinces();

        return root;
    }

    /**
     * The asset's lines are joined without newlines, which is harmless for JSON. If reading fails,
     * the partial text goes on to parseProvinceJson. If that text can't be parsed as an array, the
     * list comes back empty and no cities are added.
     */
    private void loadProvinces() {
        Context context = getActivity();
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("province.json")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<JsonBean> jsonBean = parseProvinceJson(builder.toString());//用Gson 转成实体
        this.provinceList = jsonBean;

        for (int k = 0; k < jsonBean.size(); k++) {
            ArrayList<String> cList = new ArrayList<>();
            ArrayList<ArrayList<String>> ssl = new ArrayList<>();
            // Every province's city column starts with 不限, so picking index 0 means no city
            // filter.
            cList.add("不限");
            if (jsonBean.get(k).getCityList() == null) {
                ArrayList<String> ssl1 = new ArrayList<>();
                ssl1.add("不限");
                ssl.add(ssl1);
            } else {
                for (int l = 0; l < jsonBean.get(k).getCityList().size(); l++) {//遍历该省份的所有城市
                    String cityName = jsonBean.get(k).getCityList().get(l).getName();
                    // Cities named 其他 are left out of both the city column and areaList.
                    if ("其他".equals(cityName)) {
                        continue;
                    }
                    ArrayList<String> ssl1 = new ArrayList<>();

                    // A city with a null or empty area list gets a single 不限 row, so each city
                    // keeps at least one district entry.
                    if (jsonBean.get(k).getCityList().get(l).getArea() == null
                            || jsonBean.get(k).getCityList().get(l).getArea().size() == 0) {
                        ssl1.add("不限");
                    } else {
                        ssl1.addAll(jsonBean.get(k).getCityList().get(l).getArea());
                    }
                    ssl.add(ssl1);
                    // 直辖市和特别行政区直接列出其下辖区
                    if (cityName.contains("北京") || cityName.contains("天津") || cityName.contains("上海") || cityName.contains("重庆") || cityName.contains("香港")
                            || cityName.contains("澳门")) {
                        // Here the districts take the city's place in the picker column, so the
                        // chosen "city" can be a district name. For example, a city with districts
                        // A and B gives a column of [不限, 不限-free A, B] only in the sense that A
                        // and B appear where the city name would; the column reads [不限, A, B]
                        // while areaList still gets a single row, and the two lists no longer line
                        // up by index.
                        cList.addAll(ssl1);
                    } else {
                        cList.add(cityName);//添加城市
                    }
                }
            }
            cityList.add(cList);
            areaList.add(ssl);
        }
    }

    /**
     * The dialog and its view are built on the first tap and reused afterwards. Window settings
     * are reapplied before every show.
     */
    private void showAgePicker() {
        if (ageDialog == null) {
            ageDialog = ImageLoader.createDialog((Context) getActivity());
            View picker = LayoutInflater.from(getActivity()).inflate(R.layout.popup_age_picker, null);
            picker.findViewById(R.id.age20_30).setOnClickListener(v -> {
                ageCode = "1";
                ageView.setText("20-30岁");
                ageDialog.dismiss();
                // Each option stores its code, updates the label, closes the dialog and reloads
                // from page 1.
                fetchPage(true);
            });
            picker.findViewById(R.id.age30_40).setOnClickListener(v -> {
                ageCode = "2";
                ageView.setText("30-40岁");
                ageDialog.dismiss();
                fetchPage(true);
            });
            picker.findViewById(R.id.age40_50).setOnClickListener(v -> {
                ageCode = "3";
                ageView.setText("40-50岁");
                ageDialog.dismiss();
                fetchPage(true);
            });
            picker.findViewById(R.id.common_layout).setOnClickListener(v -> {
                ageCode = "0";
                ageView.setText("不限");
                ageDialog.dismiss();
                fetchPage(true);
            });
            picker.findViewById(R.id.cancel).setOnClickListener(v -> ageDialog.dismiss());
            ageDialog.setContentView(picker);
            // A tap on the root view outside the option rows also closes the dialog.
            picker.setOnClickListener(v -> ageDialog.dismiss());
        }
        setupDialogWindow(ageDialog);
        ageDialog.show();
    }

    private void showGenderPicker() {
        if (genderDialog == null) {
            genderDialog = ImageLoader.createDialog((Context) getActivity());
            View picker = LayoutInflater.from(getActivity()).inflate(R.layout.popup_gender_picker, null);
            picker.findViewById(R.id.male_layout).setOnClickListener(v -> {
                genderCode = "1";
                sexView.setText("男");
                genderDialog.dismiss();
                fetchPage(true);
            });
            picker.findViewById(R.id.female_layout).setOnClickListener(v -> {
                genderCode = "2";
                sexView.setText("女");
                genderDialog.dismiss();
                fetchPage(true);
            });
            // The 不限 row and its divider are switched to visible here before wiring; the age
            // picker wires its 不限 row without this step.
            picker.findViewById(R.id.common_layout).setVisibility(View.VISIBLE);
            picker.findViewById(R.id.common_divider).setVisibility(View.VISIBLE);
            picker.findViewById(R.id.common_layout).setOnClickListener(v -> {
                genderCode = "0";
                sexView.setText("不限");
                genderDialog.dismiss();
                fetchPage(true);
            });
            picker.findViewById(R.id.cancel).setOnClickListener(v -> genderDialog.dismiss());
            genderDialog.setContentView(picker);
            picker.setOnClickListener(v -> genderDialog.dismiss());
        }
        setupDialogWindow(genderDialog);
        genderDialog.show();
    }

    /**
     * The picker is built once with province and city columns, and GoodsFilterPickerListener
     * handles the confirmed choice.
     */
    private void showLocationPicker() {
        if (cityPicker == null) {
            cityPicker = new OptionsPickerBuilder(getActivity(), new GoodsFilterPickerListener(this))
                    .setTitleSize(16)
                    .setTitleText("请选择所在地")
                    .setDividerColor(getResources().getColor(R.color.mainTextColorThin))
                    .setTextColorCenter(getResources().getColor(R.color.mainTextColor333))
                    .setContentTextSize(18)
                    .setCancelColor(getResources().getColor(R.color.mainTextColor999))
                    .isDialog(true)
                    .build()
            ;
            cityPicker.setPicker(provinceList, cityList);
        }

        // Finds the indexes to preselect, defaulting to 0,0 (不限). The labeled break leaves both
        // loops at the first city match. Example: province equals provinceList[3]'s name and city
        // equals cityList[3][2], which gives setSelectOptions(3, 2). Province names were already
        // shortened by parseProvinceJson, so province must use that form to match.
        int iCurProvince = 0;
        int iCurCity = 0;
        search:
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).getName().equals(province)) {
                iCurProvince = i;
                List list = cityList.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (city.equals(list.get(j))) {
                        iCurCity = j;
                        break search;
                    }
                }
            }
        }
        cityPicker.setSelectOptions(iCurProvince, iCurCity);
        cityPicker.show();
        // Runs after show to pin the picker's container to the bottom, with 16 dp side margins and
        // a 20 dp bottom margin.
        showPopup(cityPicker);

    }

    public static String getProvince(GoodsSearchFragment fragment) {
        return fragment.province;
    }

    public static List<JsonBean> getProvinceList(GoodsSearchFragment fragment) {
        return fragment.provinceList;
    }

    public static String getCity(GoodsSearchFragment fragment) {
        return fragment.city;
    }

    public static ArrayList<ArrayList<String>> getCityList(GoodsSearchFragment fragment) {
        return fragment.cityList;
    }

    public static TextView getLocationView(GoodsSearchFragment fragment) {
        return fragment.locationView;
    }

    public static String setProvince(GoodsSearchFragment fragment, String province) {
        fragment.province = province;
        return province;
    }

    public static String setCity(GoodsSearchFragment fragment, String city) {
        fragment.city = city;
        return city;
    }

    /**
     * Does nothing when the picker has no dialog, which happens when it was not built in dialog
     * mode.
     */
    public void showPopup(BasePickerView popup) {
        if (popup == null || popup.getDialog() == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        layoutParams.leftMargin = DensityUtils.dpToPx(getActivity(), 16.0F);
        layoutParams.rightMargin = DensityUtils.dpToPx(getActivity(), 16.0F);
        layoutParams.bottomMargin = DensityUtils.dpToPx(getActivity(), 20.0F);
        popup.getDialogContainerLayout().setLayoutParams(layoutParams);
        setupDialogWindow(popup.getDialog());
    }

    /**
     * Makes the dialog window fill the screen with its content at the bottom and a light 0.1 dim
     * behind it.
     */
    private void setupDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.mainDialogBg);
            window.setWindowAnimations(-1);
            window.setGravity(Gravity.BOTTOM);

            window.setDimAmount(0.1F);
        }
    }

    @Override
    public String getEmptyHint() {
        return "没有搜索结果";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches this fragment from the default RxBus when its view is torn down.
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void fetchPage(boolean isRefresh) {
        // A refresh asks for page "1"; otherwise it asks for the next page, so a current page of 2
        // requests "3". The page size is fixed at "30".
        String currPage = isRefresh ? "1" : "" + (refreshView.getCurrentPage() + 1);
        ApiClient.searchGoodsList(
                getAppContext(),
                currPage,
                "30",
                searchKeyword,
                province,
                city,
                genderCode,
                ageCode,
                new GoodsSearchLoadCallback(this, getAppContext(), isRefresh));
    }

    /**
     * With refresh false, the keyword is only stored and is used by the next fetchPage.
     */
    public void search(String keyword, boolean refresh) {
        this.searchKeyword = keyword;
        if (refresh) {
            fetchPage(true);
        }
    }

    /**
     * json 转javabean
     */
    public ArrayList<JsonBean> parseProvinceJson(String json) {
        // The 不限 entry is added only after the array parses, so text that isn't a valid array
        // gives an empty list. Any later exception, such as a non-object element, stops the loop
        // and keeps the entries built so far.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            JsonBean unlimitBean = new JsonBean();
            unlimitBean.setName("不限");
            detail.add(unlimitBean);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                String name = entity.getName();
                // Any name containing 省 or 市 loses its last character, so "广东省" becomes "广东". The
                // check uses contains rather than endsWith, so a name with 市 in the middle is cut
                // as well.
                if (name.contains("省") || name.contains("市")) {
                    entity.setName(name.substring(0, name.length() - 1));
                }
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
