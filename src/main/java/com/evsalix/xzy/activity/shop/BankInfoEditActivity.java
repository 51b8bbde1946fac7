/*
 * Screen for editing or removing the user's bound bank card. `action` launches it with the current
 * card and a list of banks, and `initSubViews` reads both extras and fills the name, card number
 * and bank fields. Tapping the bank row opens a wheel picker preset to the card's bank, and a
 * choice there changes only `mBankCode` and the label. Confirm sends the name, bank code and
 * spaceless card number through `SPCapitalRequest.runEditBindbank`, and the title's delete view
 * asks for confirmation before `delBindbank`. On either success, `setDataResult` hands the card
 * back with `RESULT_OK` and closes the screen.
 */
package com.evsalix.xzy.activity.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.model.BankCardInfoBean;
import com.evsalix.xzy.model.BankInfoBean;
import com.evsalix.xzy.utils.SystemUtils;
import com.evsalix.xzy.widget.SpaceEditText;

import java.util.ArrayList;

/**
 * Description:绑定银行卡
 */
public class BankInfoEditActivity extends SPBaseActivity {


    /**
     * Key for the card passed in by `action` and passed back in the result intent by
     * `setDataResult`.
     */
    public static final String EXTRA_BANK_CARD_INFO = "EXTRA_BANK_CARD_INFO";//银行卡信息
    /**
     * Key for the parcelable list of banks offered by the picker.
     */
    public static final String EXTRA_BANK_LIST = "EXTRA_BANK_LIST";//银行列表
    @BindView(R.id.et_card_code) SpaceEditText et_card_code;
    @BindView(R.id.tv_bank_name) TextView tv_bank_name;
    @BindView(R.id.et_name) EditText et_name;

    /**
     * Replaced in `initSubViews` by the list from the launch intent, so picker index i maps to
     * element i.
     */
    private ArrayList<BankInfoBean> mBankList = new ArrayList<>();
    /**
     * Card being edited: a successful edit overwrites its fields, and a delete replaces it with a
     * new empty bean; either way it is what the caller gets back.
     */
    private BankCardInfoBean mBankCardInfoBean;
    private boolean isShowPicker;//是否显示选择器
    /**
     * Bank code sent on confirm; it starts from the incoming card and changes only through a
     * picker choice.
     */
    private String mBankCode;

