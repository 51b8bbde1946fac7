/*
 * Sets a 6-digit payment password, verified by an SMS code sent to the mobile passed in the
 * "value" extra. sendCode disables the send button and asks SPUserRequest for a code under
 * SCENE_PAY_PWD. On success it starts the countdown, whose ticks show the remaining seconds and
 * whose finish re-enables the button; on failure the button is enabled at once. submit checks the
 * code, the password format and the repeat, then posts mobile, code and the hashed password via
 * SPCapitalRequest.setPayPwd and closes on success. onDestroy cancels the countdown so no tick
 * runs after the screen is gone.
 */
package com.evsalix.xzy.activity.person.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPCapitalRequest;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.utils.SPServerUtils;
import com.evsalix.xzy.utils.SPUtils;
import com.loopj.android.http.RequestParams;

/**
 * Sets the payment password (6 digits) with an SMS code sent to the user's mobile ("value").
 */
public class SPPayPwdActivity extends SPBaseActivity implements View.OnClickListener {

    /**
     * Read from the "value" extra; it is shown on screen and sent both with the code request and
     * with the submit.
     */
    private String mobile;
    private EditText codeEt;
    private EditText pwdEt;
    private EditText pwdAgainEt;
    private TextView sendCodeTv;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "设置支付密码");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        super.init();
    }

    @Override
    public void initSubViews() {
        mobile = getIntent().getStringExtra("value");
        ((TextView) findViewById(R.id.mobile_tv)).setText(mobile);
        codeEt = (EditText) findViewById(R.id.code_et);
        pwdEt = (EditText) findViewById(R.id.pwd_et);
        pwdAgainEt = (EditText) findViewById(R.id.pwd_again_et);
        sendCodeTv = (TextView) findViewById(R.id.send_code_tv);
        // The server's SMS timeout in seconds is multiplied by 1000L, so the product is a long in
        // milliseconds, with a tick each second. With a timeout of 60, the label counts down from
        // about 60s to 1s, each value being the remaining milliseconds divided by 1000 and
        // truncated.
        timer = new CountDownTimer(SPServerUtils.getSmsTimeOut() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTv.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables sending only after the full countdown, then resets the label to the
                // resend text.
                sendCodeTv.setEnabled(true);
                sendCodeTv.setText(R.string.register_btn_re_code_done);
            }
        };
    }

    @Override
    public void initEvent() {
        sendCodeTv.setOnClickListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_code_tv) {
            sendCode();
        } else if (v.getId() == R.id.sure_btn) {
            submit();
        }
    }

    private void sendCode() {
        // Disabled before the request so repeated taps can't ask for several codes; it comes back
        // on failure or when the countdown finishes.
        sendCodeTv.setEnabled(false);
        SPUserRequest.sendSmsValidateCode(mobile, SPCapitalRequest.SCENE_PAY_PWD, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                showSuccessToast(msg);
                // The countdown starts only once the server confirms the code was sent.
                timer.start();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                sendCodeTv.setEnabled(true);
                showFailedToast(msg);
            }
        });
    }

    private void submit() {
        String code = codeEt.getText().toString().trim();
        // Unlike the code, the password is not trimmed, so a space anywhere makes the six-digit
        // check fail.
        String pwd = pwdEt.getText().toString();
        if (code.isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        // The whole string must be exactly six digits: "123456" passes, while "12345" and "12345a"
        // are rejected.
        if (!pwd.matches("\\d{6}")) {
            showToast("支付密码为6位数字");
            return;
        }
        // The repeat must match exactly, character for character.
        if (!pwd.equals(pwdAgainEt.getText().toString())) {
            showToast(getString(R.string.register_error_info_re));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        try {
            params.put("paypwd", SPUtils.md5WithAuthCode(pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingSmallToast();
        SPCapitalRequest.setPayPwd(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                finish();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
