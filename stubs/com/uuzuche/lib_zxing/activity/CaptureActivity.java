/*
 * Stand-in for lib_zxing (cn.yipianfengye.android:zxing-library is not served). The camera is a
 * device, so this scanner screen reads its frame from the picture its Intent's data Uri names (file:
 * or content:) and decodes it with zxing core. It answers RESULT_OK with "result_type" 1 and the
 * text in "result_string", or "result_type" 2 when there is no picture or no code in it. The view
 * (a scan frame over black, with a hint) is built in code.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

public class CaptureActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(Math.max(1, ZXingLibrary.screenWidthPx / 160), Color.GREEN);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ZXingLibrary.screenWidthPx * 2 / 3, ZXingLibrary.screenWidthPx * 2 / 3, Gravity.CENTER);
        View frameView = new View(this);
        frameView.setBackground(frame);
        root.addView(frameView, frameParams);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("将二维码放入框内，即可自动扫描");
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        hintParams.bottomMargin = ZXingLibrary.screenWidthPx / 4;
        root.addView(hint, hintParams);
        setContentView(root);
        root.post(this::analyze);
    }

    private void analyze() {
        String text = decode(getIntent().getData());
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", text != null ? 1 : 2);
        bundle.putString("result_string", text != null ? text : "");
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    private String decode(Uri picture) {
        if (picture == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(image).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
