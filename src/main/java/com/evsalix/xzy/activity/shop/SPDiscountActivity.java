/*
 * Lists discount promotions in a paged pull-to-refresh list under a white-on-gradient title bar.
 * Pages come from SPHomeRequest.getDisCountList. refreshData restarts at page 1 and replaces the
 * held list. loadMoreData asks for the next page and appends it to the same list. Both share
 * pageIndex and discounts, and each hands the whole list to SPDiscountAdapter after a change. The
 * adapter sits inside a SmartRecyclerAdapter so that a near-zero-height header view can sit above
 * the items.
 */
package com.evsalix.xzy.activity.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.ListDividerItemDecoration;
import com.evsalix.xzy.adapter.SPDiscountAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPHomeRequest;
import com.evsalix.xzy.model.SPDiscount;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPDiscountActivity extends SPBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    //下拉刷新
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    /**
     * Assigned in initSubViews and used by every success callback below, which would throw a
     * NullPointerException if a response arrived while it was still null.
     */
    private SPDiscountAdapter mAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "优惠活动");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdiscount);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initImmersionBar() {
        //初始化沉浸式
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();

        initStatusbar();
    }

    /**
     * Restyles the inherited title bar for the gradient background: the back icon and title text
     * turn white and the bar's bottom line is hidden.
     */
    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

        refreshData();
    }

    @Override
    public void initSubViews() {

        View emptyView = findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(emptyView);
        // Both listener arguments are this activity, which implements OnRefreshListener and
        // OnLoadMoreListener, so the list's gestures reach onRefresh and onLoadMore.
        refreshRecyclerView.init(new LinearLayoutManager(this),this,this);

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_list_shape_10dp);

        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(dividerDrawable));

        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        mAdapter = new SPDiscountAdapter(this);
        // The wrapper holds the header, while mAdapter still receives every updateData call.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(mAdapter);
        smartRecyclerAdapter.setHeaderView(initRvHeader());
        refreshRecyclerView.setAdapter(smartRecyclerAdapter);
    }

    /**
     * Inflating against the list's parent with attachToRoot false gives the header layout params
     * from that parent without adding it there, so getLayoutParams is not null here. The height is
     * then cut to the pixel size of 0.1dp, for example about 0.3px at density 3 before dipToPx's
     * own rounding.
     */
    private View initRvHeader() {
        View header = getLayoutInflater().inflate(R.layout.item_stance_view,(ViewGroup)refreshRecyclerView.getParent(),false);
        ViewGroup.LayoutParams layoutParams=header.getLayoutParams();
        layoutParams.height = SPUtils.dipToPx(this,0.1F);
        header.setLayoutParams(layoutParams);
        return header;
    }


    //重写下拉刷新、上拉加载更多
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }


    private int type = 1;
    /**
     * Page last requested: 0 until the first refresh sets it to 1, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int pageIndex = 0;
    /**
     * Starts empty, but each non-empty refresh swaps in the response list itself, and later pages
     * are appended to that list.
     */
    private List<SPDiscount> discounts = new ArrayList<>();

    public void refreshData() {
        pageIndex = 1;
        showLoadingSmallToast();//显示加载进度条
        SPHomeRequest.getDisCountList(pageIndex, new SPSuccessListener() {

            @Override
            public void onResponse(String msg, Object obj) {
                //操作成功
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);

                // A null, non-ArrayList or empty result clears the list and shows the empty view.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    //成功获取数据
                    discounts = (List<SPDiscount>) obj;
                    mAdapter.updateData(discounts);
                    refreshRecyclerView.showData();
                }else{
                    discounts.clear();
                    mAdapter.updateData(discounts);
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                //操作失败
                hideLoadingSmallToast();
                // A failed refresh keeps the items already shown and leaves pageIndex at 1; it
                // only stops the spinner and shows the message.
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

   public void loadMoreData(){

       // Raised before the call so that the request asks for the next page; after a refresh at
       // page 1 this sends page 2.
       pageIndex ++;
       SPHomeRequest.getDisCountList(pageIndex, new SPSuccessListener() {

            @Override
            public void onResponse(String msg, Object obj) {
                //操作成功
                refreshRecyclerView.setLoadingMore(false);

                // An empty or non-list page appends nothing and shows no message, but pageIndex
                // stays advanced, so the next load-more asks for the page after it.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    //成功获取数据
                    discounts.addAll((List<SPDiscount>) obj);
                    mAdapter.updateData(discounts);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                //操作失败
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Undoes the increment so that the next load-more retries the same page: 1 goes to
                // 2, the request fails, it returns to 1, and the retry sends 2 again.
                pageIndex--;
            }
        });
    }
}
