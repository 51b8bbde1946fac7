/*
 * Full-screen-capable video player that takes a video Uri from the "videoUri" extra and an
 * optional preview image URL from "videoImg", and hands both to MediaVideoView. The container is
 * sized to a 411:287 box across the window width in portrait, and to the whole window after a
 * change to landscape. Back first leaves the player's full-screen mode and only closes the
 * activity on a second press.
 */
package com.evsalix.xzy.activity.shop;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.MediaVideoView;

public class SPVideoActivity extends AppCompatActivity {

    private MediaVideoView mediaVideoView;
    private RelativeLayout videoViewRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉头标题
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        setContentView(R.layout.activity_video);

        initView();
    }

    private void initView(){
        videoViewRl = (RelativeLayout) findViewById(R.id.video_view_rl);
        // Multiplying before dividing keeps integer precision; a 1080-pixel width gives
        // 1080*287/411 = 754 pixels of height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(SPVideoActivity.this), SPUtils.getWindowWidth(SPVideoActivity.this) * 287/411);
        videoViewRl.setLayoutParams(params);

        mediaVideoView = (MediaVideoView) findViewById(R.id.media_video_view);

        if (getIntent() != null){
            Uri uri = getIntent().getParcelableExtra("videoUri");
            String url = getIntent().getStringExtra("videoImg");
            if (uri != null){
                mediaVideoView.setVideoUri(uri);
            }
            // The preview image is only set when the URL is non-empty, so a missing extra leaves
            // the player without one.
            if (!SPStringUtils.isEmpty(url)){
                mediaVideoView.setInitPicture(url);
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Upside-down ROTATION_180 falls to default and keeps the previous size.
        int ori = getWindowManager().getDefaultDisplay().getRotation();
        switch (ori) {
            case Surface.ROTATION_0: // 竖屏
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(SPVideoActivity.this), SPUtils.getWindowWidth(SPVideoActivity.this) * 287/411);
                videoViewRl.setLayoutParams(params);
                break;

            case Surface.ROTATION_90:
                // Both landscape rotations give the container the full window size.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(SPVideoActivity.this), SPUtils.getWindowHeight(SPVideoActivity.this));
                videoViewRl.setLayoutParams(params1);
                break;
            case Surface.ROTATION_270:
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(SPUtils.getWindowWidth(SPVideoActivity.this), SPUtils.getWindowHeight(SPVideoActivity.this));
                videoViewRl.setLayoutParams(params2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While full-screen, Back only restores the normal view; the activity finishes on the next
        // press.
        if (mediaVideoView.isFullScreen()) {
            mediaVideoView.setNoFullScreen();
        } else {
            finish();
        }
    }
}
