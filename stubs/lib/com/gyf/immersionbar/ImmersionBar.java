/*
 * Stand-in for com.gyf.immersionbar.ImmersionBar (the served builds take AndroidX fragments; this
 * app uses support fragments). Only the members the app calls: it colours the status bar, sizes
 * the status-bar placeholder view and sets fitsSystemWindows on the content.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private View statusBarView;
    private int statusBarViewId;
    private boolean fitsSystemWindows;
    private int statusBarColorRes;
    private boolean darkFont;
    private float alpha = 0f;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar barAlpha(float barAlpha) {
        alpha = barAlpha;
        return this;
    }

    public void init() {
        // Below Android 5.0 this stub changes nothing, while the library also tints the status bar
        // on Android 4.4.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        android.view.Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, statusBarColorRes);
        int a = Math.round(255 * (1 - alpha));
        // Here barAlpha only sets the colour's opacity, so 0.3 gives round(255 × 0.7) = 179 as the
        // alpha byte; the library instead blends the colour toward a transform colour, black by
        // default.
        window.setStatusBarColor(statusBarColorRes == 0 ? Color.TRANSPARENT : (color & 0x00FFFFFF) | (a << 24));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (!fitsSystemWindows) {
            // content draws under the transparent bar; the placeholder view takes its height
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        View barView = statusBarView != null ? statusBarView
                : statusBarViewId != 0 ? activity.findViewById(statusBarViewId) : null;
        if (barView != null && !fitsSystemWindows) {
            barView.getLayoutParams().height = statusBarHeight();
            barView.requestLayout();
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
