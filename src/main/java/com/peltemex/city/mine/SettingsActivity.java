/*
 * Builds the screen in onCreate and wires each row to one action. The cache size is read once, and
 * the clear listener gets the same TextView. The two document rows fetch through ApiClient, and
 * the block-list row opens its activity.
 */
package com.peltemex.city.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.mine.blocklist.BlackListActivity;

import app.city.api.ApiClient;
import app.city.api.MessageSocket;
import app.mine.ui.CacheClearListener;
import app.mine.ui.UserPrivateCallback;
import app.mine.ui.UserRuleCallback;
import app.ui.widgets.AppPrefs;
import oss.upload.ClearCacheHelper;

/**
 * 设置: cache size and clearing, the user agreement and the privacy policy, the block list, and
 * logging out (the stored user is cleared and the login state change is posted).
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        initToolbar();
        TextView cacheSize = findViewById(R.id.cache_size);
        cacheSize.setText(ClearCacheHelper.getCacheSize(this));
        // The TextView is handed to the listener so the clear result can be reflected in the
        // figure shown.
        findViewById(R.id.clear_cache).setOnClickListener(v -> ClearCacheHelper.clearCache(this, new CacheClearListener(this, cacheSize)));
        // The requests take the application context, while each callback also receives this
        // activity.
        findViewById(R.id.user_rule).setOnClickListener(v -> ApiClient.fetchUserRule(getApplicationContext(), new UserRuleCallback(this, getApplicationContext())));
        findViewById(R.id.user_private).setOnClickListener(v -> ApiClient.fetchUserPrivate(getApplicationContext(), new UserPrivateCallback(this, getApplicationContext())));
        findViewById(R.id.black_list).setOnClickListener(v -> startActivity(new Intent(this, BlackListActivity.class)));
        findViewById(R.id.logout).setOnClickListener(v -> {
            // The reverse of LoginCallback's order: the user is cleared, the socket closed, then
            // the event posted, so subscribers reacting to "logout" find no stored user.
            AppPrefs.saveUser(this, null);
            MessageSocket.close();
            RxBus.getDefault().post("logout", "user_login_state_changed");
            finish();
        });
    }
}
