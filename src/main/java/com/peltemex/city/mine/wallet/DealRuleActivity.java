/*
 * Shows the wallet's trading rules: when the page is created it requests the rule text once and
 * renders it as HTML into the rule view.
 */
package com.peltemex.city.mine.wallet;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.RuleBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

/**
 * 交易规则: the wallet's rules from /my_wallet/rule.
 */
public class DealRuleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_rule_activity);
        initToolbar();

        // Only success is handled here, so after a failed request the rule view keeps whatever
        // text it already held.
        ApiClient.fetchRule(getApplicationContext(), new HttpCallback<RuleBean>(getApplicationContext()) {
            @Override
            public void onSuccess(RuleBean rule) {
                ((TextView) findViewById(R.id.rule)).setText(Html.fromHtml(rule.getHtml()));
            }
        });
    }
}
