/*
 * Lists coupon-center coupons in pages, sorted by one of three modes, and lets the user claim
 * them. The type field is sent with every request; tapping a sort tab changes it, recolours the
 * tabs and reloads from page 1. A refresh replaces the shared coupons list and load more appends
 * to it, with mPageIndex tracking the page last requested. Claiming a coupon marks the matching
 * entry as taken in place and sends a "coupon_change" broadcast.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPCouponCenterListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.SPCategory;
import com.evsalix.xzy.model.shop.SPCoupon;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag: 领券中心
 */

public class SPCouponCenterActivity extends SPBaseActivity implements OnLoadMoreListener, OnRefreshListener, SPCouponCenterListAdapter.OnItemClickListener {
    @BindView(R.id.coupon_center_pager)
    ViewPager mViewPager;

    private List<SPCategory> mCategoryList, mCategorys;

    /**
     * Only onViewClicked changes the sort mode; every page request sends the current value.
     */
    private int type = 1; //1默认，2即将过期，3最大面值
    /**
     * Page of the last request. A refresh resets it to 1, load more advances it, and a failed load
     * more moves it back.
     */
    private int mPageIndex = 1;
    /**
     * Shared by three steps: refresh swaps in the server list, load more appends to it, and
     * notifyAdapterChange edits entries inside it.
     */
    private List<SPCoupon> coupons = new ArrayList<>();


    @BindView(R.id.default_tv)
    TextView defaultTv;
    @BindView(R.id.about_expire_tv)
    TextView aboutExpireTv;
    @BindView(R.id.about_expire_iv)
    ImageView aboutExpireIv;
    @BindView(R.id.about_expire_lay)
    LinearLayout aboutExpireLay;
    @BindView(R.id.max_face_value_tv)
    TextView maxFaceValueTv;
    @BindView(R.id.max_face_value_iv)
    ImageView maxFaceValueIv;
    @BindView(R.id.max_face_value_lay)
    LinearLayout maxFaceValueLay;

    @BindView(R.id.coupou_rv)
    SuperRefreshRecyclerView coupouRv;

    private SPCouponCenterListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is handed to the base class before its onCreate runs. Views are bound before
        // init, so the bound fields are set for the setup that follows.
        super.setCustomerTitle(true,getString(R.string.title_coupon_center));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        // Both listeners are this activity, so pulling down calls onRefresh and scrolling to the
        // end calls onLoadMore.
        coupouRv.setEmptyView(findViewById(R.id.empty_rlayout));
        coupouRv.init(new LinearLayoutManager(this), this, this);
         coupouRv.setRefreshEnabled(true);
        coupouRv.setLoadingMoreEnable(true);
        mAdapter = new SPCouponCenterListAdapter(this, this);
        coupouRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // refreshData does not show the loading toast itself, so initData shows it here; the
        // success or failure callback hides it.
        showLoadingSmallToast();
        onRefresh();
    }

    @OnClick({R.id.default_tv, R.id.about_expire_lay, R.id.max_face_value_lay})
    public void onViewClicked(View view) {
        // Each of the three tabs maps to its sort mode. chooseStatus then restyles the tabs and
        // reloads.
        switch (view.getId()) {
            case R.id.default_tv:
                type = 1;
                break;
            case R.id.about_expire_lay:
                type = 2;
                break;
            case R.id.max_face_value_lay:
                type = 3;
                break;
        }

        chooseStatus();
    }

    private void chooseStatus() {
        // The selected tab gets red text and the other two get grey. The default tab has no sort
        // icon, so only the other two tabs swap icons.
        defaultTv.setTextColor(type == 1 ? getResources().getColor(R.color.red_text_40) : getResources().getColor(R.color.color_font_666));
        aboutExpireTv.setTextColor(type == 2 ? getResources().getColor(R.color.red_text_40) : getResources().getColor(R.color.color_font_666));
        maxFaceValueTv.setTextColor(type == 3 ? getResources().getColor(R.color.red_text_40) : getResources().getColor(R.color.color_font_666));

        aboutExpireIv.setImageResource(type == 2 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);
        maxFaceValueIv.setImageResource(type == 3 ? R.drawable.icon_filter_sort_checked : R.drawable.icon_filter_sort_normal);

        // Starts over from page 1 with the new type, so pages loaded in the old order are not
        // mixed with the new ones.
        showLoadingSmallToast();
        refreshData();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onGetCouponClick(SPCoupon coupon) {
        showLoadingSmallToast();
        // On success the claimed coupon is marked locally instead of the list being reloaded,
        // which keeps the pages already loaded. A "coupon_change" broadcast then announces the
        // claim.
        SPPersonRequest.gainCoupon(coupon.getCouponID(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                showToast(msg);
                notifyAdapterChange(coupon.getCouponID());
                sendBroadcast(new Intent("coupon_change"));
            }
        },  new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showToast(msg);
            }
        });
    }

    @Override
    public void onUseCouponClick(SPCoupon coupon) {

    }

    /**
     * 刷新
     */
    public void refreshData() {
        // Resets paging, then requests page 1 with the current type. A non-empty ArrayList
        // replaces coupons; any other result shows the empty view and keeps the old list.
        mPageIndex = 1;
        SPPersonRequest.getCouponCenterWithCategoryId(1, type, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                coupouRv.setRefreshing(false);
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    coupons = (List<SPCoupon>) obj;
                    mAdapter.updateData(coupons);
                    coupouRv.showData();
                } else {
                    //如果返回为空，显示空View
                    coupouRv.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                coupouRv.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // The index advances before the request. For example, with pages 1 and 2 loaded, load more
        // asks for page 3; if that fails, the index returns to 2, so the next attempt asks for
        // page 3 again. A successful empty or non-list result appends nothing.
        mPageIndex += 1;
        SPPersonRequest.getCouponCenterWithCategoryId(mPageIndex, type, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                coupouRv.setLoadingMore(false);
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    // Appends to the same list the adapter was given, then passes the grown list
                    // to the adapter again.
                    coupons.addAll((List<SPCoupon>) obj);
                    mAdapter.updateData(coupons);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                coupouRv.setLoadingMore(false);
                showFailedToast(msg);
                mPageIndex -= 1;
            }
        });
    }

    /**
     * Marks the first coupon whose ID equals couponId as taken (isget 1), then redraws every row.
     * If no ID matches, the list is unchanged but the rows are still redrawn.
     */
    private void notifyAdapterChange(String couponId) {
        if (coupons == null) {
            return;
        }
        for (SPCoupon coupon : coupons) {
            if (coupon.getCouponID().equals(couponId)) {
                coupon.setIsget(1);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }


}
