/*
 * Shows the user's coupons as pager tabs, one per title in the coupon_status_name array, with a
 * MagicIndicator tab strip kept in step with the ViewPager. onCreate binds the views and calls the
 * base init, and initSubViews and initEvent build the tabs and wire the two buttons. One button
 * opens the coupon center. The other opens an input dialog whose code is sent to the server; on
 * success the pager returns to the first tab and the tab adapter reloads its coupons. Item clicks
 * from the coupon list open a product detail, a category product list or the full product list.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.soubao.evsalix.utils.SPStringUtils;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.activity.shop.SPProductListActivity;
import com.evsalix.xzy.adapter.SPCouponListAdapter;
import com.evsalix.xzy.adapter.SPCouponTabAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPCoupon;
import com.evsalix.xzy.widget.InputDataDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.SimpleViewPagerDelegate;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SPCouponListActivity extends SPBaseActivity implements SPCouponListAdapter.ItemClickListener{

    /**
     * Tab titles, read from resources in initSubViews. The field is public and static, so every
     * instance shares it, and it stays null until initSubViews first runs, which getCount guards
     * against.
     */
    public static String[] couponTitles;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.coupon_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.coupon_center_tv)
    TextView couponCenterTv;
    @BindView(R.id.exchange_coupon_tv)
    TextView exchangeCouponTv;

    /**
     * Pager adapter built from couponTitles, kept so that a successful exchange can ask it to
     * reload the coupons.
     */
    private SPCouponTabAdapter fragPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title settings are handed over before super.onCreate. bind must follow setContentView
        // because the @BindView fields are looked up in the inflated layout, and super.init()
        // comes last so those fields are already set.
        super.setCustomerTitle(true, getString(R.string.title_coupon));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        // The status bar is backed by the view_statusbar placeholder view. initStatusbar then
        // paints the title bar with the gradient, hides its line, and turns the back icon and
        // title text white so they stand out against it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar(){
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initSubViews() {
        couponTitles = getResources().getStringArray(R.array.coupon_status_name);
        fragPagerAdapter = new SPCouponTabAdapter(getSupportFragmentManager(), couponTitles);
        mViewPager.setAdapter(fragPagerAdapter);
        // Keeps every other page alive so tab switches do not rebuild the fragments; with three
        // titles the limit is 2, which covers all pages from any position.
        mViewPager.setOffscreenPageLimit(couponTitles.length - 1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the width instead of letting the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //获取目录的个数
            @Override
            public int getCount() {
                return couponTitles == null ? 0 :couponTitles.length;
            }

            //设置每个目录
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(couponTitles[index]);
                titleView.setNormalColor(getResources().getColor(R.color.sub_title));
                titleView.setSelectedColor(getResources().getColor(R.color.red));
                titleView.setTextSize(12);
                // Tapping a title only moves the pager; the pager then drives the indicator
                // through the delegate set up below.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The red line is as wide as the title view and is lifted by 3 dp.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the ViewPager's scroll and selection events to the indicator, so the highlight
        // follows swipes as well as taps.
        SimpleViewPagerDelegate.with(mMagicIndicator, mViewPager).delegate();
    }

    @Override
    public void initEvent() {
        couponCenterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SPCouponListActivity.this, SPCouponCenterActivity.class);
                startActivity(intent);
            }
        });

        exchangeCouponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExchangeDialog();
            }
        });
    }

    private void showExchangeDialog(){
        // The dialog passes the entered code to couponChange when its confirm action fires.
        InputDataDialog dialog = new InputDataDialog(this, "兑换优惠券");
        dialog.setInputDataDialogListener(new InputDataDialog.InputDataDialogListener() {
            @Override
            public void onSureClick(String couponNo) {
                couponChange(couponNo);
            }
        });
    }

    /**
     * Sends the entered code as coupon_code. On success the pager goes back to the first tab and
     * the adapter reloads its coupons, so the new coupon appears; on failure only the server
     * message is shown.
     */
    private void couponChange(String couponNo){
        RequestParams params = new RequestParams();
        params.put("coupon_code", couponNo);
        SPShopRequest.orderCouponChange(params, new SPSuccessListener() {
            @Override
            public void onResponse(String successInfo, Object object) {
                showSuccessToast(successInfo);
                mViewPager.setCurrentItem(0);
                fragPagerAdapter.updateCoupon();
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String failureInfo, int errcode) {
                showFailedToast(failureInfo);
            }
        });
    }

    /**
     * Acts only when position is 0 and ignores every other position. A coupon with a goods id
     * opens that product, one with only a category id opens that category's product list, and one
     * with neither opens the product list with no filter.
     */
    @Override
    public void onItemClick(int position, SPCoupon coupon) {
        if (position == 0){
            if (!SPStringUtils.isEmpty(coupon.getGoodsId())) {//商品券
                Intent intent = new Intent(SPCouponListActivity.this, SPProductDetailActivity.class);
                intent.putExtra("goodsID", coupon.getGoodsId());
                startActivity(intent);
            }else if (!SPStringUtils.isEmpty(coupon.getCategoryId())){//分类券
                //分类优惠券，需要跳转到改分类下商品列表
                Intent intent = new Intent(SPCouponListActivity.this, SPProductListActivity.class);
                intent.putExtra("category_id", coupon.getCategoryId());
                startActivity(intent);
            }else {//全店通用
                Intent intent = new Intent(SPCouponListActivity.this, SPProductListActivity.class);
                startActivity(intent);
            }
        }
    }
}
