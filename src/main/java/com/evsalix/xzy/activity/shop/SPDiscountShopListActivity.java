/*
 * Sets up a promotion product list screen with a white-on-gradient title bar and a list that
 * supports both refresh and load-more, showing items through HomeAutoProductAdapter.
 * initImmersionBar attaches the status bar placeholder and then restyles the title bar.
 * initSubViews wires the list's empty view, divider, gestures and adapter.
 */
package com.evsalix.xzy.activity.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.HomeAutoProductAdapter;
import com.evsalix.xzy.adapter.ListDividerItemDecoration;
import com.evsalix.xzy.model.SPDiscount;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

public class SPDiscountShopListActivity extends SPBaseActivity implements OnLoadMoreListener, OnRefreshListener {

    //下拉刷新
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    private HomeAutoProductAdapter mAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "活动商品列表");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spdiscount_shop_list);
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
     * Turns the inherited title bar's back icon and title white over the gradient shape and hides
     * its bottom line, matching the other shop screens.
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

    }

    @Override
    public void initSubViews() {

        View emptyView = findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(emptyView);
        // The empty view is registered before init. Both listener arguments are this activity,
        // which implements both listener interfaces, so their order does not matter.
        refreshRecyclerView.init(new LinearLayoutManager(this),this,this);

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_list_shape);

        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(dividerDrawable));

        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        mAdapter = new HomeAutoProductAdapter(this,1);
        // The adapter is set directly, without the SmartRecyclerAdapter header wrapper used on the
        // discount list.
        refreshRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }


    private int type = 1;
    private int pageIndex;
    private List<SPDiscount> discounts;
}
