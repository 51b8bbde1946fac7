/*
 * Lists the user's order goods for one comment type, ten per page, in a pull-to-refresh list.
 * Setup runs from lazyInit, so the views and the first load come after onCreateView. refreshData,
 * onRefresh and onLoadMore all go through loadPage. Commenting is a round trip: onCommentClick
 * stores the goods and the picked stars in fields and opens the text input for a result.
 * onActivityResult then sends the comment with those values and has the host activity show the
 * message and refresh. A failure whose code means an expired token sends the user to login; any
 * other failure shows a toast.
 */
package com.evsalix.xzy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.activity.common.SPTextAreaViewActivity;
import com.evsalix.xzy.activity.person.order.SPApplyAfterSaleActivity;
import com.evsalix.xzy.activity.person.order.SPCommentCenterActivity;
import com.evsalix.xzy.adapter.SPCommentListAdapter;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPOrderRequest;
import com.evsalix.xzy.model.order.SPOrderGoods;
import com.evsalix.xzy.utils.SPUtils;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the comment center: type 0 the user's goods still to comment (pick the stars, then
 * write the comment), type 1 those commented with their stars and text. Paged.
 */
public class SPCommentCenterFragment extends SPBaseFragment implements OnRefreshListener, OnLoadMoreListener, SPCommentListAdapter.CommentListener {

    /**
     * A reply with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code that ties the text input's result back to onCommentClick.
     */
    private static final int REQUEST_COMMENT = 1;
    /** Longest comment the text input takes. */
    private static final int COMMENT_LIMIT = 200;

    SuperRefreshRecyclerView refreshRecyclerView;
    private SPCommentListAdapter mAdapter;
    /**
     * Read from the "type" argument set by newInstance; the adapter and every list request use it.
     */
    private int mType;
    /**
     * The last page loaded. It is set only on success, so a failed load-more asks for the same
     * page again.
     */
    private int mPageIndex = 1;
    /**
     * Replaced by a new list on each first-page load, and appended to on later pages.
     */
    private List<SPOrderGoods> mGoods = new ArrayList<>();
    /**
     * Held between onCommentClick and onActivityResult; these two fields are the only link between
     * the text input's result and the goods it belongs to.
     */
    private SPOrderGoods mCommentGoods;
    private int mCommentRank;

    public static SPCommentCenterFragment newInstance(int type) {
        SPCommentCenterFragment fragment = new SPCommentCenterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment_center, container, false);
        return view;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
        init(view);
    }

    @Override
    public void initSubView(View view) {
        // The arguments must hold "type", so the fragment has to be made through newInstance;
        // without arguments getArguments returns null here.
        mType = getArguments().getInt("type");
        refreshRecyclerView = (SuperRefreshRecyclerView) view.findViewById(R.id.super_recycler_view);
        refreshRecyclerView.setEmptyView(view.findViewById(R.id.empty_layout));
        refreshRecyclerView.init(new LinearLayoutManager(getActivity()), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        // Off until a full page arrives.
        refreshRecyclerView.setLoadingMoreEnable(false);
        mAdapter = new SPCommentListAdapter(getActivity(), mType, this);
        refreshRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        refreshData();
    }

    /** Reloads the first page; before the page's views exist there is nothing to do. */
    public void refreshData() {
        if (refreshRecyclerView != null) {
            loadPage(1);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(mPageIndex + 1);
    }

    private void loadPage(final int page) {
        SPOrderRequest.getCommentList(mType, page, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                refreshRecyclerView.setRefreshing(false);
                refreshRecyclerView.setLoadingMore(false);
                List<SPOrderGoods> goods = (List<SPOrderGoods>) response;
                if (page == 1) {
                    // A first page replaces the list with a new one rather than clearing the old
                    // one. The whole list is then handed to the adapter below.
                    mGoods = new ArrayList<>();
                }
                mPageIndex = page;
                mGoods.addAll(goods);
                // Example: a page of 10 keeps load-more on, and a page of 7 turns it off. If
                // exactly ten rows exist, one more request follows; it returns an empty page and
                // switches load-more off.
                refreshRecyclerView.setLoadingMoreEnable(goods.size() >= PAGE_SIZE);
                mAdapter.updateData(mGoods);
                if (mGoods.isEmpty()) {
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
                failed(msg, errorCode);
            }
        });
    }

    private void failed(String msg, int errorCode) {
        // An expired token leads to the login page only when the host is an SPBaseActivity;
        // otherwise the message is shown as a toast.
        if (SPUtils.isTokenExpire(errorCode) && getActivity() instanceof SPBaseActivity) {
            ((SPBaseActivity) getActivity()).toLoginPage("CommentCenter");
        } else {
            showFailedToast(msg);
        }
    }

    /** The stars are picked on the row; the comment's text comes from the text input. */
    @Override
    public void onCommentClick(SPOrderGoods goods, int rank) {
        mCommentGoods = goods;
        mCommentRank = rank;
        Intent intent = new Intent(getActivity(), SPTextAreaViewActivity.class);
        intent.putExtra("title", "评价 " + goods.getGoodsName());
        intent.putExtra("hint", "说说你对这件商品的感受");
        intent.putExtra("limit", COMMENT_LIMIT);
        startActivityForResult(intent, REQUEST_COMMENT);
    }

    @Override
    public void onAfterSaleClick(SPOrderGoods goods) {
        Intent intent = new Intent(getActivity(), SPApplyAfterSaleActivity.class);
        intent.putExtra("rec_id", goods.getRecId());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input, or a lost goods reference, sends nothing. The comment text is read
        // from the result's "value" extra.
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK && mCommentGoods != null) {
            RequestParams params = new RequestParams();
            params.put("rec_id", mCommentGoods.getRecId());
            // The stars picked on the row, stored when onCommentClick ran.
            params.put("goods_rank", mCommentRank);
            params.put("content", data.getStringExtra("value"));
            showLoadingSmallToast();
            SPOrderRequest.addComment(params, new SPSuccessListener() {
                @Override
                public void onResponse(String msg, Object response) {
                    hideLoadingSmallToast();
                    // The success message and the reload go through the host only when it is an
                    // SPCommentCenterActivity; under any other host the loading toast just closes.
                    if (getActivity() instanceof SPCommentCenterActivity) {
                        ((SPCommentCenterActivity) getActivity()).showSuccessToast(msg);
                        ((SPCommentCenterActivity) getActivity()).refreshData();
                    }
                }
            }, new SPFailureListener() {
                @Override
                public void onResponse(String msg, int errorCode) {
                    hideLoadingSmallToast();
                    failed(msg, errorCode);
                }
            });
        }
    }
}
