/*
 * Shows the open groups of group buys page by page on top of SPPagedListActivity, which runs
 * refresh and load-more. This class adds only the group-list request and a group adapter. The base
 * stores the list in its own field and passes it to showItems.
 */
package com.evsalix.xzy.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evsalix.xzy.R;
import com.evsalix.xzy.adapter.SPGroupListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPGroup;

import java.util.List;

/**
 * The open groups of the group buys (groups still short of people), paged.
 */
public class SPGroupListActivity extends SPPagedListActivity<SPGroup> {

    private SPGroupListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "拼团列表");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        // init comes after setContentView and the bind, so the bound list view exists when the
        // base configures it.
        init();
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        // Kept in a field because showItems needs the same adapter the base attached to the list.
        mAdapter = new SPGroupListAdapter(this);
        return mAdapter;
    }

    @Override
    void requestPage(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // page is 1 on a refresh and counts up by one on each load-more.
        SPShopRequest.getGroupList(page, successListener, failureListener);
    }

    @Override
    void showItems(List<SPGroup> items) {
        mAdapter.updateData(items);
    }
}
