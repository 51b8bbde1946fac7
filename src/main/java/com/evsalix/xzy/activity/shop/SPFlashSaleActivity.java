/*
 * Shows today's flash-sale slots as tabs over a ViewPager, one page per slot. initSubViews loads
 * the ad image and sets a PagerAdapter over times, which starts empty, so there are no pages until
 * initData's getFlashSaleTime result replaces times, notifies the adapter and builds the
 * indicator. Each page is a RecyclerView made in instantiateItem with its own
 * HomeAutoProductAdapter, which loadGoods fills with the goods for that slot's start time. The
 * indicator's tabs switch pages on tap and follow swipes through SimpleViewPagerDelegate.
 */
package com.evsalix.xzy.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.HomeAutoProductAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPHomeRequest;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.model.shop.SPFlashTime;
import com.evsalix.xzy.utils.SPUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.SimpleViewPagerDelegate;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash sale: the ad image, today's time slots as tabs, and under each slot its goods at the flash
 * price (a page per slot, its goods loaded when the page is made; a goods opens its detail).
 */
public class SPFlashSaleActivity extends SPBaseActivity {

    @BindView(R.id.flash_ad_img)
    ImageView flashAdImg;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Starts empty, so both adapters count 0 before loading. On success it is replaced, not
     * filled, and both adapters read the field on every call, so they see the new list.
     */
    private List<SPFlashTime> times = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "限时秒杀");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initSubViews() {
        // getTotalUrl turns the site path into a full URL; the default icon shows until the image
        // loads.
        Glide.with(this).load(SPUtils.getTotalUrl("/public/images/flash_sale_ad.png")).placeholder(R.drawable.icon_default).into(flashAdImg);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return times.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its RecyclerView itself, as returned by
                // instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView page = new RecyclerView(SPFlashSaleActivity.this);
                page.setTag(position);
                page.setLayoutManager(new LinearLayoutManager(SPFlashSaleActivity.this));
                HomeAutoProductAdapter adapter = new HomeAutoProductAdapter(SPFlashSaleActivity.this, 1);
                page.setAdapter(adapter);
                container.addView(page);
                // Goods are requested each time a page is made, so a page the pager destroys and
                // later recreates fetches its slot again.
                loadGoods(times.get(position), adapter);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        SPHomeRequest.getFlashSaleTime(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                // Only an ArrayList result is used; anything else hides the loading toast and
                // leaves the pager empty.
                if (obj instanceof ArrayList) {
                    times = (List<SPFlashTime>) obj;
                    // The pager is notified before the indicator is built, so both count the same
                    // slots.
                    mViewPager.getAdapter().notifyDataSetChanged();
                    initIndicator();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Up to 5 slots share the bar's width evenly; with 6 or more, the titles keep their own
        // width and the bar scrolls.
        commonNavigator.setAdjustMode(times.size() <= 5);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return times.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(times.get(index).getFont());
                titleView.setNormalColor(getResources().getColor(R.color.sub_title));
                titleView.setSelectedColor(getResources().getColor(R.color.red));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's listener keeps its own slot: tapping the
                        // third title moves to page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                // The 3 dp offset of the line is converted to pixels for this screen's density.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Links swipes and scroll offsets of the pager to the indicator, so the selected title
        // follows the page.
        SimpleViewPagerDelegate.with(mMagicIndicator, mViewPager).delegate();
    }

    private void loadGoods(SPFlashTime time, final HomeAutoProductAdapter adapter) {
        SPHomeRequest.getFlashSaleList(time.getStartTime(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                // Fills the adapter of the page that asked; the response is cast to a list of
                // SPProduct.
                adapter.updateData((List<SPProduct>) obj);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                // A failed slot shows a toast and leaves its own page empty, without affecting the
                // other pages.
                showFailedToast(msg);
            }
        });
    }
}
