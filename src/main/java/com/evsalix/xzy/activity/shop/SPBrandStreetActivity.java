/*
 * Lists brands page by page by filling in SPPagedListActivity's three hooks. createAdapter makes
 * and keeps the SPBrandListAdapter, requestPage asks SPHomeRequest.getBrandList for the given
 * page, and showItems hands the items to that adapter. The base class decides when each hook runs.
 */
package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.adapter.SPBrandListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPHomeRequest;
import com.evsalix.xzy.model.shop.SPBrand;

import java.util.List;

/**
 * Brand street: the brands, paged.
 */
public class SPBrandStreetActivity extends SPPagedListActivity<SPBrand> {

    private SPBrandListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "品牌街");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_street);
        ButterKnife.bind(this);
        init();
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        mAdapter = new SPBrandListAdapter(this);
        return mAdapter;
    }

    @Override
    void requestPage(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPHomeRequest.getBrandList(page, successListener, failureListener);
    }

    /**
     * Relies on createAdapter having run first, since mAdapter is set only there.
     */
    @Override
    void showItems(List<SPBrand> items) {
        mAdapter.updateData(items);
    }
}
