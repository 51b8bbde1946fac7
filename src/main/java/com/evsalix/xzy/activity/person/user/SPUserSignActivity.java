/*
 * Daily sign-in screen. initData shows the logged-in user's avatar and name, then refreshSignInfo
 * loads the sign record. That record fills the monthly and total points, today's sign state, the
 * streak sentence and the signed days on the SignDate calendar. Tapping the sign area sends
 * today's date to the server and, on a positive result, reloads the record. The back text opens
 * SPMainActivity on its person tab.
 */
package com.evsalix.xzy.activity.person.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.SPMainActivity;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.SPSignData;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.utils.DateUtil;
import com.evsalix.xzy.widget.SignDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles both of its clickable views itself through onClick, dispatching on the view id.
 */
public class SPUserSignActivity extends SPBaseActivity implements View.OnClickListener {

    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.month_integral_tv)
    TextView monthIntegralTv;
    @BindView(R.id.total_integral_tv)
    TextView totalIntegralTv;
    @BindView(R.id.sign_ll)
    LinearLayout signLl;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.sign_integral_tv)
    TextView signIntegralTv;
    @BindView(R.id.sign_desc_tv)
    TextView signDescTv;
    @BindView(R.id.sign_date_view)
    SignDate signDateView;
    @BindView(R.id.back_tv)
    TextView backTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    protected void initImmersionBar(){
        immersionBar = ImmersionBar.with(this);
        // Red status bar; fitsSystemWindows keeps the content below it.
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.red);
        immersionBar.init();
    }

    @Override
    public void initSubViews() {
    }

    @Override
    public void initEvent() {
        signLl.setOnClickListener(this);
        backTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        SPUser user = SPMobileApplication.getInstance()
                .getLoginUser();
        // Without a user the header is left as laid out, but the sign record is still requested.
        if (user != null) {
            Glide.with(this)
                    .load(SPUtils.getTotalUrl(user.getHeadPic())).asBitmap()
                    .fitCenter().placeholder(R.drawable.person_default_head).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(userHeadImg);
            String name = "";
            if (!SPStringUtils.isEmpty(user.getMobile()) || !SPStringUtils.isEmpty(user.getNickName())) {
                // The nickname wins over the mobile number; when both are empty the name shows
                // blank.
                name = SPStringUtils.isEmpty(user.getNickName()) ? user.getMobile() : user.getNickName();
            }
            userNameTv.setText(name);
        }
        refreshSignInfo();
    }

    private void refreshSignInfo() {
        SPUserRequest.getUserSignInfo(new SPSuccessListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String successMsg, Object response) {
                // The payload is an SPSignData. getSignInfo and getSignConfig are dereferenced
                // without null checks, so the response must carry both.
                SPSignData signData = (SPSignData) response;
                if (signData != null) {
                    // Empty point totals are shown as 0.
                    String thisMonth = SPStringUtils.isEmpty(signData.getSignInfo().getThisMonth()) ? "0" : signData.getSignInfo().getThisMonth();
                    monthIntegralTv.setText("本月已获：" + thisMonth + "分");
                    String totalCount = SPStringUtils.isEmpty(signData.getSignInfo().getCumtrapz()) ? "0" : signData.getSignInfo().getCumtrapz();
                    totalIntegralTv.setText("累计总积分：" + totalCount + "分");
                    // An empty tab selects the already-signed labels together with the per-sign
                    // reward from config. Any other value shows the sign prompt and a generic
                    // reward label.
                    if (SPStringUtils.isEmpty(signData.getTab())) {
                        signTv.setText("今日已签");
                        signIntegralTv.setText("+" + signData.getSignConfig().getSignIntegral() + "积分");
                    } else {
                        signTv.setText("签到");
                        signIntegralTv.setText("奖励积分");
                    }
                    signDescTv.setText("本月已连续签到" + signData.getSignInfo().getSignCount() + "天，连续签到" + signData.getSignConfig().getSignSigncount() + "天即得"
                            + signData.getJifen() + "积分");
                    if (!SPStringUtils.isEmpty(signData.getStr())) {
                        // str is a comma-separated list of day numbers, and each is shifted by
                        // DateUtil.getFirstDayOfMonth() - 2 into the index SignDate expects. If
                        // that method returns 4, str "1,3" gives [3, 5]. A non-numeric or
                        // space-padded entry makes parseInt throw. When str is empty the calendar
                        // is not updated.
                        String[] days = signData.getStr().split(",");
                        List<Integer> list = new ArrayList<>();
                        for (String day : days) {
                            list.add(DateUtil.getFirstDayOfMonth() - 2 + Integer.parseInt(day));
                        }
                        signDateView.setStatus(list);
                    }
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String errMsg, int errorCode) {
                showFailedToast(errMsg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_ll:
                sign();
                break;
            case R.id.back_tv:
                // Starts SPMainActivity with the person tab selected; this activity is not
                // finished here.
                Intent intent = new Intent(this, SPMainActivity.class);
                intent.putExtra("selectIndex", SPMainActivity.TAB_PERSON);
                startActivity(intent);
                break;
        }
    }


    private void sign() {
        RequestParams params = new RequestParams();
        // Sends today's date as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        params.put("date", simpleDateFormat.format(new Date()));
        SPUserRequest.getUserSign(params, new SPSuccessListener() {
            @Override
            public void onResponse(String successMsg, Object response) {
                // The payload is an Integer. A positive value counts as signed and reloads the
                // record; otherwise the server's message is shown.
                int result = (Integer) response;
                if (result > 0) {
                    showToast("签到成功");
                    refreshSignInfo();
                } else {
                    showToast(successMsg);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String errMsg, int errorCode) {
                showFailedToast(errMsg);
            }
        });
    }
}
