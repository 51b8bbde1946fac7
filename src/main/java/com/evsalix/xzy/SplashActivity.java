/*
 * Shows a splash screen, then after three seconds opens the main activity and finishes itself. On
 * notched Android P+ devices it draws into the display cutout in fullscreen. A VIEW intent with
 * data supplies a bargainId query parameter, which is passed on to the main activity as an extra.
 * The launch is scheduled on each resume when a network is available and cancelled on pause, so
 * coming back restarts the full delay.
 */
package com.evsalix.xzy;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.soubao.evsalix.utils.SPCommonUtils;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.utils.SPAdjueAndroidP;

/**
 * 启动页
 */
public class SplashActivity extends SPBaseActivity {

    /**
     * Stays null unless a VIEW intent with a data URI started the activity.
     */
    private String barGainId;

    ImageView welcomeBg;

    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 28 or later with a detected notch: content extends into short-edge cutouts,
        // and the status and navigation bars are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && SPAdjueAndroidP.hasNotchScreen(this)) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            int flag = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
        setContentView(R.layout.activity_splash);

        super.init();
        // ButterKnife looks up views in the inflated layout, so binding has to come after
        // setContentView.
        ButterKnife.bind(this);

        //解析砍价活动id
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (null != uri) {
                // This is null when the URI has no bargainId parameter, and the launch then omits
                // the extra.
                barGainId = uri.getQueryParameter("bargainId");
                Log.e("aaaa", uri.getLastPathSegment() + " | " + barGainId);
                SPMobileApplication.getInstance().setJoinActivity(801);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onResume() {
        // Runs on every resume. With network it schedules the delayed launch, which onPause
        // cancels. Without network only a toast shows and nothing is scheduled.
        into();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Passing null removes every pending runnable, so the delayed launch cannot fire after the
        // activity is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {

    }

    private void into() {
        if(SPCommonUtils.isNetworkAvaiable(this)){
            intoActivity();
        }else{
            showToast("无可用网络");
        }
    }

    private void intoActivity(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //进入首页
                Intent intent = new Intent(SplashActivity.this, SPMainActivity.class);

                // The extra is added only for a non-empty id, so a plain launch opens the main
                // screen without it.
                if(barGainId != null && !SPStringUtils.isEmpty(barGainId)){
                    intent.putExtra("bargain_id", barGainId);
                }

                SplashActivity.this.startActivity(intent);
                // This runs right after startActivity, so the new screen slides in from the right.
                SplashActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Finishing removes the splash from the back stack.
                SplashActivity.this.finish();

            }
        }, 3000);
    }


}
