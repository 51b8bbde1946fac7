/*
 * Shows the logged-in user's account screen: balance figures read from the application's current
 * user, a three-page pager of balance history fragments, and a panel that switches between balance
 * detail and a paged list of recharge or withdrawal records. initEvent, initData and the click and
 * paging handlers all use views looked up in initSubView, so initSubView has to run before them. A
 * history tab click goes through chooseHistory, which restyles the tabs and starts a refresh. The
 * list's pull-to-refresh and load-more callbacks then dispatch on type to the recharge or
 * withdrawal request methods, which share page and spBalanceModels.
 */
package com.evsalix.xzy.fragment.Distribution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.person.catipal.SPTopUpActivity;
import com.evsalix.xzy.activity.person.distribution.SPDistributionCenterNewActivity;
import com.evsalix.xzy.activity.shop.WalletCashActivity;
import com.evsalix.xzy.adapter.SPBalanceHistoryAdapter;
import com.evsalix.xzy.fragment.SPBaseFragment;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.distribute.SPBalanceModel;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the tab and action views, and is passed to historyRv
 * as both its refresh and its load-more listener.
 */
public class SPMyAccountFragment extends SPBaseFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Labels that setData fills from the logged-in user.
     */
    private TextView balanceTv;
    private TextView allRechargeTv;
    private LinearLayout vipRechargeLl;
    private TextView frozenAmountTv;
    private TextView withdrawableTv;
    private TextView withdrawalingTv;

    private TextView allWithdrawalTv;
    private TextView balanceHistoryTv;

    private TextView rechargeHistoryTv;
    private LinearLayout applyWithdrawalLl;
    private LinearLayout accountRechargeLl;
    private TextView withdrawalHistoryTv;

    private LinearLayout balanceDetailLl;

    /**
     * Page number of the recharge or withdrawal list last requested, starting at 1. Both kinds
     * share it, and each refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Which list the refresh and load-more callbacks serve: 2 for recharge, 3 for withdrawal.
     * Example: with page 2 of recharge in flight, tapping withdrawal sets type to 3, so the
     * recharge rows are dropped when that page returns.
     */
    private int type =2;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles All, Earn and Spend, matched by index to the pages added in initData.
     */
    private String[] mTitles = {"全部" ,"赚取" , "消费"};
    ArrayList<SPBaseFragment> mFragments =new ArrayList<>();
    private MyPagerAdapter adapter;
    private RelativeLayout rechargeOrCashRal;
    private SuperRefreshRecyclerView historyRv;
    private SPDistributionCenterNewActivity mActivity;
    private SPBalanceHistoryAdapter mAdapter;
    /**
     * Rows of the current recharge or withdrawal list. Each refresh replaces it with the response,
     * and each load-more appends to it.
     */
    private List<SPBalanceModel> spBalanceModels;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to a SPDistributionCenterNewActivity;
        // any other host throws ClassCastException here. The reference is used to finish the host,
        // to launch screens and to get the pager's fragment manager.
        mActivity = (SPDistributionCenterNewActivity) activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout attributes on the XML root have no parent to
        // apply to.
        view = inflater.inflate(R.layout.fragment_account_details,null,false);
        super.init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar is set up on every resume, not only at creation, so returning to the screen
        // restores the status bar and title styling.
        initImmersionBar(view);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    @Override
    public void initImmersionBar(View view) {
        // Binds the status bar to the view_statusbar placeholder in this fragment's layout and
        // applies it, then styles the title bar.
        immersionBar = ImmersionBar.with(this);
        View statusView = view.findViewById(R.id.view_statusbar);
        immersionBar.statusBarView(statusView);
        immersionBar.init();
        initStatusbar(view);
    }
    private void  initStatusbar(View view){
        view.findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        view.findViewById(R.id.title_back_img).setBackgroundResource(R.drawable.title_back_normal_white);
        view.findViewById(R.id.title_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back finishes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });
        view.findViewById(R.id.title_line).setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.title_tv);
        // Title reads "My account", in white on the gradient set above.
        textView.setText("我的账户");
        textView.setTextColor(getResources().getColor(R.color.white));
    }
    @Override
    public void initSubView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tab_layout);

        balanceTv = (TextView) view.findViewById(R.id.balance_tv);
        allRechargeTv = (TextView) view.findViewById(R.id.all_recharge_tv);
        vipRechargeLl = (LinearLayout) view.findViewById(R.id.vip_recharge_ll);
        frozenAmountTv = (TextView) view.findViewById(R.id.frozen_amount_tv);
        withdrawableTv = (TextView) view.findViewById(R.id.withdrawable_tv);
        withdrawalingTv = (TextView) view.findViewById(R.id.withdrawaling_tv);

        balanceDetailLl = (LinearLayout) view.findViewById(R.id.balance_detail_ll);
        allWithdrawalTv = (TextView) view.findViewById(R.id.all_withdrawal_tv);
        balanceHistoryTv = (TextView) view.findViewById(R.id.balance_history_tv);
        rechargeHistoryTv = (TextView) view.findViewById(R.id.recharge_history_tv);
        applyWithdrawalLl = (LinearLayout) view.findViewById(R.id.apply_withdrawal_ll);
        accountRechargeLl = (LinearLayout) view.findViewById(R.id.account_recharge_ll);

        rechargeOrCashRal = (RelativeLayout) view.findViewById(R.id.recharge_or_cash_ral);
        withdrawalHistoryTv = (TextView) view.findViewById(R.id.withdrawal_history_tv);
        historyRv = (SuperRefreshRecyclerView) view.findViewById(R.id.history_rv);
        View emptyView = view.findViewById(R.id.empty_rlayout);
        // When the list has no rows, historyRv switches to this empty view.
        historyRv.setEmptyView(emptyView);
        historyRv.init(new LinearLayoutManager(getActivity()), this, this);
        historyRv.setRefreshEnabled(true);
        historyRv.setLoadingMoreEnable(true);
        // The 2 matches the starting value of type, so the adapter is built for recharge rows, the
        // list the panel serves before any tab is tapped.
        mAdapter = new SPBalanceHistoryAdapter(getActivity(),2);
        historyRv.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        vipRechargeLl.setOnClickListener(this);
        balanceHistoryTv.setOnClickListener(this);
        applyWithdrawalLl.setOnClickListener(this);
        accountRechargeLl.setOnClickListener(this);
        rechargeHistoryTv.setOnClickListener(this);
        withdrawalHistoryTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setData();

        // The keys all, plus and minus line up by position with the titles in mTitles, since the
        // pager reads both lists by the same index.
        mFragments.add(SPBalanceHistoryFragment.getInstance("all"));
        mFragments.add(SPBalanceHistoryFragment.getInstance("plus"));
        mFragments.add(SPBalanceHistoryFragment.getInstance("minus"));
        // Uses the host activity's fragment manager rather than this fragment's child manager.
        adapter = new MyPagerAdapter(mActivity.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, mTitles);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//  会员充值
            case R.id.vip_recharge_ll:
                Intent intent=new Intent(mActivity, SPTopUpActivity.class);
                // Falls back to "0" when no user is logged in, so the top-up screen always gets a
                // balance string.
                intent.putExtra("usermoney",SPMobileApplication.getInstance().getLoginUser()!=null? SPMobileApplication.getInstance().getLoginUser().getUserMoney():"0");
                startActivity(intent);
                break;
