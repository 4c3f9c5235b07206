/*
 * Lets the user recharge another user's account. The query button looks up the typed ID and shows
 * that user's name along with the current user's balance. The submit button sends the typed ID and
 * amount; on success it clears the amount and repeats the lookup, so the balance shown stays
 * current. The rule text is fetched once when the page opens.
 */
package com.peltemex.city.mine.wallet;

import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.city.R;
import com.peltemex.city.baseview.BaseActivity;
import com.peltemex.city.beans.ChargeInfoBean;
import com.peltemex.city.beans.DelegateChargeRuleBean;

import app.city.api.ApiClient;
import app.city.api.HttpCallback;

/**
 * 代充: recharge another user's account from the balance. The user is looked up by ID (its name and
 * my balance shown), then charged the typed amount; the rules are shown below.
 */
public class DelegateCharge1Activity extends BaseActivity {

    public EditText uidEdit;
    public EditText priceEdit;
    public TextView usernameText;
    public TextView balanceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delegate_charge_activity);
        initToolbar();

        uidEdit = findViewById(R.id.uid);
        priceEdit = findViewById(R.id.price);
        usernameText = findViewById(R.id.username);
        balanceText = findViewById(R.id.balance);
        // Submit reads the ID field itself rather than the looked-up user. The name shown
        // therefore matches the charged user only if the ID was not edited after the query.
        findViewById(R.id.query).setOnClickListener(view -> loadInfo());
        findViewById(R.id.submit).setOnClickListener(view -> submit());

        ApiClient.fetchDelegateRule(getApplicationContext(), new HttpCallback<DelegateChargeRuleBean>(getApplicationContext()) {
            @Override
            public void onSuccess(DelegateChargeRuleBean rule) {
                ((TextView) findViewById(R.id.rule)).setText(Html.fromHtml(rule.getHtml()));
            }
        });
    }

    private void loadInfo() {
        ApiClient.fetchChargeInfo(getApplicationContext(), uidEdit.getText().toString(), new HttpCallback<ChargeInfoBean>(getApplicationContext()) {
            @Override
            public void onSuccess(ChargeInfoBean info) {
                usernameText.setText(info.getUsername());
                // The balance shown is the current user's, returned together with the looked-up
                // name.
                balanceText.setText(info.getMy_balance());
            }

            @Override
            public void onError(Throwable e, String msg) {
                showToast(msg);
            }
        });
    }

    private void submit() {
        // The ID and the amount are sent as typed, with no check here; a failure shows the
        // callback's message.
        ApiClient.createDelegateCharge(getApplicationContext(), uidEdit.getText().toString(), priceEdit.getText().toString(), new HttpCallback<Object>(getApplicationContext()) {
            @Override
            public void onSuccess(Object result) {
                showToast("代充成功");
                priceEdit.setText("");
                // Repeats the lookup with the ID field's current text, which refreshes the balance
                // after the charge.
                loadInfo();
            }

            @Override
            public void onError(Throwable e, String msg) {
                showToast(msg);
            }
        });
    }
}
