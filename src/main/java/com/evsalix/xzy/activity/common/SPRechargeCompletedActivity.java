/*
 * Reads everything it shows from its intent and makes no request. The link hands SPMainActivity a
 * tab index and then closes this screen.
 */
package com.evsalix.xzy.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;

/**
 * A paid order: the amount paid ("pay_money"); its link goes back to the person tab.
 */
public class SPRechargeCompletedActivity extends SPBaseActivity {

    TextView payMoneyTv;
    TextView checkOrderTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "支付完成");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_completed);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        // The extra is shown after a yuan sign, so "50.00" reads ¥50.00; the text is neither
        // formatted nor checked here.
        payMoneyTv.setText("¥" + getIntent().getStringExtra("pay_money"));
    }

    @Override
    public void initEvent() {
        checkOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SPRechargeCompletedActivity.this, SPMainActivity.class);
                intent.putExtra("selectIndex", SPMainActivity.TAB_PERSON);
                startActivity(intent);
                // Finishing means that going back from the main screen does not land on this paid
                // page again.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
