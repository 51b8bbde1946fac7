/*
 * Lists the user's distribution orders page by page in a pull-to-refresh list with an empty view.
 * Refresh resets to page 1 and replaces the contents of the shared orders list. Load-more asks for
 * the next page and appends to it. Both paths read and write mPageIndex, which after any reply
 * holds the last page loaded. OrderAdapter renders straight from orders, so every change to that
 * list is followed by notifyDataSetChanged.
 */
package com.evsalix.xzy.fragment.Distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.fragment.SPBaseFragment;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPDistributOrder;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销订单: the team's orders that earn the user commission, paged.
 */
public class SPDistributionOrdersFragment extends SPBaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    /**
     * Shared with OrderAdapter; the list object is never replaced, only cleared and refilled, so
     * the adapter always reads the current rows.
     */
    private final List<SPDistributOrder> orders = new ArrayList<>();
    private final OrderAdapter mAdapter = new OrderAdapter();
    /**
     * Pages are counted from 1.
     */
    private int mPageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_distribution_orders, container, false);
        // init builds the list and calls initData, which starts the first refresh, so a request is
        // already in flight when onCreateView returns.
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText("分销订单");
        view.findViewById(R.id.title_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(view.findViewById(R.id.empty_layout));
        // This fragment serves as both the pull-to-refresh and the load-more listener.
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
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
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, whatever was loaded before.
        mPageIndex = 1;
        SPPersonRequest.getDistributionOrders(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                refreshRecyclerView.setRefreshing(false);
                // Cleared only once the reply arrives, so the old rows stay on screen while the
                // request runs. A null response leaves the list empty, which brings up the empty
                // view.
                orders.clear();
                if (response != null) {
                    orders.addAll((List<SPDistributOrder>) response);
                }
                mAdapter.notifyDataSetChanged();
                if (orders.isEmpty()) {
                    refreshRecyclerView.showEmpty();
                } else {
                    refreshRecyclerView.showData();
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
        // The index moves before the request, and both reply paths undo the move when nothing is
        // added. Example: with pages 1 to 3 shown, load-more asks for page 4; an empty page 4 sets
        // the index back to 3, so the next load-more asks for 4 again.
        mPageIndex++;
        SPPersonRequest.getDistributionOrders(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                refreshRecyclerView.setLoadingMore(false);
                if (response != null && ((List<SPDistributOrder>) response).size() > 0) {
                    orders.addAll((List<SPDistributOrder>) response);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A null or empty page counts as no more rows: nothing is appended and the
                    // index is rolled back.
                    mPageIndex--;
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                // Rolled back so that a retry asks for the same page.
                mPageIndex--;
            }
        });
    }

    /** One row an order: goods and buyer with level, time and status, and the commission. */
    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row reads goods and buyer with the level in brackets, for example level 2 gives
            // "(2级)". The commission gets a leading "+".
            SPDistributOrder order = orders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.record_desc_tv)).setText(
                    order.getGoodsName() + " · " + order.getNickName() + "(" + order.getLevel() + "级)");
            ((TextView) holder.itemView.findViewById(R.id.record_time_tv)).setText(
                    order.getOrderSn() + " " + order.getAddTime() + " " + order.getStatusDesc());
            ((TextView) holder.itemView.findViewById(R.id.record_money_tv)).setText("+" + order.getCommission());
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
