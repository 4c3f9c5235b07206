package app.client.main.mine;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltemex.city.mine.TermsActivity;

/**
 * Keeps links inside the terms screen; when the page itself fails to load, says so and closes the
 * screen once the message is dismissed.
 */
public class TermsWebViewClient extends WebViewClient {
    public final TermsActivity activity;

    public TermsWebViewClient(TermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            TermsActivity.showMessageDialog(activity, "页面加载失败", dialog -> activity.finish());
        }
    }
}
