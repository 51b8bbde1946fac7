/*
 * Shows the promoted goods page by page on top of SPPagedListActivity, which owns the refresh and
 * load-more flow. The base calls createAdapter once while setting up its views, requestPage for
 * each page number, and showItems with the list gathered so far. This class supplies only the
 * promote-goods request and a product adapter whose rows open the product detail.
 */
package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.adapter.HomeAutoProductAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPHomeRequest;
import com.evsalix.xzy.model.SPProduct;

import java.util.List;

/**
 * Promoted goods: the goods of the running promotions, paged; a goods opens its detail.
 */
public class SPGoodsPromoteActivity extends SPPagedListActivity<SPProduct> {

    private HomeAutoProductAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "促销商品");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_promote);
        ButterKnife.bind(this);
        // The layout is set and ButterKnife bound before init, so refreshRecyclerView is already
        // filled when the base class sets it up.
        init();
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        // Mode 1 makes each row show the sales count next to the price.
        mAdapter = new HomeAutoProductAdapter(this, 1);
        return mAdapter;
    }

    @Override
    void requestPage(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPHomeRequest.getPromoteGoodsList(page, successListener, failureListener);
    }

    @Override
    void showItems(List<SPProduct> items) {
        // The base passes the same list it grows on load-more, and updateData keeps that reference
        // rather than copying it.
        mAdapter.updateData(items);
    }
}
