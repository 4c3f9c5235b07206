/*
 * Stand-in for Android-PickerView 4.1.8's wheelview (com.contrarywind:wheelview is not served): an
 * item that gives the text the picker shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
