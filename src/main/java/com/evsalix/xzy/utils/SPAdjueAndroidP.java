package com.evsalix.xzy.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Display-cutout (notch) checks for Android P and later.
 */
public class SPAdjueAndroidP {

    /** True when the window reports a display cutout; always false before API 28. */
    public static boolean hasNotchScreen(Activity activity) {
        // getDisplayCutout exists only from API 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Null while the view is not attached to a window, which then reads as no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
