/*
 * Lists SPFightGroupsGood items in a paged pull-to-refresh list, fetched through
 * SPShopRequest.getFightGroupList and shown by SPFightGroupsAdapter. refreshData resets to page 1
 * and replaces fightGroupsGoods with the response list. loadMoreData advances pageIndex and
 * appends the next page to that same list before handing it to the adapter again. Failures stop
 * the matching spinner and show the message; for load-more they also step pageIndex back so that
 * the page is retried.
 */
package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPFightGroupsAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPFightGroupsGood;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPFightGroupsActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    //下拉刷新
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    /**
     * Assigned in initSubViews; every success callback calls updateData on it.
     */
    private SPFightGroupsAdapter mAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "拼团活动");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fight_groups);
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
     * Restyles the inherited title bar with the gradient shape, a white back icon and white title,
     * and hides its bottom line.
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
        // Both listener arguments are this activity, so pull-down reaches onRefresh and pull-up
        // reaches onLoadMore.
        refreshRecyclerView.init(new LinearLayoutManager(this),this,this);

        getResources().getDrawable(R.drawable.divider_list_shape);

        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);

        mAdapter = new SPFightGroupsAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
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


    /**
     * 0 until the first refresh sets it to 1; raised before each load-more and lowered if that
     * request fails.
     */
    private int pageIndex = 0;
    /**
     * Replaced by the response list on each non-empty refresh; load-more then appends to that
     * list.
     */
    private List<SPFightGroupsGood> fightGroupsGoods = new ArrayList<>();

    private void refreshData() {
        pageIndex = 1;
        showLoadingSmallToast();//显示加载进度条
        SPShopRequest.getFightGroupList(pageIndex, new SPSuccessListener() {

            @Override
            public void onResponse(String msg, Object obj) {
                //操作成功
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);

                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    //成功获取数据
                    fightGroupsGoods = (List<SPFightGroupsGood>) obj;
                    mAdapter.updateData(fightGroupsGoods);
                    refreshRecyclerView.showData();
                }else{
                    // An empty or non-list result only switches to the empty view;
                    // fightGroupsGoods and the adapter keep whatever items they already held.
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                //操作失败
                hideLoadingSmallToast();
                // On a failed refresh the items already shown stay and pageIndex remains 1.
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    private void loadMoreData(){

        // The next page is chosen before the call, so after a refresh at page 1 this requests page
        // 2.
        pageIndex ++;
        SPShopRequest.getFightGroupList(pageIndex, new SPSuccessListener() {

            @Override
            public void onResponse(String msg, Object obj) {
                //操作成功
                refreshRecyclerView.setLoadingMore(false);

                // An empty page adds nothing, yet pageIndex stays advanced, so the following
                // load-more asks for the page after it.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    //成功获取数据
                    fightGroupsGoods.addAll((List<SPFightGroupsGood>) obj);
                    mAdapter.updateData(fightGroupsGoods);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                //操作失败
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Undoes the increment: 1 goes to 2, the request fails, it returns to 1, and the
                // next load-more sends 2 again.
                pageIndex--;
            }
        });
    }
}
