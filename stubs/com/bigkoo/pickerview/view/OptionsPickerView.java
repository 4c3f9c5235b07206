/*
 * Stand-in for Android-PickerView 4.1.8 (com.contrarywind:Android-PickerView is not served): a linked
 * two-column options picker. The second column shows the list that belongs to the item chosen in
 * the first; submit hands both indexes (and 0 for the third) to OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * In this stub the columns are Android NumberPickers, while the library draws its own WheelView
 * wheels.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        column1 = addColumn((picker, oldVal, newVal) -> {
            option1 = newVal;
            refresh();
        });
        column2 = addColumn((picker, oldVal, newVal) -> option2 = newVal);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    private void refresh() {
        if (options1Items == null) {
            return;
        }
        fill(column1, texts(options1Items), option1);
        option1 = column1.getValue();
        List<T> items2 = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        fill(column2, texts(items2), option2);
        option2 = column2.getValue();
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData() {
        // Calls the listener with no null check, while the library skips the call when no listener
        // is set.
        mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, 0, clickView);
    }
}
