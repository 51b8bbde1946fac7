/*
 * Shows a team commission summary screen that reloads its figures every time it resumes. Each
 * reload asks SPPersonRequest for distribution details, stores the returned SPUser in a field and
 * fills four amount labels, showing zero when a value is null. ButterKnife wires the annotated
 * views and click handler after setContentView. Tapping the withdrawal details text opens
 * FinanceInfoActivity. The cash button opens WalletCashActivity with whichever user was last
 * loaded.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.shop.WalletCashActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.person.SPUser;

/**
 * 团队佣金
 */
public class SPTeamCommissionActivity extends SPBaseActivity {

    /**
     * Replaced by every successful detail response in refreshView and null until the first one
     * arrives, so the cash screen can receive null if tapped early.
     */
    private SPUser user;

    @BindView(R.id.details_of_withdrawal_tv)
    TextView detailsOfWithdrawalTv;
    @BindView(R.id.accumulated_commission_tips_tv)
    TextView accumulatedCommissionTipsTv;
    @BindView(R.id.all_commission_tv)
    TextView allCommissionTv;
    @BindView(R.id.cashable_commission_tv)
    TextView cashableCommissionTv;
    @BindView(R.id.commission_on_receipt_tv)
    TextView commissionOnReceiptTv;
    @BindView(R.id.unsettled_commission_tv)
    TextView unsettledCommissionTv;
    @BindView(R.id.cash_btn)
    Button cashBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spteam_commission);
        // Must follow setContentView, because the bound fields are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        super.init();
    }
    //--------------------------------------------  初始化 --------------------------------------------

    @Override
    public void initImmersionBar() {
        // Uses the placeholder status bar view from the layout, then styles the title bar in white
        // to match.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    /**
     * 初始化statusbar
     */
    private void initStatusbar() {
        findViewById(R.id.title_back_img).setBackgroundResource(R.drawable.title_back_normal_white);
        // The back arrow only closes this screen.
        findViewById(R.id.title_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleText = findViewById(R.id.title_tv);
        titleText.setText("团队佣金");
        titleText.setTextColor(getResources().getColor(R.color.white));
    }

    // 监听点击
    @OnClick({R.id.details_of_withdrawal_tv, R.id.cash_btn})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach here; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.details_of_withdrawal_tv:
                FinanceInfoActivity.action(this);
                break;
            case R.id.cash_btn:
                // Passes the user from the latest response unchanged, possibly null; 999 and 1 are
                // passed as they stand.
                WalletCashActivity.action(this,999,user,1);
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void refreshView() {
        // Both callbacks hide this loading toast, so it never stays up after a reply or a failure.
        showLoadingSmallToast();
        SPPersonRequest.getDistributDetail(new SPSuccessListener() {
            @Override
            public void onResponse(String info, Object data) {
                hideLoadingSmallToast();
                // A null data value clears user and leaves the labels showing their previous text.
                user = (SPUser) data;
                if (user != null){
                    // Only the total has no unit; the other three add 元. A null amount shows as
                    // zero, so withdraw null gives "0元" and withdraw 12.5 gives "12.5元".
                    allCommissionTv.setText(user.getDistributMoney() != null ? ""+user.getDistributMoney() : "0");                   // 总佣金
                    cashableCommissionTv.setText(user.getWithdraw() != null ? user.getWithdraw() + "元" : "0元");                   // 可提现佣金
                    commissionOnReceiptTv.setText(user.getPendingReceipt() != null ? user.getPendingReceipt() + "元" : "0元");      // 待收货佣金
                    unsettledCommissionTv.setText(user.getUnsettlement() != null ? user.getUnsettlement() + "元" : "0元");          // 未结算佣金
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String error, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the amounts after returning from the
        // cash or finance screens.
        refreshView();
    }

    //--------------------------------------------  其他 --------------------------------------------

    @Override
    public void initSubViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

}
