/*
 * Lists products two per column in a grid, filtered by the "category_id" and "keyword" extras, and
 * loads more pages as the user scrolls. Refresh and load-more both go through loadPage. loadPage
 * resets the list on page 1, appends non-empty pages and moves mPageIndex only when a page brings
 * products. Tapping a product opens SPProductDetailActivity with its id.
 */
package com.evsalix.xzy.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPProductListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the category in "category_id" (all products without it), or those found for
 * "keyword", two per row, paged;
 * a picture opens the product.
 */
public class SPProductListActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener, SPProductListAdapter.OnItemClickListener {

    SuperRefreshRecyclerView refreshRecyclerView;
    private SPProductListAdapter mAdapter;
    private String mCategoryId;
    private String mKeyword;
    /**
     * The last page that returned products. The next load-more asks for the page after it.
     */
    private int mPageIndex = 1;
    /**
     * The products gathered so far. It is replaced on page 1 and appended to on later pages.
     */
    private List<SPProduct> mProducts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "商品列表");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        super.init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // A two-column grid, with this activity as both the refresh listener and the load-more
        // listener.
        refreshRecyclerView.init(new GridLayoutManager(this, 2), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        // This activity also receives item clicks.
        mAdapter = new SPProductListAdapter(this, this, 2);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Either extra may be absent. Both are passed to the request exactly as read.
        mCategoryId = getIntent().getStringExtra("category_id");
        mKeyword = getIntent().getStringExtra("keyword");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 1 and 2 brought products, mPageIndex is 2 and this asks for
        // page 3. If page 3 comes back empty, mPageIndex stays 2, so the next load-more asks for
        // page 3 again.
        loadPage(mPageIndex + 1);
    }

    private void loadPage(final int page) {
        SPShopRequest.getProductList(mCategoryId, mKeyword, page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // Both indicators are stopped, because the call may have come from a refresh or
                // from load-more.
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                List<SPProduct> products = (List<SPProduct>) response;
                // A refresh starts a new list even if page 1 turns out empty. In that case the
                // screen shows the empty view.
                if (page == 1) {
                    mProducts = new ArrayList<>();
                }
                // A null or empty page leaves both the index and the list unchanged.
                if (products != null && !products.isEmpty()) {
                    mPageIndex = page;
                    mProducts.addAll(products);
                }
                mAdapter.updateData(mProducts);
                // The empty view is chosen from the whole gathered list, not from this page alone.
                if (mProducts.isEmpty()) {
                    refreshRecyclerView.showEmpty();
                } else {
                    refreshRecyclerView.showData();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                // On failure the list and mPageIndex stay as they were, so a retry asks for the
                // same page.
                showFailedToast(msg);
            }
        });
    }

    /**
     * goodsID is the extra that SPProductDetailActivity reads.
     */
    @Override
    public void onItemClick(SPProduct product) {
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", product.getGoodsId());
        startActivity(intent);
    }
}
