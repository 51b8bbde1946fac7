/*
 * Stacks a VideoView, a cover image and two text buttons in a FrameLayout, with later children
 * drawing on top. Tapping the view or the play label toggles playback: playing hides the cover and
 * play label, and pausing shows the play label again. When playback ends, the cover and play label
 * return. Full screen is read from the current configuration's orientation and changed by asking
 * the hosting activity for landscape or portrait.
 */
package com.evsalix.xzy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * A video player on android.widget.VideoView: the cover picture and a play button until played,
 * a tap pauses or plays, and a button switches to full screen (landscape) and back. Full screen is
 * the host screen in landscape, however it got there.
 */
public class MediaVideoView extends FrameLayout {

    private final VideoView videoView;
    private final ImageView pictureImg;
    private final TextView playTv;
    private final TextView fullScreenTv;

    public MediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        pictureImg = new ImageView(context);
        pictureImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // It fills the whole frame and crops to fit, so the still hides the video surface until
        // play is tapped.
        addView(pictureImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playTv = label(context, "▶", 40, Gravity.CENTER);
        fullScreenTv = label(context, "全屏", 14, Gravity.RIGHT | Gravity.BOTTOM);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pictureImg.setVisibility(VISIBLE);
                playTv.setVisibility(VISIBLE);
            }
        });
        OnClickListener playOrPause = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pause shows only the play label and keeps the cover hidden, so the paused
                // frame stays on screen.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playTv.setVisibility(VISIBLE);
                } else {
                    // Both overlays are hidden before start so they do not sit over the video.
                    pictureImg.setVisibility(GONE);
                    playTv.setVisibility(GONE);
                    videoView.start();
                }
            }
        };
        setOnClickListener(playOrPause);
        playTv.setOnClickListener(playOrPause);
        fullScreenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice reads the real configuration, so a screen already in landscape for
                // any reason is sent back to portrait instead.
                if (isFullScreen()) {
                    setNoFullScreen();
                } else {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    /**
     * Each label is added as a child at the given gravity, in white on the black background. The
     * size is in sp, but the padding is in raw pixels, so it looks smaller on denser screens.
     */
    private TextView label(Context context, String text, int size, int gravity) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(size);
        label.setTextColor(Color.WHITE);
        label.setPadding(24, 24, 24, 24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    public void setVideoUri(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setInitPicture(String url) {
        // Only the cover image is loaded here; the video itself needs setVideoUri separately.
        Glide.with(getContext()).load(url).into(pictureImg);
    }

    public boolean isFullScreen() {
        // This reflects the orientation the configuration currently has, not the one requested, so
        // right after setOrientation it can still report the old value.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setNoFullScreen() {
        // This asks for fixed portrait, so after leaving full screen the screen no longer follows
        // the sensor.
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setOrientation(int orientation) {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper from inflation, until an Activity
        // or a non-wrapper context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // With no activity found, the request is dropped and the full-screen button does nothing.
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }
}