    /**
     * The caller gets the resulting card under `EXTRA_BANK_CARD_INFO` in its `onActivityResult`
     * for `requestCode`.
     */
    public static void action(Activity activity,
                              int requestCode,
                              BankCardInfoBean bankCardInfoBean,
                              ArrayList<BankInfoBean> banks) {
        Intent intent = new Intent(activity, BankInfoEditActivity.class);
        intent.putExtra(EXTRA_BANK_CARD_INFO, bankCardInfoBean);
        intent.putExtra(EXTRA_BANK_LIST, banks);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    /**
     * Restyles the shared title bar with a gradient background, a white back icon and a white
     * title, and hooks the title's delete view to the confirmation dialog.
     */
    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setTextColor(getResources().getColor(R.color.white));

        View delTv = findViewById(R.id.title_delete);

        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelPopup();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "银行卡管理");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_info_edit);
        // Must follow `setContentView`, since the `@BindView` fields and click handlers are looked
        // up in that layout.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {

        // The bank code is copied out so picker choices can change it without touching the bean
        // until the server accepts the edit.
        mBankCardInfoBean = getIntent().getParcelableExtra(EXTRA_BANK_CARD_INFO);
        mBankCode = mBankCardInfoBean.bank_code;
        mBankList = getIntent().getParcelableArrayListExtra(EXTRA_BANK_LIST);
        initCodeData();
    }

    @Override
    public void initEvent() {


    }

    @Override
    public void initData() {

    }

    /**
     * Picker opens only when there is at least one bank; confirm submits whatever the form
     * currently holds.
     */
    @OnClick({ R.id.ly_bank_code, R.id.bt_sure }) void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_bank_code://银行
                if (mBankList.size() > 0) {
                    initOptionPicker();
                }
                break;
            case R.id.bt_sure://确认
                // Name is trimmed and every space is removed from the card number, so "6222 0200
                // 1234" is sent as "622202001234".
                bankCardEditRun(et_name.getText().toString().trim(),
                        mBankCode,
                        et_card_code.getText().toString().replaceAll(" ", ""));
                break;
        }
    }

    /**
     * 获取银行卡信息
     */
    private void initCodeData() {
        // Pre-fills the form from the incoming card, then applies `setEtSelection` to both edit
        // texts.
        if (mBankCardInfoBean != null) {
            et_name.setText(mBankCardInfoBean.name);
            et_card_code.setText(mBankCardInfoBean.card_code);
            tv_bank_name.setText(mBankCardInfoBean.bank_name);
            SystemUtils.setEtSelection(et_card_code);
            SystemUtils.setEtSelection(et_name);
        }
    }

    /**
     * 选择了银行卡信息
     */
    private void setCodeData(String bank_code, String bank_name) {
        // Only local state changes here; the bean keeps its old bank until an edit request
        // succeeds.
        mBankCode = bank_code;
        tv_bank_name.setText(bank_name);
    }

    /**
     * 银行卡修改
     */
    private void bankCardEditRun(final String name, final String bank_code, final String card_code) {

        // The loading toast is hidden again in both the success and the failure callback.
        showLoadingSmallToast();
        //业务请求
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("bank_code", bank_code);
        params.put("card_code", card_code);

        SPCapitalRequest.runEditBindbank(params, new SPSuccessListener() {

            @Override
            public void onResponse(String msg, Object data) {
                hideLoadingSmallToast();
                // The bean takes the submitted values only on success, with the bank name read
                // from the current label, so the caller receives exactly what was sent.
                mBankCardInfoBean.name = name;
                mBankCardInfoBean.bank_name = tv_bank_name.getText().toString().trim();
                mBankCardInfoBean.bank_code = bank_code;
                mBankCardInfoBean.card_code = card_code;
                setDataResult();
            }
        }, new SPFailureListener() {

            @Override
            public void onResponse(String msg, int errorCode) {
                // On failure the bean and screen stay unchanged and the server message is shown,
                // so the user can retry.
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /**
     * 删除绑定银行卡
     */
    private void showDelPopup() {
        // Cancel does nothing; confirm starts the unbind request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除银行卡");
        builder.setMessage("确认要删除该银行卡？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                bankCardDel();
            }
        });
        builder.create().show();
    }

    /**
     * 解绑定银行卡
     */
    private void bankCardDel() {
        showLoadingSmallToast();
        //业务请求
        SPCapitalRequest.delBindbank(new SPSuccessListener() {

            @Override
            public void onResponse(String msg, Object data) {
                hideLoadingSmallToast();
                // An empty bean is returned after deletion so the caller sees that no card is
                // bound.
                mBankCardInfoBean = new BankCardInfoBean();
                setDataResult();
            }
        }, new SPFailureListener() {

            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /**
     * Shared by the edit and delete success paths: returns the current bean with `RESULT_OK` and
     * closes the screen.
     */
    private void setDataResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BANK_CARD_INFO, mBankCardInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择银行对话框
     */
    private void initOptionPicker() {
        isShowPicker = true;
        // Index the wheel starts on: the loop has no break, so the last bank whose code equals the
        // card's `bank_code` wins, and 0 stays if none matches; a match on element 2 presets the
        // third bank.
        int select = 0;
        if (mBankCardInfoBean != null && mBankList.size() > 0) {
            for (int i = 0; i < mBankList.size(); i++) {
                BankInfoBean bankInfoBean = mBankList.get(i);
                if (mBankCardInfoBean.bank_code.equals(bankInfoBean.code)) {
                    select = i;
                }
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(BankInfoEditActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // `options1` indexes the same `mBankList` given to `setPicker`, so the chosen bean
                // is read directly.
                BankInfoBean bankInfoBean = mBankList.get(options1);
                setCodeData(bankInfoBean.code, bankInfoBean.name);
            }
        }).setTitleText("银行选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(select)
                .setBgColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setSubmitText("确认")
                .setCancelText("取消")
                .setTextColorCenter(Color.LTGRAY)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setBgColor(getResources().getColor(R.color.white))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();


        pvOptions.setPicker(mBankList);
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Flag is set when the picker opens and cleared here when it closes by any means.
                isShowPicker = false;
            }
        });
        pvOptions.show();
        SystemUtils.hideIme(this);
    }

}
