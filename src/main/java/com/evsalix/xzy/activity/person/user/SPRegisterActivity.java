/*
 * Runs the phone-number registration screen, where the user enters a phone number, an SMS code, an
 * optional invite code and a password twice, then either requests an SMS code or submits the
 * registration. sendCode and register run the same phone checks. A successful SMS request starts
 * CheckCodeCountTimer, whose ticks relabel the send button and whose finish re-enables it, while
 * mCounting keeps textWatcherCode from re-enabling the button in between. register validates the
 * fields locally, then posts the hashed passwords, the push registration ID and the is_bind flag
 * through SPUserRequest. When a user comes back it stores the login, broadcasts "login_change" and
 * opens the main activity. The timer is created in initData and cancelled in onDestroy.
 */
package com.evsalix.xzy.activity.person.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPCommonWebActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.SPServerUtils;
import com.evsalix.xzy.utils.SPUtils;

/**
 * 注册
 */
public class SPRegisterActivity extends SPBaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by ButterKnife.bind(this) in onCreate through the matching
     * view-binding class, so they are null until that call.
     */
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.check_code_et)
    EditText checkCodeEt;
    @BindView(R.id.invite_et)
    EditText inviteEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.re_password_et)
    EditText rePasswordEt;
    @BindView(R.id.view_pwd_img)
    ImageView viewPwdImg;
    @BindView(R.id.re_view_pwd_img)
    ImageView reViewPwdImg;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.register_law_tv)
    TextView registerLawTv;

    /**
     * Built in initData from the server SMS timeout, started only after a successful send, and
     * cancelled in onDestroy.
     */
    private CheckCodeCountTimer mCountDownTimer;//验证码倒计时
    /**
     * Set true on a successful send and false in onFinish; textWatcherCode reads it so that typing
     * in the phone field does not re-enable the send button while the countdown runs.
     */
    private boolean mCounting;//倒计时中
    /**
     * Read from the launching intent in initSubViews and sent to the server as is_bind 1 or 0.
     */
    private boolean isBind;//是否绑定用户

    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void action(Context context, boolean isBind) {
        Intent intent = new Intent(context, SPRegisterActivity.class);
        // The key "is_bind" must match the one read in initSubViews, or the flag falls back to
        // false.
        intent.putExtra("is_bind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, getString(R.string.register_title));
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up the ids, and binding must
        // finish before init() so that the views are non-null.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white).statusBarDarkFont(true);

        // Below Android M (API 23) the platform cannot draw dark status-bar icons, so a 0.3 bar
        // alpha is used to keep them visible against the white bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            immersionBar.barAlpha(0.3f);
        }
        immersionBar.init();

    }

    @Override
    public void initSubViews() {
        // Defaults to false when the screen is started without the extra.
        isBind = getIntent().getBooleanExtra("is_bind", false);
        setTitleBarLineHide(true);
    }

    @Override
    public void initEvent() {
        // The phone field carries both watchers, one for the send button and one for the register
        // button; the invite field has none, so its text never changes either button.
        phoneNumEt.addTextChangedListener(textWatcherCode);
        phoneNumEt.addTextChangedListener(textWatcherRegister);
        checkCodeEt.addTextChangedListener(textWatcherRegister);
        passwordEt.addTextChangedListener(textWatcherRegister);
        rePasswordEt.addTextChangedListener(textWatcherRegister);
        //点击事件
        sendCodeTv.setOnClickListener(this);
        viewPwdImg.setOnClickListener(this);
        reViewPwdImg.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        //用户协议
        SpannableStringBuilder spanStr = new SpannableStringBuilder("用户注册代表同意《服务条款与隐私政策》");
        // The prefix before the bracket is 8 characters, so the span runs from the opening bracket
        // to the end, and type 0 selects the agreement page in TextClick.
        spanStr.setSpan(new TextClick(0), 8, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when LinkMovementMethod is set; the transparent
        // highlight removes the press background.
        registerLawTv.setMovementMethod(LinkMovementMethod.getInstance());
        registerLawTv.setHighlightColor(Color.TRANSPARENT);

        registerLawTv.setText(spanStr);
        // Scene "1" is the SMS type sent by sendCode; register also sends "1" directly.
        this.scene = "1";

        checkCodeEt.setVisibility(View.VISIBLE);
        // The button starts enabled even with an empty phone field; sendCode rejects empty input
        // itself, and the first phone edit hands control to textWatcherCode.
        setSendSmsButtonStatus(true);

        inviteEt.setVisibility(View.VISIBLE);
        //验证超时时间
        int smsTimeOut = SPServerUtils.getSmsTimeOut();
        // The timeout is in seconds and CountDownTimer takes milliseconds, so a timeout of 60
        // gives 60000 ms with one tick per second.
        mCountDownTimer = new CheckCodeCountTimer(smsTimeOut * 1000, 1000);
    }

    private boolean mPwdOpen = false;//密码是否可见，默认不可见
    private String scene = "1";//短信发送类型
    private String strRandomCode = "";//随机码
    private boolean mRePwdOpen = false;//确认密码状态

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_pwd_img://设置密码是否可见输入状态
                // Each image tap flips between a masked and a visible input type and swaps the
                // icon, with mPwdOpen tracking the current state.
                if (mPwdOpen) {
                    viewPwdImg.setImageResource(R.drawable.icon_secrecy_pwd);//隐藏
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPwdOpen = false;
                } else {
                    viewPwdImg.setImageResource(R.drawable.icon_open_pwd);//可见
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPwdOpen = true;
                }
                break;
            case R.id.re_view_pwd_img:
                // Same toggle for the confirmation field, with its own flag, so the two fields
                // switch independently.
                if (mRePwdOpen) {
                    reViewPwdImg.setImageResource(R.drawable.icon_secrecy_pwd);//隐藏
                    rePasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mRePwdOpen = false;
                } else {
                    reViewPwdImg.setImageResource(R.drawable.icon_open_pwd);//可见
                    rePasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mRePwdOpen = true;
                }
                break;
            case R.id.register_tv:
                register();
                break;
            case R.id.send_code_tv:
                sendCode();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise update views after the activity is
        // gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    //发送验证码
    @SuppressLint("SetTextI18n")
    private void sendCode() {
        //获取输入框内容，进行相关验证
        mPhoneNumber = phoneNumEt.getText().toString();
        // An empty number is rejected before the format check, so each case gets its own message.
        if (SPStringUtils.isEmpty(mPhoneNumber)) {
            showToast(getString(R.string.register_phone_number_null));
            return;
        }
        if (!SPUtils.isPhoneLegal(mPhoneNumber)) {
            showToast(getString(R.string.register_error_phone_format_error));
            return;
        }
        //请求发送验证码
        SPUserRequest.sendSmsValidateCode(mPhoneNumber, scene, new SPSuccessListener() {
            @Override
            public void onResponse(String message, Object _data) {
                showSuccessToast(message);
                mCountDownTimer.start();
                mCounting = true;
                setSendSmsButtonStatus(false);
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String message, int _errorCode) {
                showFailedToast(message);
                setSendSmsButtonStatus(true);
            }
        });
    }

    //注册
    private void register() {
        // The invite and SMS code values are sent as entered, even when empty; only the phone
        // number and the passwords are checked here.
        String inviteCode = inviteEt.getText().toString();
        String checkCode = checkCodeEt.getText().toString();
        String strPassword = passwordEt.getText().toString();
        String rePassword = rePasswordEt.getText().toString();
        //获取输入框内容，进行相关验证
        mPhoneNumber = phoneNumEt.getText().toString();
        if (SPStringUtils.isEmpty(mPhoneNumber)) {
            showToast(getString(R.string.register_phone_number_null));
            return;
        }
        if (!SPUtils.isPhoneLegal(mPhoneNumber)) {
            showToast(getString(R.string.register_error_phone_format_error));
            return;
        }
        // The checks run in order and the first failure shows its toast and returns without any
        // request.
        if (SPStringUtils.isEmpty(strPassword)) {
            showToast(getString(R.string.register_password_null));
            return;
        }
        if (SPStringUtils.isEmpty(rePassword)) {
            showToast("请输入确认密码");
            return;
        }

        // Equality is tested before strength, so a mismatched pair reports the mismatch even when
        // the password is also weak.
        if (!strPassword.equals(rePassword)) {
            showToast(getString(R.string.register_error_info_re));
            return;
        }
        if (!SPUtils.checkPassword(strPassword)) {
            showToast(getString(R.string.register_error_info));
            return;
        }
        try {
            // The loading indicator is hidden on every exit: success, server failure, or an
            // exception while building the request.
            showLoadingSmallToast();
            String strJPushID = JPushInterface.getRegistrationID(this);
            //请求参数集合
            RequestParams params = new RequestParams();
            params.put("terminal", "android");
            params.put("username", mPhoneNumber);
            params.put("invite", inviteCode);
            // Both fields go through md5WithAuthCode, so the typed password text is not put into
            // the params.
            params.put("password", SPUtils.md5WithAuthCode(strPassword));
            params.put("password2", SPUtils.md5WithAuthCode(rePassword));
            params.put("scene", "1");
            params.put("code", checkCode);
            params.put("push_id", strJPushID);
            // The boolean is converted to 1 or 0 for the form parameter.
            params.put("is_bind", isBind ? 1 : 0);
            SPUserRequest.doRegister(params, new SPSuccessListener() {
                @Override
                public void onResponse(String _message, Object object) {
                    hideLoadingSmallToast();
                    // A success with null data only hides the loading indicator, leaving the user
                    // on this screen with no message.
                    if (null != object) {
                        SPUser user = (SPUser) object;
                        showSuccessToast("注册成功");
                        //保存用户登录信息
                        SPMobileApplication.getInstance().setLoginUser(user);
                        //发送广播
                        sendBroadcast(new Intent("login_change"));
                        //跳转主页面
                        startActivity(new Intent(SPRegisterActivity.this, SPMainActivity.class));

                    }
                }
            }, new SPFailureListener(this) {
                @Override
                public void onResponse(String _message, int _errorCode) {
                    hideLoadingSmallToast();
                    showFailedToast(_message);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while preparing or sending is logged, and the loading indicator
            // is cleared so the screen stays usable.
            e.printStackTrace();
            hideLoadingSmallToast();
        }
    }

    //修改获取验证码按钮状态
    public void setSendSmsButtonStatus(boolean canSend) {
        // Both states use white text and differ only in the enabled flag and the background
        // drawable.
        if (canSend) {
            sendCodeTv.setEnabled(true);
            sendCodeTv.setBackgroundResource(R.drawable.red_btn_selector);
            sendCodeTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            sendCodeTv.setEnabled(false);
            sendCodeTv.setBackgroundResource(R.drawable.un_press_shape);
            sendCodeTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private String mPhoneNumber;//手机号码

    //通过手机号获取验证码计时
    private class CheckCodeCountTimer extends CountDownTimer {

        CheckCodeCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59400 ms shows as 59.
            sendCodeTv.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Restores the label, clears mCounting and re-enables the button, whether or not the
            // phone field currently has text.
            sendCodeTv.setText(getString(R.string.register_btn_re_code_done));
            mCounting = false;
            setSendSmsButtonStatus(true);
        }
    }


    //变量存在内容的变化就去判断状态
    private TextWatcher textWatcherCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send code button is enabled whenever the phone field has any text and no
            // countdown is running.
            if (phoneNumEt.getText().length() == 0)
                sendCodeTv.setEnabled(false);
            else if (!mCounting)
                sendCodeTv.setEnabled(true);
        }
    };

    //变量存在内容的变化就去判断状态，是否可以注册
    private TextWatcher textWatcherRegister = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Only lengths are checked here; format, match and strength rules are applied when
            // register() runs.
            if (phoneNumEt.getText().length() == 0 || passwordEt.getText().length() == 0
                    || rePasswordEt.getText().length() == 0) {
                registerTv.setEnabled(false);
            } else {
                registerTv.setEnabled(true);
            }
        }
    };

    /**
     * 用户协议
     */
    private class TextClick extends ClickableSpan {
        /**
         * Only 0 is handled in onClick; any other value makes the span do nothing when tapped.
         */
        private int mType;

        public TextClick(int type) {
            this.mType = type;
        }

        @Override
        public void onClick(View widget) {
            if (mType == 0) {
                // The web screen receives its title and page address through the "web_title" and
                // "web_url" extras.
                Intent intent = new Intent(SPRegisterActivity.this, SPCommonWebActivity.class);
                intent.putExtra("web_title", "用户协议");
                intent.putExtra("web_url", "http://mall.example/api/article/agreement.html");
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The transparent background and link color stop the tap highlight, and the paint
            // color draws the span text in red.
            ds.bgColor = Color.TRANSPARENT;//设置背景透明,去除点击高亮
            ds.linkColor = Color.TRANSPARENT;
            ds.setColor(getResources().getColor(R.color.red));
        }


    }
}
