/*
 * Takes an amount in recharge_money_et, filtered by MoneyValueFilter, and sends it with
 * SPCapitalRequest.recharge. The String the server answers with is passed, together with the
 * amount, to SPPayListActivity.action, and this screen then closes.
 */
package com.evsalix.xzy.activity.person.catipal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPPayListActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.widget.MoneyValueFilter;

/**
 * Top-up: shows the balance it was given ("usermoney"), takes an amount, has the server create a
 * top-up order and goes on to pay it in SPPayListActivity.
 */
public class SPTopUpActivity extends SPBaseActivity {

    private EditText moneyEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "充值");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        super.init();
    }

    @Override
    public void initSubViews() {
        moneyEt = (EditText) findViewById(R.id.recharge_money_et);
        moneyEt.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Without a "usermoney" extra the balance reads as 0.
        String userMoney = getIntent().getStringExtra("usermoney");
        ((TextView) findViewById(R.id.usermoney_tv)).setText("当前余额：" + (userMoney == null ? "0" : userMoney) + "元");
    }

    @Override
    public void initEvent() {
        findViewById(R.id.recharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    @Override
    public void initData() {
    }

    private void recharge() {
        final String money = moneyEt.getText().toString().trim();
        // The amount is trimmed first, so an entry of only spaces counts as empty.
        if (money.isEmpty()) {
            showToast("请输入充值金额");
            return;
        }
        // Double.valueOf reads the text as a decimal number, and amounts of zero or less are
        // refused, for example "0" or "0.00".
        if (Double.valueOf(money) <= 0) {
            showToast("充值金额必须大于0");
            return;
        }
        // The loading toast is hidden on both success and failure.
        showLoadingSmallToast();
        SPCapitalRequest.recharge(money, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // The response must be a String. It goes to the pay list together with the trimmed
                // amount and the flag true.
                SPPayListActivity.action(SPTopUpActivity.this, (String) response, money, true);
                // Finishing here means leaving the pay list does not come back to this form.
                finish();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                // On failure the form stays open and keeps the amount.
                showFailedToast(msg);
            }
        });
    }
}
