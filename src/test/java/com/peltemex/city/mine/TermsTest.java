/*
 * Tests which address the terms web page loads. The publish screen's pledge row opens the server's
 * pledge H5 page, titled with its name and served with status 200. An intent without a URL falls
 * back to the user standard page of the configured API host. Before each test, a config naming the
 * test server as api_host is stored so both addresses are built from it.
 */
package com.peltemex.city.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.ServerRule;
import com.peltemex.city.beans.ConfigBean;
import com.peltemex.city.mine.goods.PublishGoodsActivity;

import app.ui.widgets.AppPrefs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void storeConfig() {
        ConfigBean config = new ConfigBean();
        config.api_host = rule.server.baseUrl();
        AppPrefs.put(RuntimeEnvironment.getApplication(), AppPrefs.CONFIG, config);
    }

    private TermsActivity open(Intent intent) {
        return Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
    }

    private static String loaded(TermsActivity terms) {
        // Reads the URL last handed to the page's WebView, as Robolectric records it, because no
        // page is rendered.
        return shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void pledgeRowOpensTheServersPledgePage() throws Exception {
        PublishGoodsActivity publish = Robolectric.buildActivity(PublishGoodsActivity.class).setup().get();
        publish.findViewById(R.id.user_rule).performClick();
        TermsActivity terms = open(shadowOf(publish).getNextStartedActivity());
        assertEquals(rule.server.baseUrl() + "/page/h5?dir=tc&id=chengnuoshu", loaded(terms));
        assertEquals("承诺书", ((TextView) terms.findViewById(R.id.title_bar_title)).getText().toString());
        // The loaded address is fetched over HTTP to prove the server serves a page containing the
        // pledge title, not only that the URL was built.
        HttpURLConnection page = (HttpURLConnection) new URL(loaded(terms)).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertEquals(200, page.getResponseCode());
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("承诺书"));
        }
    }

    @Test
    public void withoutUrlTheTermsPageOfTheApiHostShows() {
        TermsActivity terms = open(new Intent(RuntimeEnvironment.getApplication(), TermsActivity.class));
        assertEquals(rule.server.baseUrl() + "/user/standard", loaded(terms));
    }
}
