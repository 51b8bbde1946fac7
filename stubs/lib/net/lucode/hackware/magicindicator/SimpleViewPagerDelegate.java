/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator; not served by the
 * registries here). Only the members the app calls: a row of titles with a line under the selected
 * one, following a ViewPager.
 */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

public class SimpleViewPagerDelegate {

    private final MagicIndicator indicator;
    private final ViewPager viewPager;

    private SimpleViewPagerDelegate(MagicIndicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    public static SimpleViewPagerDelegate with(MagicIndicator indicator, ViewPager viewPager) {
        return new SimpleViewPagerDelegate(indicator, viewPager);
    }

    /** The indicator follows the pager: its selected page becomes the selected title. */
    public void delegate() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
