/*
 * Shows a title and an HTML fragment that arrive as Intent extras. start() puts both into the
 * Intent. onCreate wires the title bar's back icon and renders the HTML into a TextView. A missing
 * or empty title or body shows a toast and closes the screen instead.
 */
package com.peltemex.city.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.view.CommonTitleBar;

import app.client.common.ActivityHelper;

public class HtmlShowActivity extends BaseActivity {

    public CommonTitleBar titleBar;
    public TextView content;

    private void initTitleBar() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        // The left icon simply finishes the activity, which returns to the previous screen.
        titleBar.setLeftIconOnClickListener((View v) -> finish());
    }

    public static void start(Activity activity, String title, String html) {
        Intent intent = new Intent(activity, com.peltemex.city.mine.HtmlShowActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", html);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_show_activity);
        initToolbar();
        ActivityHelper.setup(this);
        initTitleBar();
        content = (TextView) findViewById(R.id.content);
        String title = getIntent().getStringExtra("title");
        String html = getIntent().getStringExtra("content");
        // Both extras must be non-null and non-empty. For example, a valid title with an empty ""
        // body still shows the toast and finishes.
        if (title == null || html == null || "".equals(title) || "".equals(html)) {
            showToast("获取信息失败");
            finish();
        } else {
            titleBar.setTitle(title);
            // Html.fromHtml turns the markup into styled Spanned text, so the tags themselves are
            // not shown.
            content.setText(Html.fromHtml(html));
        }
    }
}
