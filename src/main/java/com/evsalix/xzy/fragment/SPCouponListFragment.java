/*
 * Shows the user's coupons of the status passed to newInstance in a pull-to-refresh list, loaded
 * whole in one request with no paging. refreshData is the only load path; the first load,
 * pull-to-refresh and a "coupon_change" broadcast all use it. The fragment listens for that
 * broadcast on its host activity from view creation until view destruction. Taps on rows go to the
 * host activity, which must implement the adapter's item-click interface.
 */
package com.evsalix.xzy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.R;
import com.evsalix.xzy.adapter.SPCouponListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.shop.SPCoupon;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.List;

/**
 * One tab of the coupon list: the user's coupons of one status (0 unused, 1 used, 2 expired).
 * Reloads when a coupon was claimed elsewhere ("coupon_change").
 */
public class SPCouponListFragment extends SPBaseFragment implements OnRefreshListener {

    private SuperRefreshRecyclerView couponRv;
    private SPCouponListAdapter mAdapter;
    private int mType;

    /**
     * Any "coupon_change" broadcast reloads the list; the intent's contents are not read.
     */
    private final BroadcastReceiver couponChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    public static SPCouponListFragment newInstance(int type) {
        SPCouponListFragment fragment = new SPCouponListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before init, because initSubView passes the type to the adapter.
        mType = getArguments().getInt("type");
        view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        super.init(view);
        // Registered after init, so the views the reload uses already exist; onDestroyView
        // unregisters it.
        getActivity().registerReceiver(couponChangeReceiver, new IntentFilter("coupon_change"));
        return view;
    }

    @Override
    public void initSubView(View view) {
        couponRv = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        couponRv.setEmptyView(view.findViewById(R.id.empty_rlayout));
        // No load-more listener is given, because the whole list comes in one request.
        couponRv.init(new LinearLayoutManager(getActivity()), this, null);
        couponRv.setRefreshEnabled(true);
        couponRv.setLoadingMoreEnable(false);
        // The cast throws ClassCastException unless the host activity implements
        // SPCouponListAdapter.ItemClickListener.
        mAdapter = new SPCouponListAdapter(getActivity(), mType, (SPCouponListAdapter.ItemClickListener) getActivity());
        couponRv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    public void refreshData() {
        // a page that has not made its views yet loads when it does
        if (couponRv == null) {
            return;
        }
        SPPersonRequest.getCouponList(mType, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                couponRv.setRefreshing(false);
                List<SPCoupon> coupons = (List<SPCoupon>) obj;
                mAdapter.updateData(coupons);
                // A null or empty reply shows the empty view; the adapter is updated either way.
                if (coupons != null && coupons.size() > 0) {
                    couponRv.showData();
                } else {
                    couponRv.showEmpty();
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                couponRv.setRefreshing(false);
                showFailedToast(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(couponChangeReceiver);
        // Clearing the field makes refreshData skip any call that arrives after the views are
        // gone, until onCreateView builds them again.
        couponRv = null;
        super.onDestroyView();
    }
}
