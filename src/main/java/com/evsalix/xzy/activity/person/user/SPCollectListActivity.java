/*
 * Shows the user's collected goods as a pull-to-refresh list, lets the user remove one after a
 * confirmation dialog, and opens the product page when one is tapped. The activity is both the
 * adapter's callback target and the dialog's listener. onCancelCollect stores the chosen item in
 * mCollect, and clickOk reads it to send the removal request. A successful removal reloads the
 * whole list through refreshData, which is also the path for the first load and for
 * pull-to-refresh.
 */
package com.evsalix.xzy.activity.person.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.shop.SPProductDetailActivity;
import com.evsalix.xzy.adapter.ListDividerItemDecoration;
import com.evsalix.xzy.adapter.SPCollectListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPPersonRequest;
import com.evsalix.xzy.model.shop.SPCollect;
import com.evsalix.xzy.utils.SPConfirmDialog;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag：收藏列表
 */
public class SPCollectListActivity extends SPBaseActivity implements
        OnRefreshListener, SPCollectListAdapter.GoodsCollectListener, SPConfirmDialog.ConfirmDialogListener {

    /**
     * Set by ButterKnife.bind in onCreate and set back to null by the binding's unbind.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;

    private SPCollectListAdapter mAdapter;
    /**
     * Last non-empty list returned by the server; each refresh replaces it rather than appending
     * to it.
     */
    private List<SPCollect> mCollects;
    /**
     * Item chosen in onCancelCollect that is waiting for confirmation; clickOk acts on whichever
     * item was stored last.
     */
    private SPCollect mCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title is handed to the base class before its onCreate runs. Views are bound
        // before init, so the bound recycler view is already set for the setup that follows.
        super.setCustomerTitle(true, getString(R.string.title_collect));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_list);
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        initStatusbar();
    }

    private void initStatusbar() {
        // Gives the title bar a gradient background, a white back arrow and white title text, and
        // hides the title bar's bottom line.
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        ((TextView) findViewById(R.id.title_tv)).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        // The empty layout is registered first so that showEmpty in refreshData has a view to
        // switch to.
        View view = findViewById(R.id.empty_layout);
        refreshRecyclerView.setEmptyView(view);

        // Passes this activity as the refresh listener and null for load more, because the whole
        // list comes back in one request; load more is also disabled below.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, null);
        Drawable divider = getResources().getDrawable(R.drawable.divider_list_shape);
        refreshRecyclerView.addItemDecoration(new ListDividerItemDecoration(divider));

        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(false);

        // The adapter calls back into onCancelCollect and onGoodDetail on this activity.
        mAdapter = new SPCollectListAdapter(this, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Shows the loading toast, then fetches all collected goods. Both callbacks hide the toast and
     * stop the refresh spinner, so a pull-to-refresh ends whether the request succeeds or fails.
     */
    public void refreshData() {
        showLoadingSmallToast();

        SPPersonRequest.getGoodsCollectWithSuccess(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                refreshRecyclerView.setRefreshing(false);

                // Only a non-empty ArrayList is shown. Null, another type or zero items all show
                // the empty view and leave mCollects unchanged.
                if (obj != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {

                    mCollects = (List<SPCollect>) obj;
                    mAdapter.setData(mCollects);
                    refreshRecyclerView.showData();
                } else {
                    //如果返回为空，显示空View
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
    public void onCancelCollect(SPCollect collect) {
        // Keep the item, because clickOk only receives the request code and needs to know which
        // goods to remove.
        mCollect = collect;

        showConfirmDialog("确定删除收藏吗？", "删除提醒", this, 1);
    }

    @Override
    public void clickOk(int requestCode) {
        // The request code is not checked; this activity opens the dialog only with code 1. On
        // success the list is reloaded from the server instead of the item being removed locally.
        showLoadingSmallToast();

        SPPersonRequest.collectOrCancelGoodsWithID(mCollect.getGoodsID(), new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                hideLoadingSmallToast();
                showSuccessToast(msg);
                refreshData();
            }
        }, new SPFailureListener(this) {
            @Override
            public void onResponse(String msg, int errorCode) {
                hideLoadingSmallToast();
                showFailedToast(msg);
            }
        });

    }

    @Override
    public void onGoodDetail(SPCollect collect) {
        // The product page receives the goods ID under the "goodsID" extra.
        Intent intent = new Intent(this, SPProductDetailActivity.class);
        intent.putExtra("goodsID", collect.getGoodsID());
        startActivity(intent);
    }
}
