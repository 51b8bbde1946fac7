package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPGroupListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPGroup;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The open groups of the group buys (groups still short of people), paged.
 */
public class SPGroupListActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    private SPGroupListAdapter mAdapter;
    private int pageIndex;
    private List<SPGroup> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "拼团列表");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPGroupListAdapter(this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        SPShopRequest.getGroupList(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setRefreshing(false);
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    groups = (List<SPGroup>) obj;
                    mAdapter.updateData(groups);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        SPShopRequest.getGroupList(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                if (groups != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    groups.addAll((List<SPGroup>) obj);
                    mAdapter.updateData(groups);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                pageIndex--;
            }
        });
    }
}
