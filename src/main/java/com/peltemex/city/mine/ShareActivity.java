/*
 * Starts the share-info request in onCreate and keeps the answer in shareInfo. The share button
 * does nothing until that callback fills shareInfo and the two text views. A failed request leaves
 * shareInfo null and toasts the server message or a default one.
 */
package com.peltemex.city.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.ShareInfoBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;
import app.city.core.share.ShareUtils;

/**
 * 邀请推广: the user's invite code and link from /share/tcIndex, shared through the system share
 * sheet.
 */
public class ShareActivity extends BaseActivity {
    public ShareInfoBean shareInfo;

    /**
     * Static helper, so callers need not build the Intent themselves.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        initToolbar();
        findViewById(R.id.share).setOnClickListener(v -> {
            // Nothing to share until the page has loaded.
            if (shareInfo != null) {
                // Shares the link and puts the code in the text, so code AB12 gives 我的邀请码：AB12.
                ShareUtils.share(this, shareInfo.getShare_url(), "我的邀请码：" + shareInfo.getCode());
            }
        });
        // The anonymous callback holds this activity and writes its views directly when the answer
        // arrives.
        ApiClient.fetchShareInfo(getApplicationContext(), new HttpCallback<ShareInfoBean>(getApplicationContext()) {
            @Override
            public void onSuccess(ShareInfoBean info) {
                shareInfo = info;
                ((TextView) findViewById(R.id.code)).setText(info.getCode());
                ((TextView) findViewById(R.id.share_url)).setText(info.getShare_url());
            }

            @Override
            public void onError(Throwable e, String msg) {
                showToast(msg != null ? msg : "获取信息失败");
            }
        });
    }
}
