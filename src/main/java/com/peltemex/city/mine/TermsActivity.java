/*
 * Shows a web page in a WebView, with optional OK and Cancel buttons that return RESULT_OK or
 * RESULT_CANCELED to the caller. The launch helpers put "showAction", "url" and "title" extras on
 * the intent. onCreate reads those extras, sets up the title bar and WebView, and loads either the
 * given URL or the configured API host plus "/user/standard". If any step of that setup throws,
 * the same URL goes to an external ACTION_VIEW activity and this screen finishes. Static helpers
 * give other classes the progress bar, the page title and the private message dialog.
 */
package com.peltemex.city.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonTitleBar;

import app.client.common.ActivityHelper;
import app.ui.widgets.AppPrefs;
import com.app.core.dialog.MessageDialog;
import app.client.main.mine.TermsWebChromeClient;
import app.client.main.mine.TermsWebViewClient;
import app.support.text.util.StringUtils;

public class TermsActivity extends BaseActivity {

    /**
     * Read from the "showAction" extra; when true, the OK and Cancel action area is made visible.
     */
    public boolean                    showAction = false;

    public ProgressBar                progressBar;
    /**
     * A null or empty value means the default address built from the API host.
     */
    public String                     url        = null;
    /**
     * Stays null unless a "title" extra was passed; getPageTitle returns it as is.
     */
    public String                     title      = null;

    /**
     * Lets code holding only the activity show its private dialog.
     */
    public static void showMessageDialog(TermsActivity activity, String message,
                                         DialogInterface.OnDismissListener listener) {
        activity.showDialog(message, listener);
    }

    public static ProgressBar getProgressBar(TermsActivity activity) {
        return activity.progressBar;
    }

    public static String getPageTitle(TermsActivity activity) {
        return activity.title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation, WebView setup and loading share one try, so a failure at any of these steps
        // sends the page to an external browser instead.
        try {
            setContentView(R.layout.terms_activity);

            initStatusBar();
            ActivityHelper.init(this);

            showAction = getIntent().getBooleanExtra("showAction", false);
            url = getIntent().getStringExtra("url");

            String pageTitle = getIntent().getStringExtra("title");
            // Without a title extra, the title bar keeps its layout text.
            if (pageTitle != null) {
                this.title = pageTitle;
                ((CommonTitleBar) findViewById(R.id.toolbar)).setTitle(pageTitle);
            }

            // Only launchWithAction sets this, and it starts the screen for a result, so OK and
            // Cancel report back to the caller.
            if (showAction) {
                findViewById(R.id.action).setVisibility(View.VISIBLE);

                findViewById(R.id.ok).setOnClickListener(v -> {
                    setResult(RESULT_OK);
                    finish();
                });
                findViewById(R.id.cancel).setOnClickListener(v -> {
                    setResult(RESULT_CANCELED);
                    finish();
                });
            }

            // Kept in a field so that getProgressBar can return it.
            progressBar = (ProgressBar) findViewById(R.id.progress);

            WebView webView = (WebView) findViewById(R.id.web_view);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // File access is turned off three ways, while JavaScript and DOM storage stay on.
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setBuiltInZoomControls(true);
            // LOAD_NO_CACHE makes each visit fetch the page from the network.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);

            webView.setWebViewClient(new TermsWebViewClient(this));
            // The title extra is passed on as is and may be null.
            webView.setWebChromeClient(new TermsWebChromeClient(this, pageTitle));

            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            } else {
                // A null config or an empty host falls back to the built-in default host, which is
                // then followed by "/user/standard".
                String host = AppPrefs.getConfig(getApplicationContext()) != null ? AppPrefs
                        .getConfig(getApplicationContext())
                        .getApi_host() : null;
                if (TextUtils.isEmpty(host)) {
                    host = "http://api.service.example";
                }
                webView.loadUrl(host + "/user/standard");
            }
        } catch (Exception e) {
            // Fall back to opening the page in an external browser
            url = getIntent().getStringExtra("url");

            // The URL is read again because the exception may have been thrown before the field
            // was set. The default address is built the same way as in the try block.
            if (TextUtils.isEmpty(url)) {
                String api_host = AppPrefs.getConfig(getApplicationContext()) != null ? AppPrefs
                        .getConfig(getApplicationContext())
                        .getApi_host() : null;
                if (TextUtils.isEmpty(api_host)) {
                    api_host = "http://api.service.example";
                }
                url = StringUtils.concat(api_host, "/user/standard");
            }

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // resolveActivity returns null when no app handles ACTION_VIEW for this URI, so a
            // toast is shown instead of calling startActivity.
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) == null) {
                showToast("您没有安装应用");
            } else {
                startActivity(intent);
            }
            // The activity finishes in both branches, so after a setup failure it never stays on
            // screen.
            finish();
        }
    }

    /**
     * Request code 1 and no url: the default page loads with OK and Cancel shown.
     */
    public static void launchWithAction(Activity activity) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("showAction", true);
        activity.startActivityForResult(intent, 1);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("showAction", false);
        activity.startActivity(intent);
    }

    public static void launchWithUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("showAction", false);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void launchWithUrlAndTitle(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, TermsActivity.class);
        intent.putExtra("showAction", false);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * The dismiss listener is attached only when one is given.
     */
    private void showDialog(String errMsg, DialogInterface.OnDismissListener dismiss) {
        MessageDialog builder = new MessageDialog(this);
        Dialog dialog = builder.title("提示").message((CharSequence) errMsg);

        if (dismiss != null) {
            dialog.setOnDismissListener(dismiss);
        }

        dialog.show();
    }
}
