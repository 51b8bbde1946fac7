/*
 * Shows the addresses from SPPersonRequest.getConsigneeAddressList in a SuperRefreshRecyclerView
 * with pull-to-refresh and load-more turned off, so the list is one fetch with no paging. The
 * fetch runs in onResume rather than initData, which covers both the first show and each return
 * from SPConsigneeAddressEditActivity after an add or edit. Taps on rows come back through the
 * AddressListener callback.
 */
package com.evsalix.xzy.activity.person.address;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.ListDividerItemDecoration;
import com.evsalix.xzy.adapter.SPConsigneeAddressListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * The user's consignee addresses, the default first; a row opens it for editing, the add button
 * opens an empty form. The list reloads each time the screen shows.
 */
public class SPConsigneeAddressListActivity extends SPBaseActivity implements SPConsigneeAddressListAdapter.AddressListener {

    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    @BindView(R.id.add_address_tv)
    TextView addAddressTv;

    private SPConsigneeAddressListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setCustomerTitle(true, "收货地址");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_address_list);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // No refresh or load-more listeners are passed, matching the two switches turned off
        // below.
        refreshRecyclerView.init(new LinearLayoutManager(this), null, null);
        Drawable divider = getResources().getDrawable(R.drawable.divider_list_shape_10dp);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(divider));
        refreshRecyclerView.setRefreshEnabled(false);
        refreshRecyclerView.setLoadingMoreEnable(false);
        // The activity is handed in as the AddressListener, so row taps land in onAddressClick.
        mAdapter = new SPConsigneeAddressListAdapter(this, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        addAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No address extra is passed, so the edit screen starts empty and saves without an
                // address_id.
                startActivity(new Intent(SPConsigneeAddressListActivity.this, SPConsigneeAddressEditActivity.class));
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void refreshData() {
        showLoadingSmallToast();
        SPPersonRequest.getConsigneeAddressList(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                List<SPConsigneeAddress> addresses = (List<SPConsigneeAddress>) response;
                // A null or empty list shows the empty layout. Otherwise the adapter gets the new
                // rows and the list is shown.
                if (addresses != null && addresses.size() > 0) {
                    mAdapter.updateData(addresses);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
                }
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                // On failure the loading toast is hidden and the rows from any earlier fetch stay.
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onAddressClick(SPConsigneeAddress address) {
        Intent intent = new Intent(this, SPConsigneeAddressEditActivity.class);
        // The address goes as the "consignee" extra, which the edit screen reads back with
        // getSerializableExtra to fill the form.
        intent.putExtra("consignee", address);
        startActivity(intent);
    }
}
