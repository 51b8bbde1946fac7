/*
 * Reads the order number, amount and top-up flag from the intent in initSubViews, shows them with
 * the user's balance, and preselects a payment method. select keeps payCode and the four check
 * marks in step, and onViewClicked either switches the method or starts pay. pay shows a loading
 * dialog, then either asks the server to pay from the balance or hands the order to BillingService
 * and, on a reported payment, asks the server for the order's status. Both server paths report to
 * the same pair of listeners.
 */
package com.evsalix.xzy.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import billing.BillingService;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.model.person.SPUser;

/**
 * Pays an order: from the balance (the server's own work; not offered for a top-up) or through
 * UnionPay, Alipay or WeChat. A paid order opens SPRechargeCompletedActivity with the amount.
 */
public class SPPayListActivity extends SPBaseActivity {

    TextView payMoneyTv;
    TextView orderIdTv;
    ImageView balanceCheck;
    ImageView unionpayCheck;
    ImageView alipayCheck;
    ImageView weixinCheck;
    Button payBtn;
    LinearLayout balanceLl;
    LinearLayout unionpayLl;
    LinearLayout alipayLl;
    LinearLayout weixinLl;
    TextView moneyTv;

    /**
     * The balance's own code, used only in this class; the other three codes come from
     * BillingService.
     */
    private static final String BALANCE = "balance";

    private String orderSn;
    private String orderAmount;
    private String payCode;

    /** Opens the payment of order orderSn over amount yuan; recharge: a top-up order. */
    public static void action(Activity activity, String orderSn, String amount, boolean recharge) {
        Intent intent = new Intent(activity, SPPayListActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("order_amount", amount);
        intent.putExtra("is_recharge", recharge);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "支付订单");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        orderSn = getIntent().getStringExtra("order_sn");
        orderAmount = getIntent().getStringExtra("order_amount");
        payMoneyTv.setText("¥" + orderAmount);
        orderIdTv.setText(orderSn);
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        // With no login user, the balance is shown as 0.
        moneyTv.setText("可用余额：¥" + (user == null ? "0" : user.getUserMoney()));
        boolean recharge = getIntent().getBooleanExtra("is_recharge", false);
        // A top-up cannot be paid from the balance it tops up.
        balanceLl.setVisibility(recharge ? View.GONE : View.VISIBLE);
        // A top-up starts on Alipay because the balance row is hidden; any other order starts on
        // the balance.
        select(recharge ? BillingService.ALIPAY : BALANCE);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    /**
     * Stores the chosen code and shows only its check mark. INVISIBLE rather than GONE keeps the
     * rows from shifting when the selection changes.
     */
    private void select(String code) {
        payCode = code;
        balanceCheck.setVisibility(BALANCE.equals(code) ? View.VISIBLE : View.INVISIBLE);
        unionpayCheck.setVisibility(BillingService.UNIONPAY.equals(code) ? View.VISIBLE : View.INVISIBLE);
        alipayCheck.setVisibility(BillingService.ALIPAY.equals(code) ? View.VISIBLE : View.INVISIBLE);
        weixinCheck.setVisibility(BillingService.WEIXIN.equals(code) ? View.VISIBLE : View.INVISIBLE);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_ll:
                select(BALANCE);
                break;
            case R.id.unionpay_ll:
                select(BillingService.UNIONPAY);
                break;
            case R.id.alipay_ll:
                select(BillingService.ALIPAY);
                break;
            case R.id.weixin_ll:
                select(BillingService.WEIXIN);
                break;
            case R.id.pay_btn:
                pay();
                break;
        }
    }

    private void pay() {
        // The dialog stays up until one of the two listeners or the unpaid branch below hides it.
        showLoadingSmallToast();
        if (BALANCE.equals(payCode)) {
            SPCapitalRequest.balancePay(orderSn, paidListener, failureListener);
            return;
        }
        // The order number, amount and the server's notify URL go to BillingService, which answers
        // only with whether the payment went through.
        BillingService.pay(payCode, orderSn, orderAmount, SPCapitalRequest.getPayNotifyUrl(), new BillingService.Callback() {
            @Override
            public void onResult(boolean paid) {
                if (paid) {
                    // The server decides: it has the payment service's report of the order.
                    SPCapitalRequest.getPayStatus(orderSn, paidListener, failureListener);
                } else {
                    hideLoadingSmallToast();
                    showToast("支付未完成");
                }
            }
        });
    }

    /**
     * Shared by the balance payment and the status check. It passes the amount to the completion
     * screen and finishes this one, so pressing Back does not return to the paid order.
     */
    private final SPSuccessListener paidListener = new SPSuccessListener() {
        @Override
        public void onResponse(String msg, Object response) {
            hideLoadingSmallToast();
            Intent intent = new Intent(SPPayListActivity.this, SPRechargeCompletedActivity.class);
            intent.putExtra("pay_money", orderAmount);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Hides the dialog and shows the failure message. The chosen method stays selected, so the
     * user can press pay again.
     */
    private final SPFailureListener failureListener = new SPFailureListener() {
        @Override
        public void onResponse(String msg, int errorCode) {
            hideLoadingSmallToast();
            showFailedToast(msg);
        }
    };
}
