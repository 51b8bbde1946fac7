/*
 * Pages through SPPersonRequest.getWithdrawalHistoryList in a SuperRefreshRecyclerView that calls
 * back into onRefresh and onLoadMore. Both methods share page and records: onRefresh restarts at
 * page 1 and replaces records, while onLoadMore appends the next page to records. initData starts
 * the first load behind a loading toast.
 */
package com.evsalix.xzy.activity.person.distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPBalanceHistoryAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPBalanceModel;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * 提现明细: the user's withdrawals, paged.
 */
public class FinanceInfoActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private SuperRefreshRecyclerView refreshRecyclerView;
    private SPBalanceHistoryAdapter mAdapter;
    private List<SPBalanceModel> records;
    /**
     * The last page that loaded; onLoadMore moves it on before asking and rolls it back when that
     * page brings nothing.
     */
    private int page = 1;

    /**
     * Starts this screen from any activity; it takes no extras.
     */
    public static void action(Activity activity) {
        activity.startActivity(new Intent(activity, FinanceInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCustomerTitle(true, "提现明细");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_list_content);
        super.init();
    }

    @Override
    public void initSubViews() {
        refreshRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // Passing this as both listeners routes pull-to-refresh and load-more to the methods
        // below.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        // The adapter is given 3 here and again on every setData call.
        mAdapter = new SPBalanceHistoryAdapter(this, 3);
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
        // Pages appended so far are dropped, because the response replaces records.
        page = 1;
        SPPersonRequest.getWithdrawalHistoryList(page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                hideLoadingSmallToast();
                // Both outcomes stop the refresh spinner and hide the loading toast, whether the
                // load came from initData or from a pull.
                refreshRecyclerView.setRefreshing(false);
                records = (List<SPBalanceModel>) response;
                // setData runs even for a null or empty response, and in that case the empty
                // layout is shown.
                mAdapter.setData(records, 3);
                if (records != null && records.size() > 0) {
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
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
        // For example, after page 2 this asks for page 3. If that comes back empty or fails, page
        // returns to 2, so the next pull asks for 3 again.
        page++;
        SPPersonRequest.getWithdrawalHistoryList(page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                refreshRecyclerView.setLoadingMore(false);
                List<SPBalanceModel> more = (List<SPBalanceModel>) response;
                // The rows are dropped, and page rolled back, when no refresh has filled records
                // yet.
                if (more != null && more.size() > 0 && records != null) {
                    records.addAll(more);
                    mAdapter.setData(records, 3);
                } else {
                    page--;
                }
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                page--;
            }
        });
    }
}
