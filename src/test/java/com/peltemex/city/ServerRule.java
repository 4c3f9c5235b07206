package com.peltemex.city;

import android.content.Context;

import cityserver.CityServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server on a free port for each test, points the app's settings at it, stops it after. */
public class ServerRule extends ExternalResource {
    public CityServer server;

    @Override
    protected void before() throws Throwable {
        server = CityServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("city_prefs", Context.MODE_PRIVATE).edit()
                .putString("api_host", server.baseUrl()).commit();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
