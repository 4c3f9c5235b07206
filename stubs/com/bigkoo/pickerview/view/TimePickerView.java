/*
 * Stand-in for Android-PickerView 4.1.8 (com.contrarywind:Android-PickerView is not served): a date
 * and time picker with one NumberPicker column for each field setType turns on (year, month, day,
 * hours, minutes, seconds). Each column offers only the values inside setRangDate for the fields
 * chosen before it (the days follow the month); hidden fields keep setDate's values. A turn tells
 * OnTimeSelectChangeListener; submit hands the Date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] columns = new NumberPicker[6];
    private final int[] lows = new int[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        int[] wanted = new int[6];
        for (int i = 0; i < 6; i++) {
            final int field = i;
            if (pickerOptions.type[i]) {
                columns[i] = addColumn((picker, oldVal, newVal) -> {
                    int[] values = values();
                    values[field] = lows[field] + newVal;
                    update(values);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                    }
                });
            }
            wanted[i] = pickerOptions.date.get(FIELDS[i]);
        }
        update(wanted);
    }

    private int[] values() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = current.get(FIELDS[i]);
        }
        return values;
    }

    /** Sets the date to the wanted field values, each kept inside the range, and refills the columns. */
    private void update(int[] wanted) {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        current.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int low = atStart ? start.get(field) : current.getActualMinimum(field);
            int high = atEnd ? end.get(field) : current.getActualMaximum(field);
            int value = Math.max(low, Math.min(high, wanted[i]));
            current.set(field, value);
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
            lows[i] = low;
            if (columns[i] != null) {
                int shown = field == Calendar.MONTH ? 1 : 0;
                String[] texts = new String[high - low + 1];
                for (int v = low; v <= high; v++) {
                    texts[v - low] = (v + shown) + LABELS[i];
                }
                fill(columns[i], texts, value - low);
            }
        }
    }

    @Override
    protected void returnData() {
        mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
    }
}
