package com.evsalix.xzy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsalix.xzy.fragment.SPCouponListFragment;

/**
 * One coupon list page per status title; page i lists the coupons of status i.
 */
public class SPCouponTabAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final SPCouponListFragment[] fragments;

    public SPCouponTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        // All pages are made at once and kept, so updateCoupon reaches each one, including pages
        // not yet shown.
        fragments = new SPCouponListFragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // The index is the status the page lists, so the order of titles must follow the
            // status numbers.
            fragments[i] = SPCouponListFragment.newInstance(i);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored page, never a new one.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /** Reloads every page, e.g. after a coupon code was exchanged. */
    public void updateCoupon() {
        for (SPCouponListFragment fragment : fragments) {
            fragment.refreshData();
        }
    }
}
