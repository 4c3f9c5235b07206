/*
 * Stand-in for Android-PickerView 4.1.8 (com.contrarywind:Android-PickerView is not served): told the
 * chosen index of each column when the options picker is submitted.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
