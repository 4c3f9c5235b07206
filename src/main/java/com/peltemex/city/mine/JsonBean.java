/*
 * Holds one top-level entry for a cascading picker: its name, which is also the text the picker
 * shows, a list of cities, and for each city a list of area names. The accessors for the city list
 * are named getCityList and setCityList, while the field itself is called city.
 */
package com.peltemex.city.mine;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {

        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }

    /**
     * 选择器中显示的文字
     */
    @Override
    public String getPickerViewText() {

        // Returns the same value as getName, which is null if no name was set.
        return this.name;
    }
}
