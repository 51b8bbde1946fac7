/*
 * Shows a paged list of balance records that SPPersonRequest.getBalanceDetails returns for the
 * filter in mType, inside a SuperRefreshRecyclerView with both pull-to-refresh and load-more
 * turned on. initData and onRefresh both go through refreshData, which resets page to 1 and
 * replaces the shared spBalanceModels list. onLoadMore goes through loadMoreData, which asks for
 * the next page and appends it to that same list. After each change the whole list is handed to
 * the adapter again, and both callbacks of each request clear the view's refreshing or
 * loading-more state.
 */
package com.evsalix.xzy.fragment.Distribution;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.R;
import com.evsalix.xzy.adapter.SPBalanceHistoryAdapter;
import com.evsalix.xzy.fragment.SPBaseFragment;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPBalanceModel;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户收支明细Fragment
 */

public class SPBalanceHistoryFragment extends SPBaseFragment implements OnLoadMoreListener,OnRefreshListener {

    /**
     * Backing list for the adapter. A refresh replaces it with the first page's response, and each
     * later page is appended to it. It is null until a request succeeds.
     */
    private List<SPBalanceModel> spBalanceModels;
    private SuperRefreshRecyclerView balanceRv;
    private SPBalanceHistoryAdapter mAdapter;
    /**
     * Number of the page last requested. refreshData sets it back to 1, and loadMoreData moves it
     * forward by one.
     */
    private int page = 1;
    /**
     * Passed unchanged to the request as the filter. It stays "all" unless getInstance's
     * arguments supply another value.
     */
    private String mType = "all";

    /**
     * Passes the type in the arguments, so a fragment that the system recreates keeps it.
     */
    public static SPBalanceHistoryFragment getInstance(String type) {
        SPBalanceHistoryFragment instanceFragment = new SPBalanceHistoryFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        instanceFragment.setArguments(args);
        return instanceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_history,null,false);
        // The type is read before super.init(view) runs, so anything started from init already
        // uses the requested filter instead of the default.
        if (getArguments() != null) {
            mType = getArguments().getString("type", mType);
        }
        super.init(view);
        return view;
    }

    @Override
    public void initSubView(View view) {
        balanceRv = (SuperRefreshRecyclerView) view.findViewById(R.id.balance_rv);
        View emptyView = view.findViewById(R.id.empty_rlayout);
        // The empty view is shown when a refresh comes back with no records.
        balanceRv.setEmptyView(emptyView);

        // This fragment is both the load-more listener and the refresh listener, so the view's
        // swipes come back to onLoadMore and onRefresh.
        balanceRv.init(new LinearLayoutManager(getActivity()), this,this);
        balanceRv.setRefreshEnabled(true);
        balanceRv.setLoadingMoreEnable(true);

        mAdapter = new SPBalanceHistoryAdapter(getActivity(),1);
        balanceRv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Only refreshData's callbacks hide this toast, so the first load has to go through
        // refreshData.
        showLoadingSmallToast();
        refreshData();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData(){
        page = 1;
        SPPersonRequest.getBalanceDetails(mType, page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object json) {
                hideLoadingSmallToast();
                balanceRv.setRefreshing(false);
                // The response list itself becomes the backing list that later pages extend. A
                // null or empty response shows the empty view, and the adapter keeps whatever it
                // held before.
                spBalanceModels = (List<SPBalanceModel>) json;
                if (spBalanceModels != null && spBalanceModels.size() > 0){
                    mAdapter.setData(spBalanceModels,1);
                    balanceRv.showData();
                }else {
                    balanceRv.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                hideLoadingSmallToast();
                balanceRv.setRefreshing(false);
                // On failure spBalanceModels and the adapter keep their earlier contents, and page
                // stays at 1.
                showFailedToast(msg);
            }
        });
    }

    private void loadMoreData(){
        // The page counter moves forward before the response arrives and is rolled back on
        // failure, so a retry asks for the same page again.
        page ++;
        SPPersonRequest.getBalanceDetails(mType, page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object json) {
                balanceRv.setLoadingMore(false);
                List<SPBalanceModel> baList = (List<SPBalanceModel>)json;
                if (baList != null && baList.size() > 0){
                    // If no refresh filled the list, the records start a new one.
                    if (spBalanceModels == null) {
                        spBalanceModels = new ArrayList<>();
                    }
                    spBalanceModels.addAll(baList);
                    // Example: page 1 brings 10 records and page 2 brings 10 more, so the list
                    // holds 20 and the adapter receives all 20 again. An empty page appends
                    // nothing.
                    mAdapter.setData(spBalanceModels,1);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                balanceRv.setLoadingMore(false);
                showFailedToast(msg);
                page --;
            }
        });
    }



}
