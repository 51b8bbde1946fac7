/*
 * Shows a list of recommended products, fetched page by page through
 * SPHomeRequest.getFavouritePageData into a recycler view that supports pull-to-refresh and
 * load-more. A refresh resets mPageIndex to 1 and replaces the shared mFavourites list. A
 * load-more moves the index forward, appends the new items to that list and hands the whole list
 * to the adapter. Both success and failure callbacks stop the view's spinner. The view must be
 * bound and initLv run before any request, since the callbacks touch the recycler view and the
 * adapter.
 */
package com.evsalix.xzy.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.adapter.SPRecommendAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.home.SPHomeRequest;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SPRecommendActivity extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener , SPRecommendAdapter.OnItemClickListener{
    /**
     * Filled from R.id.super_recycler_view by ButterKnife.bind in onCreate, and null before that
     * call.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView mSuperRefreshRecyclerView;
    private SPRecommendAdapter mSPRecommendAdapter;
    /**
     * Page last requested, starting at 1; a refresh resets it and a load-more moves it forward by
     * one.
     */
    private int mPageIndex = 1;
    /**
     * A refresh replaces this list with the one the server returns, and a load-more appends to
     * whichever list it holds at that time.
     */
    private List<SPProduct> mFavourites = new ArrayList<>();

    /**
     * Starts the screen with no extras, so any context that can start an activity will do.
     */
    public static void action(Context context) {
        Intent intent = new Intent(context, SPRecommendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 自定义标题栏（标题和返回）
        super.setCustomerTitle(true, "推荐");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Binding has to happen before anything touches mSuperRefreshRecyclerView, such as initLv.
        ButterKnife.bind(this);
        super.init();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(R.id.view_statusbar);
        immersionBar.init();
        // Recolours the title bar to white on a gradient once the immersion bar is set up.
        initStatusbar();
    }


    private void initLv() {
        // The activity passes itself as both listeners, so pull and scroll-to-end gestures call
        // onRefresh and onLoadMore below.
        mSuperRefreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        mSPRecommendAdapter = new SPRecommendAdapter(this , this);

        mSuperRefreshRecyclerView.setRefreshEnabled(true);
        mSuperRefreshRecyclerView.setLoadingMoreEnable(true);
        mSuperRefreshRecyclerView.setAdapter(mSPRecommendAdapter);
    }

    private void initStatusbar() {
        findViewById(R.id.ly_title_statusbar).setBackground(getResources().getDrawable(R.drawable.shape_com_gradient));
        mBackImg.setBackgroundResource(R.drawable.title_back_normal_white);
        setTitleBarLineHide(true);
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }


    @Override
    public void initSubViews() {
        initLv();
        // Both callbacks of the refreshData call below hide this toast.
        showLoadingSmallToast();
        refreshData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        // Resetting to 1 means the next load-more asks for page 2.
        mPageIndex = 1;

        SPHomeRequest.getFavouritePageData(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String info, Object data) {
                hideLoadingSmallToast();
                mSuperRefreshRecyclerView.setRefreshing(false);
                // A null, non-list or empty reply leaves the current list and the adapter as they
                // were.
                if (data != null && data instanceof ArrayList && ((ArrayList) data).size() > 0) {
                    mFavourites = (List<SPProduct>) data;
                    mSPRecommendAdapter.setData(mFavourites);
                }

            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String info, int status) {
                hideLoadingSmallToast();
                mSuperRefreshRecyclerView.setRefreshing(false);
                showFailedToast(info);
            }
        });
    }

    public void loadMoreData() {
        // Incremented before the request so that it names the page being fetched; starting from 1,
        // this asks for page 2.
        mPageIndex++;
        SPHomeRequest.getFavouritePageData(mPageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String info, Object data) {
                mSuperRefreshRecyclerView.setLoadingMore(false);
                if (data != null && data instanceof ArrayList && ((ArrayList) data).size() > 0) {
                    List<SPProduct> productList = (List<SPProduct>) data;
                    // Appends to the list set by the last refresh, then passes the whole grown
                    // list to the adapter.
                    mFavourites.addAll(productList);
                    mSPRecommendAdapter.updateData(mFavourites);
                }

            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String info, int status) {
                mSuperRefreshRecyclerView.setLoadingMore(false);
                showFailedToast(info);
                // Rolls the index back so that the next load-more asks for the same page again; a
                // failed page 3 leaves the index at 2, and the retry requests 3.
                mPageIndex--;
            }
        });
    }


    @Override
    public void onItemClick(SPProduct model) {

    }

    @Override
    public void onSimilarClick(SPProduct model) {

    }

}
