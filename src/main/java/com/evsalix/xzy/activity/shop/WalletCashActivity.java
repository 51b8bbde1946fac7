/*
 * Screen for withdrawing money to a bank card, either from the wallet balance or from commission.
 * The caller passes a user and a status through action. Status 0 shows the total balance and
 * status 1 the commission amount, and the same status later picks which withdraw request
 * drawingCash sends. Loading runs as a chain: initData calls refreshData, which fetches the cash
 * configuration into spCash, then bankCardLook fetches the bound card and the bank list, and only
 * after that are the root view and the confirm button shown and the rules and card filled in.
 * Typing an amount recomputes the fee from spCash, and a result from the bank editor replaces the
 * card on screen.
 */
package com.evsalix.xzy.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.person.user.SPPayPwdActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.model.BankCardInfoBean;
import com.evsalix.xzy.model.BankInfoBean;
import com.evsalix.xzy.model.person.SPCash;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.utils.StringUtil;
import com.evsalix.xzy.utils.SystemUtils;
import com.evsalix.xzy.widget.MoneyValueFilter;
import com.evsalix.xzy.widget.WithdrawSuccessDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 提现
 */

public class WalletCashActivity extends SPBaseActivity {

    /**
     * Request code for BankInfoEditActivity. onActivityResult reads a returned card only when the
     * result comes back with this code.
     */
    public static final int REQUEST_CODE_BANK_INFO_EDIT = 0;

    /**
     * Made visible only in the success handler of bankCardLook, together with bt_sure.
     */
    @BindView(R.id.root_view)
    LinearLayout root_view;

    // 提现金额
    @BindView(R.id.money_tips_tv)
    TextView moneyTipsTv;
    /**
     * Shows the available amount that initSubViews picks by status.
     */
    @BindView(R.id.withdraw_money_tv)
    TextView withdrawMoneyTv;
    @BindView(R.id.et_money)
    EditText withdrawMoneyEt;//请输入提现金额

    // 银行卡信息
    @BindView(R.id.ly_add_bank)
    LinearLayout ly_add_bank;
    /**
     * Tapping it copies the whole available amount for the current status into withdrawMoneyEt.
     */
    @BindView(R.id.withdraw_all_tv)
    TextView withdraw_all_tv;//全部
    //交易密码
    @BindView(R.id.et_psw)
    EditText et_psw;

