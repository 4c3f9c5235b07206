/*
 * Shows a splash layout and posts SplashNavigateRunnable 100 ms later. It also asks at runtime for
 * storage, camera and microphone permissions through RxPermissions and sends the result to
 * PermissionResultCallback. Because requestPermissions is private, the static
 * requestAppPermissions lets other classes start that request.
 */
package com.peltemex.city.messageui.activity;

import androidx.annotation.Nullable;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.peltemex.city.R;

import app.city.core.chat.activity.PermissionResultCallback;
import app.city.core.chat.activity.SplashNavigateRunnable;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends AppCompatActivity {
    private void requestPermissions() {
        RxPermissions requester = new RxPermissions(this);
        // RxPermissions' request emits one combined boolean, which is true only when all four
        // permissions are granted.
        requester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA
                ,Manifest.permission.RECORD_AUDIO)
                .subscribe(new PermissionResultCallback(this));
    }

    public static void requestAppPermissions(SplashActivity activity){
       activity.requestPermissions();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Handler handler = new Handler();
        // The Handler is created on the main thread here, so the runnable also runs there after
        // 100 ms.
        handler.postDelayed(new SplashNavigateRunnable(this), 100);
        // Logs the character at code point 0x1F60E under the tag "chatui"; toChars returns a
        // surrogate pair because the value is above 0xFFFF.
        Log.d("chatui",new String(Character.toChars(0x1F60E))) ;
    }

}
