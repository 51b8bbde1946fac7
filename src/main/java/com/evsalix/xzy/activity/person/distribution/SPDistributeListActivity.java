/*
 * Lists goods in a two-column paged grid: the goods outside the user's micro store, or the goods
 * inside it when a subclass overrides inStore(). onRefresh and onLoadMore share mPageIndex and the
 * goods list. A refresh replaces the list from page 1; a load-more appends the next page and steps
 * the index back when nothing comes. Tapping a goods' action calls changeStore. On success it
 * broadcasts the change and runs onRefresh, whose callbacks also hide the loading toast that
 * changeStore showed.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.DividerGridItemDecoration;
import com.evsalix.xzy.adapter.SPMicroShopGoodAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPStoreGood;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销商品: the goods not yet in the user's micro store, paged. With "hasShop" each goods can be
 * added to the store; a change is broadcast as "distribut_change".
 */
public class SPDistributeListActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Looked up in initSubViews rather than bound, so it is null until that runs.
     */
    SuperRefreshRecyclerView refreshRecyclerView;
    private SPMicroShopGoodAdapter mAdapter;
    private List<SPStoreGood> goods = new ArrayList<>();
    /**
     * One-based number of the last page that loaded; load-more moves it ahead before asking and
     * back when that page fails or is empty.
     */
    private int mPageIndex = 1;

    /** true: the list is the goods in the store (SPMicroShopDistributeActivity), taken out on tap. */
    protected boolean inStore() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inStore() picks the title, so the subclass gets its own title from the same code.
        setCustomerTitle(true, inStore() ? "微店商品" : "分销商品");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_list_content);
        super.init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // Two columns; this activity is both the refresh and the load-more listener.
        refreshRecyclerView.init(new GridLayoutManager(this, 2), this, this);
        refreshRecyclerView.addItemDecoration(new DividerGridItemDecoration(getResources().getDrawable(R.drawable.divider_grid_normal_shape)));
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        mAdapter = new SPMicroShopGoodAdapter(this, goods);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // Outside the store and without the "hasShop" extra, the adapter is given no action label
        // or listener.
        if (inStore() || getIntent().getBooleanExtra("hasShop", false)) {
            mAdapter.setGoodAction(inStore() ? "移出微店" : "添加到微店", new SPMicroShopGoodAdapter.OnGoodActionListener() {
                @Override
                public void onGoodAction(SPStoreGood good) {
                    changeStore(good);
                }
            });
        }
    }

    @Override
    public void initData() {
        showLoadingSmallToast();
        // The first load goes through the same path as pull-to-refresh, and its callbacks hide the
        // toast shown above.
        onRefresh();
    }

    private void loadPage(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The store list sends the page as request field "p"; the other list passes the number
        // straight to its request.
        if (inStore()) {
            RequestParams params = new RequestParams();
            params.put("p", page);
            SPPersonRequest.getDistributionStoreGoods(params, successListener, failureListener);
        } else {
            SPPersonRequest.getDistributeGoodsList(page, successListener, failureListener);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1, dropping any pages loaded before.
        mPageIndex = 1;
        loadPage(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                // A null response counts as an empty page so the empty view shows. The field is
                // replaced, not cleared, so later load-more calls append to this new list.
                goods = response == null ? new ArrayList<SPStoreGood>() : (List<SPStoreGood>) response;
                mAdapter.updateData(goods);
                if (goods.isEmpty()) {
                    refreshRecyclerView.showEmpty();
                } else {
                    refreshRecyclerView.showData();
                }
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the callbacks roll back exactly this step.
        mPageIndex++;
        loadPage(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                refreshRecyclerView.setLoadingMore(false);
                if (response != null && ((List<SPStoreGood>) response).size() > 0) {
                    goods.addAll((List<SPStoreGood>) response);
                    mAdapter.updateData(goods);
                } else {
                    // Nothing came, so step back and the next scroll asks for the same page again:
                    // at page 2, an empty answer for page 3 leaves the index at 2.
                    mPageIndex--;
                }
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                mPageIndex--;
            }
        });
    }

    private void changeStore(SPStoreGood good) {
        showLoadingSmallToast();
        // Passes true from the distribute list, where the label reads add, and false from the
        // store list, where it reads take out.
        SPPersonRequest.changeStoreGoods(good.getGoodsId(), !inStore(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                showSuccessToast(msg);
                sendBroadcast(new Intent("distribut_change"));
                // Reloads from page 1 so the changed goods leaves this list; this refresh's
                // callbacks hide the loading toast shown above, so success does not hide it here.
                onRefresh();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                // Failure hides the toast itself because no refresh follows.
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
}
