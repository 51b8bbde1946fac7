/*
 * Shows a form for a mobile number and a password, keeps the submit view enabled only while both
 * fields have text, and sends them through SPUserRequest.bindAccount. onCreate sets the title,
 * inflates the layout and binds the views with ButterKnife, and only then calls the base init.
 * When a non-null SPUser comes back, it becomes the application's login user, a "login_change"
 * broadcast goes out, and loginSuccess picks the next screen from the "activity" extra read in
 * initSubViews. A tap on the eye button switches the password field between hidden and visible
 * input.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPUtils;

public class SPBingAccountActivity1 extends SPBaseActivity implements View.OnClickListener {


    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.view_pwd_img)
    ImageButton viewPwdImg;
    @BindView(R.id.bing_tv)
    TextView bingTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.forget_pwd_tv)
    TextView forgetPwdTv;

    /**
     * True while the password is shown. It starts false, so the first tap on the eye button
     * reveals the password.
     */
    private boolean mPwdOpen = false;

    /**
     * Name of the calling screen. initSubViews replaces it with the "activity" extra, which is
     * null if the extra is absent. loginSuccess tests it with SPStringUtils.isEmpty to choose
     * where to go.
     */
    private String fromActivity = "";

    /**
     * Starts this screen with fromActivity stored under the "activity" key, the same key
     * initSubViews reads back.
     */
    public static void action(Context context, String fromActivity) {
        Intent intent = new Intent(context, SPBingAccountActivity1.class);
        intent.putExtra("activity", fromActivity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setCustomerTitle(true, "");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_account1);

        // Binding happens before super.init, so the view fields are already set when any later
        // code reads them.
        ButterKnife.bind(this);

        super.init();
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true);
        // Dark status-bar icons need API 23. On older versions the white bar gets alpha 0.3
        // instead of staying fully opaque.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            immersionBar.barAlpha(0.3f);
        }
        immersionBar.init();

        setTitleBarLineHide(true);
    }

    @Override
    public void initSubViews() {

        fromActivity = getIntent().getStringExtra("activity");

    }

    @Override
    public void initEvent() {

        // Both fields share one watcher, so an edit in either field re-checks the lengths of both.
        mobileEt.addTextChangedListener(textWatcherDone);
        pwdEt.addTextChangedListener(textWatcherDone);

        viewPwdImg.setOnClickListener(this);
        bingTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
    }

    private TextWatcher textWatcherDone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check counts raw characters. For example, a mobile of 11 digits with an empty
            // password disables the button. A password of only spaces enables it, but bindAccount
            // still rejects it after trimming.
            if (mobileEt.getText().length() == 0 || pwdEt.getText().length() == 0)
                bingTv.setEnabled(false);
            else
                bingTv.setEnabled(true);
        }
    };


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.view_pwd_img: {
                if (mPwdOpen) {
                    viewPwdImg.setImageResource(R.drawable.icon_secrecy_pwd); // 隐藏密码
                    // Text class plus the password variation masks the typed characters.
                    pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    mPwdOpen = false;
                } else {
                    viewPwdImg.setImageResource(R.drawable.icon_open_pwd); // 显示密码
                    // The visible-password variation shows the characters in plain text.
                    pwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    mPwdOpen = true;
                }

                break;
            }

            case R.id.bing_tv: {
                this.bindAccount();
                break;
            }

            case R.id.forget_pwd_tv: {

                startActivity(new Intent(this, SPFindPasswordActivity.class));
                break;
            }

            case R.id.register_tv: {
                SPRegisterActivity.action(this, true);
                break;
            }
        }

    }

    /**
     * Trims both inputs and stops with a toast if either is empty. Otherwise it passes the
     * password through SPUtils.md5WithAuthCode and posts "mobile" and the result. The loading
     * toast shown before the request is hidden in both the success and the failure callback.
     * Exceptions inside the try are only printed.
     */
    private void bindAccount() {

        String strMobile = mobileEt.getText().toString().trim();
        String strPassword = pwdEt.getText().toString().trim();

        if (strMobile.trim().isEmpty()) {
            showToast("手机号不能为空");
            return;
        }

        if (strPassword.isEmpty()) {
            showToast("密码不能为空");
            return;
        }

        String secretKey = "";
        try {
            secretKey = SPUtils.md5WithAuthCode(strPassword);


            RequestParams requestParams = new RequestParams();
            requestParams.put("mobile", strMobile);
            requestParams.put("password", secretKey);

            showLoadingSmallToast();

            SPUserRequest.bindAccount(requestParams, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object object) {

                    hideLoadingSmallToast();

                    showSuccessToast(msg);

                    // The message toast appears even when no user object came back. Only a
                    // non-null result logs the user in.
                    if (object != null) {

                        // The success object is cast straight to SPUser.
                        SPUser user = (SPUser) object;
                        SPMobileApplication.getInstance().setLoginUser(user);

                        // 发送全局广播
                        sendBroadcast(new Intent("login_change"));

                        loginSuccess();
                    }

                }
            }, new SPFailureListener() {
                @Override
                public void onResponse(String error, int code) {

                    hideLoadingSmallToast();

                    showFailedToast(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loginSuccess() {

        // With no calling screen, this opens the main activity on its person tab and leaves this
        // screen open. Otherwise it finishes the login screen instance and then this one.
        if (SPStringUtils.isEmpty(fromActivity)) {
            Intent intent = new Intent(SPBingAccountActivity1.this, SPMainActivity.class);
            intent.putExtra("selectIndex", SPMainActivity.TAB_PERSON);
            startActivity(intent);
        } else {

            SPLoginActivity loginActivity = SPLoginActivity.getInstance();
            loginActivity.finish();

            finish();
        }

    }

    @Override
    public void initData() {

    }
}
