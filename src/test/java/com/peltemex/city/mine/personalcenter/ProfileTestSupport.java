package com.peltemex.city.mine.personalcenter;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.city.ServerRule;
import com.peltemex.city.mine.ImageCutActivity;

/** Answers the picker and crop screens a screen starts. */
class ProfileTestSupport {
    /** Answers the picker with a fresh picture, then the crop screen with the same picture. */
    static void pickAndCrop(Activity activity) throws Exception {
        String picture = ServerRule.picture("picked.png", 300, 300);
        ServerRule.answer(activity, ServerRule.picked(picture));
        ServerRule.answer(activity, new Intent().putExtra(ImageCutActivity.RESULT_KEY_IMAGE_PATH, picture));
    }
}
