/*
 * Loads the user's browsing history in one request and shows it in a vertical list, with
 * pull-to-refresh but no paging. initData shows a loading toast and runs onRefresh, whose
 * callbacks hide it. A null or empty answer shows the empty view. Tapping a product opens its
 * detail screen by goods id.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.adapter.SPProductListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * Tag: 浏览记录. The products the user has opened, the last first, as the server recorded them.
 */
public class SPBrowsingHistoryActivity extends SPBaseActivity implements OnRefreshListener, SPProductListAdapter.OnItemClickListener {

    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private SPProductListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "浏览记录");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // The null load-more listener and the flag below turn paging off, so every refresh fetches
        // the whole history.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, null);
        refreshRecyclerView.setLoadingMoreEnable(false);
        // This activity is both the context and the click listener.
        mAdapter = new SPProductListAdapter(this, this, 1);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        SPPersonRequest.getBrowsingHistory(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                List<SPProduct> products = (List<SPProduct>) obj;
                // On a null or empty answer updateData is not called, so the adapter keeps what it
                // held and only the empty view changes.
                if (products != null && products.size() > 0) {
                    mAdapter.updateData(products);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(SPProduct product) {
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        // The product's goods id is the only thing the detail screen is given.
        intent.putExtra("goodsID", product.getGoodsId());
        startActivity(intent);
    }
}
