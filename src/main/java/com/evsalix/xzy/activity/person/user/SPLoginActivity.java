/*
 * Signs the user in with a mobile number and password, and also sends the user on to registration,
 * password recovery or WeChat account binding. onCreate binds the views and records this screen in
 * the static instance before handing over to the base init. onClick sends each of the five tapped
 * views to its action. login checks both fields, hashes the password with SPUtils.md5WithAuthCode
 * and posts it through SPUserRequest.doLogin; on success it stores the SPUser in
 * SPMobileApplication, broadcasts "login_change" and closes. onDestroy clears the static instance
 * only while it still points at this screen.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 登录: by mobile and password; links to register and find password. A WeChat login goes on to
 * SPBingAccountActivity1, which binds it to an existing account and then closes this screen.
 */
public class SPLoginActivity extends SPBaseActivity implements View.OnClickListener {

    /**
     * Holds the most recently created login screen, so a newer screen's reference survives the
     * destruction of an older one.
     */
    private static SPLoginActivity instance;

    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.view_pwd_img)
    ImageButton viewPwdImg;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.forget_pwd_tv)
    TextView forgetPwdTv;
    @BindView(R.id.wx_icon_tv)
    TextView wxIconTv;

    /**
     * True while the password is shown in clear; false means the next tap on the eye icon reveals
     * it.
     */
    private boolean mPwdOpen = false;

    /** The login screen that is showing, or null. */
    public static SPLoginActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "登录");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Set after ButterKnife.bind, so a caller of getInstance never sees this screen with
        // unbound views.
        instance = this;
        super.init();
    }

    @Override
    public void initSubViews() {
    }

    @Override
    public void initEvent() {
        viewPwdImg.setOnClickListener(this);
        loginTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        wxIconTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // Each case matches one of the listeners set in initEvent; other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.view_pwd_img:
                // The flag is read before it flips. On the first tap mPwdOpen is false, so the
                // else branch shows the open icon and the visible-password type, and the flag
                // becomes true. The next tap restores the masked type.
                if (mPwdOpen) {
                    viewPwdImg.setImageResource(R.drawable.icon_secrecy_pwd);
                    pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    viewPwdImg.setImageResource(R.drawable.icon_open_pwd);
                    pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                mPwdOpen = !mPwdOpen;
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.register_tv:
                SPRegisterActivity.action(this, false);
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(this, SPFindPasswordActivity.class));
                break;
            case R.id.wx_icon_tv:
                // The WeChat API is created and the app registered under the configured app id
                // before handing off to SPBingAccountActivity1, which is told the caller by this
                // screen's class name.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, SPMobileConstants.pluginWeixinAppid);
                wxapi.registerApp(SPMobileConstants.pluginWeixinAppid);
                SPBingAccountActivity1.action(this, "SPLoginActivity");
                break;
        }
    }

    private void login() {
        // Both values are trimmed, so a field holding only spaces counts as empty, and spaces
        // around the password are dropped before hashing.
        String mobile = mobileEt.getText().toString().trim();
        String password = pwdEt.getText().toString().trim();
        if (mobile.isEmpty()) {
            showToast("手机号不能为空");
            return;
        }
        if (password.isEmpty()) {
            showToast("密码不能为空");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // If hashing throws, the stack trace is printed and the method returns without sending a
        // request and without telling the user.
        try {
            params.put("password", SPUtils.md5WithAuthCode(password));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The loading toast is hidden in both the success and the failure callback.
        showLoadingSmallToast();
        SPUserRequest.doLogin(params, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                // The user is stored before the broadcast, so receivers of "login_change" can
                // already read the new login user.
                SPMobileApplication.getInstance().setLoginUser((SPUser) result);
                sendBroadcast(new Intent("login_change"));
                finish();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Guards against an older screen, destroyed after a newer one opened, wiping the newer
        // reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
