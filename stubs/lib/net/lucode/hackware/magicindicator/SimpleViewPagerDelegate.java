/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator; the app calls
 * MagicIndicator.setDelegate(SimpleViewPagerDelegate), which no served version has). Only the
 * members the app calls: a row of titles with a line under the selected one, following a ViewPager.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class SimpleViewPagerDelegate {

    private final ViewPager viewPager;

    public SimpleViewPagerDelegate(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    void attach(final MagicIndicator indicator) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