    @BindView(R.id.ly_modify_bank)
    LinearLayout ly_modify_bank;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_code)
    TextView tv_bank_code;



    @BindView(R.id.bt_sure)
    Button bt_sure;
    @BindView(R.id.withdraw_tv1)
    TextView withdrawTv1;
    @BindView(R.id.withdraw_tv2)
    TextView withdrawTv2;
    @BindView(R.id.withdraw_tv3)
    TextView withdrawTv3;
    @BindView(R.id.withdraw_tv4)
    TextView withdrawTv4;
    @BindView(R.id.withdraw_pwd_rl)
    RelativeLayout withdrawPwdRl;
    @BindView(R.id.withdraw_quota_tv)
    TextView withdrawQuotaTv;
    /**
     * Rewritten by mTextWatcher on every change to the amount field.
     */
    @BindView(R.id.withdraw_fee_tv)
    TextView withdrawFeeTv;

    /**
     * Cash configuration from getCashConfig. It stays null until that request succeeds, and
     * drawingCash returns without doing anything while it is null.
     */
    private SPCash spCash;
    /**
     * Read from the "user" extra and may be null. When it is null, no amount is shown and withdraw
     * all does nothing.
     */
    private SPUser user;
    /**
     * 0 means a balance withdrawal and 1 a commission withdrawal. drawingCash treats any value
     * above 0 as commission, while initSubViews and withdraw all handle only 0 and 1.
     */
    private int status = 0;

    /**
     * Starts the screen for a result. The extra keys "user" and "status" must match the keys
     * initSubViews reads.
     */
    public static void action(Activity activity, int requestCode, SPUser user, int status) {
        Intent intent = new Intent(activity, WalletCashActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("status", status);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "钱包提现");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_cash);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the bound view fields are already set when the base
        // class setup runs.
        super.init();
    }
    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }
    /**
     * Restyles the title bar after the immersion bar has been set up: gradient background, white
     * back icon, white title and a hidden divider line.
     */
    private void initStatusbar() {
        View ly_title_statusbar = this.findViewById(R.id.ly_title_statusbar);
        ly_title_statusbar.setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        TextView title_tv = (TextView) this.findViewById(R.id.title_tv);
        title_tv.setTextColor(getResources().getColor(R.color.white));
    }
    @Override
    public void initSubViews() {
        user = (SPUser) getIntent().getSerializableExtra("user");
        status = getIntent().getIntExtra("status",0);
        if (user != null){
            // Any status other than 0 or 1 leaves both text views as the layout defines them.
            switch (status){
                case 0:
                    moneyTipsTv.setText("可提现总金额");
                    withdrawMoneyTv.setText(user.getUserMoney());
                    break;
                case 1:
                    moneyTipsTv.setText("可提现佣金金额");
                    withdrawMoneyTv.setText(user.getWithdraw());
                    break;
            }
        }
        
    }

    @Override
    public void initEvent() {
        // Typed text passes through MoneyValueFilter before mTextWatcher sees it.
        withdrawMoneyEt.setFilters(new InputFilter[]{new MoneyValueFilter()});
        withdrawMoneyEt.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        refreshData();
    }

    /**
     * The loading toast shown here is hidden only by the success handler in bankCardLook. A
     * failure in either request shows the failure message but does not call hideLoadingSmallToast.
     */
    private void refreshData() {
        showLoadingSmallToast();
        SPCapitalRequest.getCashConfig(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object data) {
                // spCash must be set before bankCardLook runs, because its success handler calls
                // refreshView, which reads spCash.
                spCash = (SPCash) data;
                bankCardLook();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                showFailedToast(msg);
            }
        });


    }

    /**
     * Fills the rule lines from spCash and numbers them so that skipped rules leave no gap.
     * Example: a minimum is set but no service ratio, so withdrawTv1 reads "1.", withdrawTv2 is
     * hidden, withdrawTv3 reads "2." and withdrawTv4 reads "3.".
     */
    @SuppressLint("SetTextI18n")
    private void refreshView() {
        if (spCash != null) {
            // An empty daily quota leaves withdrawQuotaTv as it was. The exact string "0" hides
            // it, and any other value is shown.
            if (!SPStringUtils.isEmpty(spCash.getCountCash())) {
                if (spCash.getCountCash().equals("0")) {
                    withdrawQuotaTv.setVisibility(View.GONE);
                } else {
                    withdrawQuotaTv.setVisibility(View.VISIBLE);
                    withdrawQuotaTv.setText("当日额度:" + spCash.getCountCash());
                }
            }
            int index = 1;
            if (!SPStringUtils.isEmpty(spCash.getMinCash())) {
                // Only the minimum is checked here; the maximum is printed in the same sentence
                // whatever its value.
                withdrawTv1.setText(index + ".提现金额须大于" + spCash.getMinCash() + "元,小于" + spCash.getMaxCash() + "元");
                index++;
            } else {
                withdrawTv1.setVisibility(View.GONE);
            }

            if (!SPStringUtils.isEmpty(spCash.getServiceRatio())) {
                withdrawTv2.setText(index + ".提现收取" + spCash.getServiceRatio() + "%的手续费,每笔最低" + spCash.getMinServiceMoney() + "元手续费,最高" + spCash.getMaxServiceMoney() + "元手续费");
                index++;
            } else {
                withdrawTv2.setVisibility(View.GONE);
            }
            withdrawTv3.setText(index + ".手续费在到账金额中扣除");
            index++;
            withdrawTv4.setText(index + ".提现审核一般3-5个工作日到账");
        }
    }


    /**
     * Recomputes the fee preview from the amount field: amount × ServiceRatio × 0.01, clamped to
     * the minimum and maximum service money. Example: an amount of 150 at a ratio of 0.6 gives
     * 0.9; with a minimum of 2 the label shows 2.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String money = withdrawMoneyEt.getText().toString();
            if (!SPStringUtils.isEmpty(money)) {
                if (!SPStringUtils.isEmpty(spCash.getServiceRatio())) {
                    BigDecimal bigDecimal = new BigDecimal(money);
                    BigDecimal multiply = bigDecimal.multiply(new BigDecimal(spCash.getServiceRatio())).multiply(new BigDecimal("0.01"));
                    String fee = multiply.stripTrailingZeros().toPlainString();
                    // Both bounds are parsed as doubles only for comparing. When a bound is
                    // chosen, its string is shown exactly as the server sent it.
                    if (Double.valueOf(fee) < Double.valueOf(spCash.getMinServiceMoney())) {
                        withdrawFeeTv.setText("手续费：" + spCash.getMinServiceMoney() + "元");
                    } else if (Double.valueOf(fee) > Double.valueOf(spCash.getMaxServiceMoney())) {
                        // A maximum of 0 or below is treated as no cap, so a fee above it is shown
                        // rounded instead of clamped.
                        if (Double.valueOf(spCash.getMaxServiceMoney()) > 0) {
                            withdrawFeeTv.setText("手续费：" + spCash.getMaxServiceMoney() + "元");
                        } else {
                            BigDecimal b = new BigDecimal(fee);
                            // ROUND_HALF_UP to two places, then doubleValue, which drops trailing
                            // zeros. Example: 0.905 shows as 0.91, and 1.50 shows as 1.5.
                            double roundedFee = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            withdrawFeeTv.setText("手续费：" + roundedFee + "元");
                        }
                    } else {
                        BigDecimal b = new BigDecimal(fee);
                        double roundedFee = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        withdrawFeeTv.setText("手续费：" + roundedFee + "元");
                    }
                } else {
                    // An empty service ratio means no fee.
                    withdrawFeeTv.setText("手续费：0.00元");
                }

            } else {
                withdrawFeeTv.setText("手续费：0.00元");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Starts empty, so setBankData shows the add-card row until editBindBank or the bank editor
     * supplies a card with a bank_code.
     */
    private BankCardInfoBean mBankCardInfoBean = new BankCardInfoBean();
    private ArrayList<BankInfoBean> mBankList = new ArrayList<>();

    /**
     * The success data is an array: item 0 is the bound card and item 1 the bank list. Both are
     * handed to BankInfoEditActivity when either bank row is tapped.
     */
    private void bankCardLook() {
        SPCapitalRequest.editBindBank(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object data) {
                hideLoadingSmallToast();
                root_view.setVisibility(View.VISIBLE);
                bt_sure.setVisibility(View.VISIBLE);
                Object[] datas = (Object[]) data;
                mBankCardInfoBean = (BankCardInfoBean) datas[0];
                mBankList = (ArrayList<BankInfoBean>) datas[1];
                refreshView();
                setBankData();
            }
        }, new SPFailureListener() {

            @Override
            public void onResponse(String msg, int code) {
                showFailedToast(msg);
            }
        });
    }
    /**
     * An empty bank_code counts as no card bound. Otherwise card_code is passed through hideCardNo
     * and then addSpaceByCredit before it is displayed.
     */
    private void setBankData() {
        if (StringUtil.isEmpty(mBankCardInfoBean.bank_code)) {
            ly_add_bank.setVisibility(View.VISIBLE);
            ly_modify_bank.setVisibility(View.GONE);
        } else {
            ly_add_bank.setVisibility(View.GONE);
            ly_modify_bank.setVisibility(View.VISIBLE);
            tv_bank_name.setText(mBankCardInfoBean.bank_name);
            tv_bank_code.setText(StringUtil.addSpaceByCredit(StringUtil.hideCardNo(mBankCardInfoBean.card_code)));
        }
    }
    /**
     * Both bank rows open the same editor with the current card and bank list. Its answer arrives
     * in onActivityResult under REQUEST_CODE_BANK_INFO_EDIT.
     */
    @OnClick({R.id.bt_sure, R.id.ly_add_bank, R.id.ly_modify_bank, R.id.set_pwd_tv, R.id.withdraw_all_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_modify_bank:
            case R.id.ly_add_bank:
                BankInfoEditActivity.action(WalletCashActivity.this,REQUEST_CODE_BANK_INFO_EDIT,mBankCardInfoBean,mBankList);
                break;
            case R.id.bt_sure:
                drawingCash();
                break;
            case R.id.set_pwd_tv:
                // Opens the pay password screen only when a mobile number is known, and passes
                // that number as the "value" extra.
                if (user != null&&!SPStringUtils.isEmpty(user.getMobile())) {
                    Intent intent = new Intent(this, SPPayPwdActivity.class);
                    intent.putExtra("value", user.getMobile());
                    startActivity(intent);
                }
                break;

            // Copies the balance that matches status into the amount field. setText also fires
            // mTextWatcher, so the fee label updates. An empty, zero or negative balance shows a
            // toast instead.
            case R.id.withdraw_all_tv:
                if (user != null) {
                    switch (status){
                        case 0:
                            String userMoney = user.getUserMoney();
                            if (!SPStringUtils.isEmpty(userMoney)&&Double.valueOf(userMoney)>0){
                                withdrawMoneyEt.setText(user.getUserMoney());
                                SystemUtils.setEtSelection(withdrawMoneyEt);
                            }else {
                                showToast("当前无余额可以提现");
                            }
                            break;
                        case 1:
                            String withdraw = user.getWithdraw();
                            if (!SPStringUtils.isEmpty(withdraw)&&Double.valueOf(withdraw)>0){
                                withdrawMoneyEt.setText(user.getWithdraw());
                                SystemUtils.setEtSelection(withdrawMoneyEt);
                            }else {
                                showToast("当前无余额可以提现");
                            }
                            break;
                    }
                }
                break;

        }
    }


    /**
     * Checks run in this order: configuration loaded, amount not blank, amount above zero,
     * password not blank. The first failure stops the method, with a toast for every check except
     * the missing configuration, which returns silently.
     */
    private void drawingCash() {
        String money = withdrawMoneyEt.getText().toString();
        String pswForDraw = et_psw.getText().toString().trim();
        if (spCash == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("bank_name", mBankCardInfoBean.bank_name);
        params.put("bank_card", mBankCardInfoBean.card_code);
        if (money.trim().isEmpty()) {
            showToast("请输入提现金额");
            return;
        }else   if (Double.valueOf(money)<=0){
            showToast("提现金额不能为0");
            return;
        }else if (pswForDraw.trim().isEmpty()){
            showToast("请输入交易密码");
            return;
        }
        params.put("realname", mBankCardInfoBean.name);
        params.put("money", money);
        try {
            // The trimmed password is sent only as the result of md5WithAuthCode. If that call
            // throws, the stack trace is printed and the request still goes out with no paypwd
            // parameter.
            params.put("paypwd", SPUtils.md5WithAuthCode(pswForDraw));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The success handler and the failure handler of each request below both hide this toast.
        showLoadingSmallToast();

        // Commission withdrawals send the commission balance as distribut_money. Balance
        // withdrawals send user money as usermoney. Without a user neither is sent.
        if (status>0){
            params.put("distribut_money", user != null ? user.getWithdraw() : null);
            SPCapitalRequest.distributionWithdraw(params, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object data) {
                    hideLoadingSmallToast();
                    withdrawSuccess();
                }
            }, new SPFailureListener(this) {
                @Override
                public void onResponse(String msg, int code) {
                    hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }else {
            params.put("usermoney", user != null ? user.getUserMoney() : null);
            SPCapitalRequest.postWithdraw(params, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object data) {
                    hideLoadingSmallToast();
                    withdrawSuccess();
                }
            }, new SPFailureListener(this) {
                @Override
                public void onResponse(String msg, int code) {
                    hideLoadingSmallToast();
                    showFailedToast(msg);
                }
            });
        }
        
        
    }

    /**
     * After the dialog is confirmed, the main screen opens on its person tab and this screen closes.
     */
    private void withdrawSuccess() {
        new WithdrawSuccessDialog(this)
                .setWithdrawSuccessDialogListener(new WithdrawSuccessDialog.WithdrawSuccessDialogListener() {
                    @Override
                    public void success() {
                        Intent intent = new Intent(WalletCashActivity.this, SPMainActivity.class);
                        intent.putExtra("selectIndex", SPMainActivity.TAB_PERSON);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Only an OK result for the bank-editor request, with non-null data, replaces the card. The
     * card is read from the "EXTRA_BANK_CARD_INFO" Parcelable extra, and mBankList is left
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_BANK_INFO_EDIT){
                if (data != null){
                    mBankCardInfoBean = data.getParcelableExtra("EXTRA_BANK_CARD_INFO");
                    setBankData();
                }
            }
        }
    }

    /**
     * back sets RESULT_OK before the default handling, so the caller sees OK whether or not a
     * withdrawal was made.
     */
    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    private void back() {
        setResult(RESULT_OK);
        finish();
    }

}
