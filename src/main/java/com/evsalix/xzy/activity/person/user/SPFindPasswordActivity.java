/*
 * Resets a forgotten password over two screens inside one layout. The second layout takes the
 * mobile number and an SMS code, and the third, shown once the server accepts the code, takes the
 * new password twice. mPhoneNumber is captured when the code is sent or checked and is reused when
 * the password is submitted. A CountDownTimer, created with the server's SMS timeout, disables the
 * send-code button and shows the seconds left, and text watchers enable the next and done buttons
 * only while their fields are filled. A successful reset opens the login screen and closes this
 * one.
 */
package com.evsalix.xzy.activity.person.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.utils.SPServerUtils;
import com.evsalix.xzy.utils.SPUtils;

public class SPFindPasswordActivity extends SPBaseActivity implements View.OnClickListener{

    @BindView(R.id.second_layout)
    LinearLayout secondLayout;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.verification_code_tv)
    TextView verificationCodeTv;
    @BindView(R.id.second_next_tv)
    TextView secondNextTv;
    @BindView(R.id.third_layout)
    LinearLayout thirdLayout;
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;
    @BindView(R.id.again_pwd_et)
    EditText againPwdEt;
    @BindView(R.id.done_tv)
    TextView doneTv;

    /**
     * Last mobile number read from mobileEt. done() sends this value rather than the field's
     * current text, so it holds the number from the latest send or check.
     */
    private String mPhoneNumber = "";
    /**
     * Created in initSubViews; onDestroy and the SMS failure path cancel it.
     */
    private CheckCodeCountTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        super.init();
    }


    /**
     * fitsSystemWindows needs a status bar color, so white is set with dark icons. On versions
     * before Android 6.0, which lack dark status bar icons, the bar alpha is set to 0.3 instead.
     */
    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true);//默认状态栏字体颜色为黑色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            immersionBar.barAlpha(0.3f);//修改系统版本小于6.0的android系统状态栏背景透明度
        }
        immersionBar.init();
        setTitleBarLineHide(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initSubViews() {
        // initSecondInterface creates the countdown timer, so it has to run before anything starts
        // or cancels it. Both password fields share textWatcherDone.
        initSecondInterface();
        verificationCodeEt.addTextChangedListener(textWatcherSecond);
        newPwdEt.addTextChangedListener(textWatcherDone);
        againPwdEt.addTextChangedListener(textWatcherDone);
    }

    @Override
    public void initEvent() {
        verificationCodeTv.setOnClickListener(this);
        secondNextTv.setOnClickListener(this);
        doneTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.verification_code_tv:
                getMobileCode();
                break;
            case R.id.second_next_tv:
                secondNext();
                break;
            case R.id.done_tv:
                done();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the button after the activity is gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 获取短信验证码
     */
    private void getMobileCode(){
        // The countdown starts and the button is disabled before the request goes out, so repeated
        // taps cannot send more codes while waiting. On success the timer starts again from the
        // full timeout.
        mPhoneNumber = mobileEt.getText().toString().trim();
        mCountDownTimer.start();
        setSendSmsButtonStatus(false);
        // The same scene value "2" is sent with the code check in secondNext.
        SPUserRequest.sendSmsValidateCode(mPhoneNumber, "2", new SPSuccessListener() {
            @Override
            public void onResponse(String successInfo, Object object) {
                showSuccessToast(successInfo);
                mCountDownTimer.start();
                setSendSmsButtonStatus(false);
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String failureInfo, int errcode) {
                showFailedToast(failureInfo);
                // On failure the countdown started above stops and the button is enabled again.
                mCountDownTimer.cancel();
                verificationCodeTv.setText(getString(R.string.register_btn_re_code_done));
                setSendSmsButtonStatus(true);
            }
        });
    }

    /**
     * 第二步点击下一步
     */
    private void secondNext(){
        String checkCode = verificationCodeEt.getText().toString().trim();
        // The number is read again here, so the field's current text is what gets checked and
        // later used by done(). On success step 2 is hidden and step 3 shown; on failure the user
        // stays on step 2.
        mPhoneNumber = mobileEt.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("mobile", mPhoneNumber);
        params.put("check_code", checkCode);
        params.put("scene", "2");
        SPUserRequest.checkSms(params, new SPSuccessListener() {
            @Override
            public void onResponse(String successInfo, Object object) {
                secondLayout.setVisibility(View.GONE);
                thirdLayout.setVisibility(View.VISIBLE);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String failureInfo, int errcode) {
                showFailedToast(failureInfo);
            }
        });
    }

    /**
     * 完成
     */
    private void done(){
        // Both entries must pass SPUtils.checkPassword before they are compared. Only then is the
        // password hashed with md5WithAuthCode and sent together with the number saved in
        // mPhoneNumber.
        String newPwd = newPwdEt.getText().toString();
        String againPwd = againPwdEt.getText().toString();

        if (!SPUtils.checkPassword(newPwd) || !SPUtils.checkPassword(againPwd)) {//密码格式错误
            showToast(getString(R.string.register_error_info));
            return;
        }

        if (!newPwd.equals(againPwd)){
            showToast("两次输入的密码不一致");
            return;
        }

        RequestParams params = new RequestParams();
        try {
            params.put("password", SPUtils.md5WithAuthCode(newPwd));
            params.put("mobile", mPhoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUserRequest.forgetPassword(params, new SPSuccessListener() {
            @Override
            public void onResponse(String successInfo, Object object) {
                showToast(successInfo);
                // On success the user goes to login and this screen is finished, so Back does not
                // return to it.
                Intent intent = new Intent(SPFindPasswordActivity.this, SPLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String failureInfo, int errcode) {
                showFailedToast(failureInfo);
            }
        });
    }

    /**
     * Field initializers run before onCreate, so both watchers exist when initSubViews registers
     * them. This one enables the next button only while the code field is non-empty.
     */
    private TextWatcher textWatcherSecond = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() == 0){
                secondNextTv.setEnabled(false);
            }else {
                secondNextTv.setEnabled(true);
            }
        }
    };

    private TextWatcher textWatcherDone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Checks both fields, not just the edited one, because one watcher serves both. For
            // example, filling only newPwdEt leaves doneTv disabled.
            if (newPwdEt.getText().length() == 0 || againPwdEt.getText().length() == 0){
                doneTv.setEnabled(false);
            }else {
                doneTv.setEnabled(true);
            }
        }
    };

    @SuppressLint("SetTextI18n")
    private void initSecondInterface() {
        // The timeout comes in seconds but CountDownTimer takes milliseconds: 60 seconds gives
        // 60000 ms, with a tick every 1000 ms. Step 2 is shown and step 3 hidden at the start.
        int leftSecond = SPServerUtils.getSmsTimeOut();
        mCountDownTimer = new CheckCodeCountTimer(1000 * leftSecond, 1000);

        secondLayout.setVisibility(View.VISIBLE);
        thirdLayout.setVisibility(View.GONE);
    }

    // 切换验证码发送按钮状态
    public void setSendSmsButtonStatus(boolean canSend) {
        if (canSend) {
            verificationCodeTv.setEnabled(true);
        } else {
            verificationCodeTv.setEnabled(false);
        }
    }

    private class CheckCodeCountTimer extends CountDownTimer {
        CheckCodeCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 59600 ms shows 59, so the label counts
            // down in whole seconds.
            verificationCodeTv.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets its resend text back and is enabled again.
            verificationCodeTv.setText(getString(R.string.register_btn_re_code_done));
            setSendSmsButtonStatus(true);
        }
    }

}
