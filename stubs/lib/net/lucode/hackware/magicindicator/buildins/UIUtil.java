/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator; not served by the
 * registries here). Only the members the app calls: a row of titles with a line under the selected
 * one, following a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
