package com.peltemex.city;

import android.app.Application;
import android.content.Context;

import app.ui.widgets.AppPrefs;

/**
 * The application: holds the context that screens and helpers read statically.
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppPrefs.appContext = context;
    }
}
