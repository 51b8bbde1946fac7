/*
 * Shows two tabs, to-comment and commented, over a ViewPager whose pages come from
 * SPCommentTabAdapter. A MagicIndicator navigator draws the titles and a red line under the chosen
 * one. SimpleViewPagerDelegate ties the indicator to the pager so that a swipe moves the line.
 * refreshData lets other code ask the adapter to update both pages.
 */
package com.evsalix.xzy.activity.person.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPCommentTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.SimpleViewPagerDelegate;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Comment center: the user's ordered goods still to comment and those commented, in two tabs.
 */
public class SPCommentCenterActivity extends SPBaseActivity {

    /**
     * Tab titles in page order; their count sets both the pager's offscreen limit and the
     * navigator's tab count.
     */
    private static final String[] TITLES = {"待评价", "已评价"};

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.order_view_pager)
    ViewPager mViewPager;

    private SPCommentTabAdapter fragPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "评价中心");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_center);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        fragPagerAdapter = new SPCommentTabAdapter(getSupportFragmentManager(), TITLES);
        mViewPager.setAdapter(fragPagerAdapter);
        // With two titles the limit is 1, so the page not on screen is kept alive and both stay
        // loaded.
        mViewPager.setOffscreenPageLimit(TITLES.length - 1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(getResources().getColor(R.color.sub_title));
                titleView.setSelectedColor(getResources().getColor(R.color.red));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title moves the pager to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line spans the title's full width and sits 3 dp up from the bottom.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        SimpleViewPagerDelegate.with(mMagicIndicator, mViewPager).delegate();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    /** Reloads both pages, after a comment moved a goods from the first to the second. */
    public void refreshData() {
        fragPagerAdapter.updateData();
    }
}
