/*
 * Shows the logged-in user's balance and frozen balance, and sends taps to top-up, withdrawal and
 * four account-history web pages. The history rows share the title and webUrl fields. Each click
 * sets both fields, then asks the server whether the login token is still valid. Only a successful
 * check opens the common web page with those values. An expired token leads to the login page
 * instead, and any other failure is shown as a toast.
 */
package com.evsalix.xzy.activity.person.catipal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPCommonWebActivity;
import com.evsalix.xzy.activity.shop.WalletCashActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPUtils;

/**
 * Handles clicks for every bound control itself. The view fields are filled by ButterKnife.bind in
 * onCreate and are null before that.
 */
public class SPAccountManageActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.frozen_balance_tv)
    TextView frozenBalanceTv;
    @BindView(R.id.top_up_tv)
    TextView topUpTv;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.balance_detail_view)
    RelativeLayout balanceDetailView;
    @BindView(R.id.point_detail_view)
    RelativeLayout pointDetailView;
    @BindView(R.id.recharge_history_view)
    RelativeLayout rechargeHistoryView;
    @BindView(R.id.withdraw_history_view)
    RelativeLayout withdrawHistoryView;


    private SPUser user;
    /**
     * These two fields are read only by toExchange, after the asynchronous token check has
     * answered. At that point they hold whichever history row was tapped last.
     */
    private String title = "";  //网页标题
    private String webUrl = "";  //网页地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // initEvent and initData dereference the bound view fields, so binding must come before
        // the base class initialisation.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_E43848).init();
    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {
        backRl.setOnClickListener(this);
        topUpTv.setOnClickListener(this);  //充值
        withdrawTv.setOnClickListener(this);  //提现
        balanceDetailView.setOnClickListener(this);  //余额明细
        pointDetailView.setOnClickListener(this);  //积分明细
        rechargeHistoryView.setOnClickListener(this);  //充值记录
        withdrawHistoryView.setOnClickListener(this);  //提现记录
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Reads the cached login user once. The balance is shown as returned, and the frozen
        // amount gets a label prefix, which is why the lint warning on concatenated setText is
        // suppressed.
        user = SPMobileApplication.getInstance().getLoginUser();
        balanceTv.setText(user.getUserMoney());
        frozenBalanceTv.setText("冻结余额："+user.getFrozenMoney());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:  //返回
                finish();
                break;
            case R.id.top_up_tv:  //充值
                Intent rechargeIntent = new Intent(SPAccountManageActivity.this, SPTopUpActivity.class);
                // The top-up screen receives the balance cached in initData under the extra key
                // "usermoney".
                rechargeIntent.putExtra("usermoney",user.getUserMoney());
                startActivity(rechargeIntent);
                break;
            case R.id.withdraw_tv:  //提现
                // Unlike top-up, this reads the login user from the application again instead of
                // using the cached field.
                WalletCashActivity.action(this, 999, SPMobileApplication.getInstance().getLoginUser(), 0);
                break;
            case R.id.balance_detail_view:  //余额明细
                // Each history case follows the same pattern: set the title from a string
                // resource, set the URL, then check the token. No page opens until the check
                // succeeds.
                title = getResources().getString(R.string.capital_account_detail);
                webUrl = "http://shop.example/index.php?m=Api&c=User&a=account_list";
                checkTokenPastDue();
                break;
            case R.id.point_detail_view:  //积分明细
                title = getResources().getString(R.string.capital_point_detail);
                webUrl = "http://shop.example/index.php?m=Api&c=User&a=points_list";
                checkTokenPastDue();

                break;
            case R.id.recharge_history_view:  //充值记录
                title = getResources().getString(R.string.capital_recharge_history);
                webUrl = "http://shop.example/index.php?m=Api&c=User&a=recharge_list";
                checkTokenPastDue();
                break;
            case R.id.withdraw_history_view:  //提现记录
                title = getResources().getString(R.string.capital_withdraw_history);
                webUrl = "http://shop.example/index.php?m=Api&c=User&a=withdrawals_list";
                checkTokenPastDue();
                break;
        }
    }


    /**
     * 验证token状态
     */
    private void checkTokenPastDue() {
        // The success callback ignores the response and data and just opens the page. The failure
        // callback tells an expired token apart from other errors by its code, and sends the user
        // to login tagged "CapitalManage".
        SPUserRequest.getTokenStatus(new SPSuccessListener() {
            @Override
            public void onResponse(String response, Object data) {
                toExchange();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String errorMsg, int errorCode) {
                if (SPUtils.isTokenExpire(errorCode)) {  //token已过期，重新登录
                    toLoginPage("CapitalManage");
                } else {
                    showFailedToast(errorMsg);
                }

            }
        });
    }

    /**
     * Opens the shared web activity, passing the page chosen in onClick as "web_title" and
     * "web_url".
     */
    private void toExchange(){
        Intent intent = new Intent(SPAccountManageActivity.this, SPCommonWebActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", webUrl);
        startActivity(intent);
    }
}
