/*
 * Shows the goods on bargain in a paged pull-to-refresh list. Refresh and load-more both go
 * through loadPage, which requests a page through load. Only on success does it record that page
 * as current and hand the rows to the adapter. Tapping a row sends a price cut for that bargain
 * while the loading toast shows, then opens the bargain screen with the id the server returns.
 */
package com.evsalix.xzy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.shop.Bargain.SPBargainingActivity;
import com.evsalix.xzy.adapter.SPBarGainListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPBarGainDetails;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * The goods on bargain (first page of SPBargainOrderActivity). Tapping one cuts its price once
 * for the user, which starts the user's bargain on it, and opens that bargain.
 */
public class SPBarGainShopListFragment extends SPBaseFragment implements OnRefreshListener, OnLoadMoreListener, SPBarGainListAdapter.OnItemClickListener {

    SuperRefreshRecyclerView refreshRecyclerView;
    private SPBarGainListAdapter adapter;
    /**
     * The last page that loaded successfully. A failure leaves it unchanged, so a retry asks for
     * the same page.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bargain_list, container, false);
        init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), this, this);
        refreshRecyclerView.setEmptyView(view.findViewById(R.id.empty_layout));
        adapter = new SPBarGainListAdapter(getActivity(), this);
        refreshRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    /** Requests a page of this list's rows. */
    protected void load(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // loadPage reaches the server only through this method, so a subclass that overrides load
        // changes the source of the rows while keeping the paging.
        SPShopRequest.getBarGainList(page, successListener, failureListener);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    private void loadPage(final int p) {
        load(p, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                // Both indicators are cleared, whichever gesture started the request.
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                List<SPBarGainDetails> items = (List<SPBarGainDetails>) result;
                // Set on success only. Example: after page 1, load-more requests page 2; if page 2
                // comes back empty, page becomes 2, load-more is switched off, and the list still
                // shows data because p is not 1.
                page = p;
                // The second argument is true for every page after the first, so the adapter can
                // tell page 1 apart from later pages.
                adapter.setData(items, p > 1);
                // Load-more stays on only while pages keep bringing rows; a refresh that returns
                // rows turns it back on.
                refreshRecyclerView.setLoadingMoreEnable(items != null && !items.isEmpty());
                if (p == 1 && (items == null || items.isEmpty())) {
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
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(SPBarGainDetails item) {
        showLoadingSmallToast();
        SPShopRequest.helpCutBarGain(item.getSpBarGainInfo().getId(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object result) {
                hideLoadingSmallToast();
                // The server's reply to the cut is cast to Integer and passed on as the bargain's
                // id; a reply of any other type fails the cast.
                openBargain((Integer) result);
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }

    /** Opens the bargain with this bargain_first_id. */
    protected void openBargain(int id) {
        // The reply can arrive after the fragment has left its activity; in that case nothing
        // opens.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), SPBargainingActivity.class).putExtra("bargain_first_id", id));
        }
    }
}
