/*
 * Pages two comment-list fragments in a tab pager. Position 0 gets
 * SPCommentCenterFragment.newInstance(0) and every other position gets the one made with 1. The
 * titles passed in set both the tab labels and the page count.
 */
package com.evsalix.xzy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evsalix.xzy.fragment.SPCommentCenterFragment;

public class SPCommentTabAdapter extends FragmentPagerAdapter {

    private SPCommentCenterFragment waitFragment;
    private SPCommentCenterFragment hasFragment;
    /**
     * Because this is static, a newer adapter's titles replace those of any earlier instance.
     */
    private static String[] orderTitles;

    public SPCommentTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        orderTitles = titles;

        waitFragment = SPCommentCenterFragment.newInstance(0);
        hasFragment = SPCommentCenterFragment.newInstance(1);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return waitFragment;
        } else {
            return hasFragment;
        }
    }

    /** Keeps the page the pager shows, which is a restored fragment once the activity is recreated. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SPCommentCenterFragment fragment = (SPCommentCenterFragment) super.instantiateItem(container, position);
        if (position == 0) {
            waitFragment = fragment;
        } else {
            hasFragment = fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return orderTitles[position];
    }

    @Override
    public int getCount() {
        return orderTitles.length;
    }

    /**
     * Asks both fragments to reload; instantiateItem keeps these fields pointing at the fragments
     * the pager actually shows.
     */
    public void updateData(){
        waitFragment.refreshData();
        hasFragment.refreshData();
    }
}
