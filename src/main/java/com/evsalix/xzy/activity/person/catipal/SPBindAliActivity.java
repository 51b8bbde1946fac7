/*
 * Lets the user enter or edit a 支付宝 (Alipay) account and real name, and submits them as a card
 * record. The form is prefilled from intent extras. The input is validated locally before anything
 * is sent. On success the screen broadcasts "withdraw_change" and closes; on failure it shows the
 * server's message.
 */
package com.evsalix.xzy.activity.person.catipal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.utils.SPUtils;

public class SPBindAliActivity extends SPBaseActivity implements View.OnClickListener{

    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.user_et)
    EditText userEt;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "修改支付宝");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_ali);
        ButterKnife.bind(this);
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
     * Restyles the title bar after the immersion bar is set up: gradient background, white back
     * icon and title, and no divider line. mBackImg comes from the base activity.
     */
    private void initStatusbar() {
        TextView titleView = findViewById(R.id.title_tv);
        View titleLayout = findViewById(R.id.ly_title_statusbar);
        titleLayout.setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));  //设置头部背景
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);  //设置返回按钮背景
        setTitleBarLineHide(true);  //隐藏titleBar底部线
        titleView.setTextColor(getResources().getColor(R.color.white));  //设置标题字体颜色

    }

    @Override
    public void initSubViews() {
        if(getIntent() !=null) {
            String realName = getIntent().getStringExtra("realName");
            String account = getIntent().getStringExtra("cashAli");
            // Each extra replaces the field text only when it is non-empty, so a missing extra
            // leaves the layout's default.
            if(!SPStringUtils.isEmpty(realName)) userEt.setText(realName);
            if(!SPStringUtils.isEmpty(account)) accountEt.setText(account);
        }
    }

    @Override
    public void initEvent() {
        sureTv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_tv:  //确定
                confirm();
                break;
        }
    }

    /**
     * 验证输入后，点击确定
     */
    private void confirm() {
        String aliAccount = accountEt.getText().toString();
        String realName = userEt.getText().toString();
        if (aliAccount.trim().isEmpty()) {
            showToast("请填写支付宝账号");
            return;
        }
        if (realName.trim().isEmpty()) {
            showToast("请填写真实姓名");
            return;
        }

        // The account is accepted when either the phone check or the mail check passes.
        if (!(SPUtils.isPhoneLegal(aliAccount) || SPUtils.isMail(aliAccount))) {
            showToast("支付宝账号不合法");
            return;
        }
        //绑定支付宝
        RequestParams params = new RequestParams();
        // Type 0 is sent with this account; the other keys carry the account and the real name.
        params.put("type", 0);
        params.put("card", aliAccount);
        params.put("cash_name", realName);
        SPCapitalRequest.addCard(params, new SPSuccessListener() {
            @Override
            public void onResponse(String successMsg, Object data) {
                showSuccessToast(successMsg);
                // Sends a broadcast with action "withdraw_change" to any registered receiver
                // before closing this screen.
                Intent intent = new Intent("withdraw_change");
                sendBroadcast(intent);
                finish();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String errorMsg, int errorCode) {
                showFailedToast(errorMsg);
            }
        });
    }

}
