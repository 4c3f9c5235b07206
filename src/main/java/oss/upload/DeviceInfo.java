package oss.upload;

import java.util.UUID;

import app.ui.widgets.AppPrefs;

/**
 * The device id sent with every request: a random id made on first use and kept in AppPrefs.
 */
public class DeviceInfo {
    public static String getDeviceId() {
        String id = AppPrefs.getString("device_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            AppPrefs.putString("device_id", id);
        }
        return id;
    }
}
