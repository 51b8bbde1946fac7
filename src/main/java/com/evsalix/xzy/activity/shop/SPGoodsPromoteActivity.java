package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.HomeAutoProductAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPHomeRequest;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Promoted goods: the goods of the running promotions, paged; a goods opens its detail.
 */
public class SPGoodsPromoteActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    private HomeAutoProductAdapter mAdapter;
    private int pageIndex;
    private List<SPProduct> products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "促销商品");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_promote);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new HomeAutoProductAdapter(this, 1);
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
        SPHomeRequest.getPromoteGoodsList(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setRefreshing(false);
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    products = (List<SPProduct>) obj;
                    mAdapter.updateData(products);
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
        SPHomeRequest.getPromoteGoodsList(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                if (products != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    products.addAll((List<SPProduct>) obj);
                    mAdapter.updateData(products);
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
