package app.client.main.mine;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peltemex.city.R;
import com.peltemex.city.mine.TermsActivity;
import com.peltemex.city.view.CommonTitleBar;

/**
 * Shows the page's loading progress on the screen's progress bar (hidden once loaded) and, when
 * the screen was opened without a title, the page's own title.
 */
public class TermsWebChromeClient extends WebChromeClient {
    public final TermsActivity activity;
    public final String title;

    public TermsWebChromeClient(TermsActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        TermsActivity.getProgressBar(activity).setProgress(newProgress);
        TermsActivity.getProgressBar(activity).setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String pageTitle) {
        if (title == null) {
            ((CommonTitleBar) activity.findViewById(R.id.toolbar)).setTitle(pageTitle);
        }
    }
}
