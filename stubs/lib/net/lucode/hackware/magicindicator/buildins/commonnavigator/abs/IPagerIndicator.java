/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator; not served by the
 * registries here). Only the members the app calls: a row of titles with a line under the selected
 * one, following a ViewPager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** Marks the given title view (of the navigator's row) as selected. */
    void onPageSelected(View selectedTitle);
}