//申请提现
            case R.id.apply_withdrawal_ll:
                WalletCashActivity.action(mActivity, 999, SPMobileApplication.getInstance().getLoginUser(),0);
                break;

//余额历史
            case R.id.balance_history_tv:
                // Only switches the panel back to balance detail. type keeps its last value, so
                // later paging still targets the list chosen before.
                chooseHistory(1);
                break;
            case R.id.recharge_history_tv:
                chooseHistory(2);
                // type is set after chooseHistory has already started the refresh. Paging that
                // begins later uses the new value.
                type = 2;
                break;

//            提现历史
            case R.id.withdrawal_history_tv:
                chooseHistory(3);
                type = 3;
                break;

            default:
                break;
        }
    }
    private void chooseHistory(int index) {
        // The chosen index gets black_font_1b text on white and the other two get color_font_333
        // on gray_eb. Index 1 is balance, 2 is recharge and 3 is withdrawal.
        balanceHistoryTv.setTextColor(index == 1 ?getResources().getColor(R.color.black_font_1b): getResources().getColor(R.color.color_font_333));
        balanceHistoryTv.setBackgroundColor(index == 1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray_eb));

        rechargeHistoryTv.setTextColor(index == 2?getResources().getColor(R.color.black_font_1b): getResources().getColor(R.color.color_font_333));
        rechargeHistoryTv.setBackgroundColor(index == 2 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray_eb));

        withdrawalHistoryTv.setTextColor(index == 3 ?getResources().getColor(R.color.black_font_1b): getResources().getColor(R.color.color_font_333));
        withdrawalHistoryTv.setBackgroundColor(index == 3 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray_eb));
        if(index == 2 || index ==3){

            if(spBalanceModels!=null && spBalanceModels.size()>0){
                // Empties the stored rows before the new refresh replaces them.
                spBalanceModels.clear();
            }
            // Either callback of the refresh started below hides this toast.
            showLoadingSmallToast();

            balanceDetailLl.setVisibility(View.GONE);
            rechargeOrCashRal.setVisibility(View.VISIBLE);
            if(index==2){
                refreshDataRecharge();
            }else{
                refreshDataCash();
            }

        }else{
            // Index 1 sends no request. It only swaps the visible panel.
            balanceDetailLl.setVisibility(View.VISIBLE);
            rechargeOrCashRal.setVisibility(View.GONE);
        }

    }
    @Override
    public void onLoadMore() {
        // Dispatches on type, which the tab clicks set to 2 for recharge or 3 for withdrawal.
        if(type == 2){
            loadMoreDataRecharge();

        }else if(type == 3){
            loadMoreDataCash();

        }else {
            historyRv.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        if(type == 2){
            refreshDataRecharge();

        }else if(type == 3){
            refreshDataCash();
        }else {
            historyRv.setLoadingMore(false);
        }
    }

    private void setData() {
        // Nothing is written when no user is logged in, so the labels keep whatever they showed.
        // balanceTv and withdrawableTv both show the user money value.
        if (SPMobileApplication.getInstance().getLoginUser() != null) {
            SPUser user = SPMobileApplication.getInstance().getLoginUser();
            balanceTv.setText(user.getUserMoney());
            withdrawableTv.setText(user.getUserMoney());
            withdrawalingTv.setText(user.getCashIn());
//            已提现
            allWithdrawalTv.setText(user.getWithdrawalTotalMoney());
//            累计充值
            allRechargeTv.setText(user.getUserTotalMoney());

            frozenAmountTv.setText(user.getFrozenMoney());
        }
    }
    /**
     * 刷新最新充值记录
     */
    public void refreshDataRecharge(){
        // Resetting here means the next load-more asks for page 2.
        page = 1;
        SPPersonRequest.getRechargeList(page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object models) {
                hideLoadingSmallToast();
                historyRv.setRefreshing(false);
                // Replaces the stored list with the first page. A null result only stops the
                // spinner and leaves the adapter as it was. An empty result shows the empty view.
                spBalanceModels = (List<SPBalanceModel>) models;
                if (spBalanceModels != null) {
                    if (spBalanceModels.size() > 0) {
                        mAdapter.setData(spBalanceModels, 2);
                        historyRv.showData();
                    } else {
                        historyRv.showEmpty();
                    }
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                // On failure page stays 1 and spBalanceModels keeps its old rows.
                historyRv.setRefreshing(false);
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
    /**
     * 加载更多充值记录
     */
    private void loadMoreDataRecharge(){
        // The page is advanced before the request is sent. The failure handler steps it back so
        // that a retry asks for the same page again. A page that comes back after the other
        // history was chosen is dropped, failed or not.
        page = page + 1;
        // Example: after a refresh page is 1, so this call asks for page 2. If it fails while type
        // is still 2, page drops back to 1 and the next load-more asks for page 2 again.
        SPPersonRequest.getRechargeList(page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object models) {
                historyRv.setLoadingMore(false);
                List<SPBalanceModel> list = (List<SPBalanceModel>) models;
                if (type == 2 && list != null && list.size() > 0) {
                    // New rows are added to the list the last refresh stored, or start a new one
                    // when no refresh stored any. An empty or null page adds nothing and leaves
                    // the page counter advanced.
                    if (spBalanceModels == null) {
                        spBalanceModels = new ArrayList<>();
                    }
                    spBalanceModels.addAll(list);
                    mAdapter.setData(spBalanceModels, 2);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                historyRv.setLoadingMore(false);
                showFailedToast(msg);
                if (type == 2) page = page - 1;
            }
        });
    }
    /**
     * 刷新最新提现记录
     */
    private void refreshDataCash(){
        // Same steps as refreshDataRecharge, but it calls the withdrawal history request and hands
        // rows to the adapter with type 3.
        page = 1;
        SPPersonRequest.getWithdrawalHistoryList(page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object models) {
                hideLoadingSmallToast();
                historyRv.setRefreshing(false);
                // As with recharge, a null result only stops the spinner, and an empty one shows
                // the empty view.
                spBalanceModels = (List<SPBalanceModel>) models;
                if (spBalanceModels != null) {
                    if (spBalanceModels.size() > 0) {
                        mAdapter.setData(spBalanceModels, 3);
                        historyRv.showData();
                    } else {
                        historyRv.showEmpty();
                    }
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                historyRv.setRefreshing(false);
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });
    }
    /**
     * 加载更多提现记录
     */
    private void loadMoreDataCash(){
        // The page advances before the request and is rolled back on failure, and a page for a
        // history no longer shown is dropped, the same as for recharge records.
        page = page + 1;
        SPPersonRequest.getWithdrawalHistoryList(page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object models) {
                historyRv.setLoadingMore(false);
                List<SPBalanceModel> list = (List<SPBalanceModel>) models;
                // The check against 3 drops a page that arrives after the user switched to
                // recharge.
                if (type == 3 && list != null && list.size() > 0) {
                    if (spBalanceModels == null) {
                        spBalanceModels = new ArrayList<>();
                    }
                    spBalanceModels.addAll(list);
                    mAdapter.setData(spBalanceModels, 3);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int code) {
                historyRv.setLoadingMore(false);
                showFailedToast(msg);
                if (type == 3) page = page - 1;
            }
        });
    }

    /**
     * Serves the prebuilt history fragments. FragmentPagerAdapter calls getItem only for a
     * position whose fragment the manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter (FragmentManager fm){
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments, so the titles in mTitles must stay in step with the
            // fragments added in initData. A fourth fragment would make getPageTitle index past
            // the array.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


    }

}
