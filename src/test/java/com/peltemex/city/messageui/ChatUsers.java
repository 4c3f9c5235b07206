package com.peltemex.city.messageui;

import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.UserBean;

import app.ui.widgets.AppPrefs;
import oss.upload.PictureOssUploader;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** The chat tests' set-up: a seeded user signed in as the login screen stores one, no upload client of an earlier server. */
class ChatUsers {
    static void signIn(ServerRule rule, String uid) {
        Map<String, String> u = rule.server.find("uid", uid);
        u.put("auth_code", "code" + uid);
        UserBean user = new UserBean();
        user.uid = uid;
        user.username = u.get("username");
        user.auth_code = u.get("auth_code");
        AppPrefs.saveUser(RuntimeEnvironment.getApplication(), user);
        PictureOssUploader.stsInfo = null;
        PictureOssUploader.ossClient = null;
    }
}
