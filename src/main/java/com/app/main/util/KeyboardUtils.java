/*
 * Delegates showing the keyboard for a field entirely to ImageLoader.setupEditText.
 */
package com.app.main.util;

import android.widget.EditText;

import oss.upload.ImageLoader;

public class KeyboardUtils {

    public static void showKeyboard(EditText editText) {
        ImageLoader.setupEditText(editText);
    }
}
