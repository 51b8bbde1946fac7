/*
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout (its support-library build is
 * not served by the registry; the served 3.x takes AndroidX pagers). Only the members the app
 * calls: a row of titles bound to a ViewPager; a tapped title selects its page, and the selected
 * page's title is marked.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {

    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one tab per title for the pager's pages, following the pager's selection. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // No checks here; FlycoTabLayout throws IllegalStateException when titles are empty or
        // their count differs from the pager's pages.
        mViewPager = viewPager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        markTab(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int index) {
        mViewPager.setCurrentItem(index);
        markTab(index);
    }

    private void markTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.parseColor("#E4393C") : Color.parseColor("#666666"));
        }
    }
}
