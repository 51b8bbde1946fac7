/*
 * Base for list screens that show one paged request in a vertical list. Subclasses supply the
 * adapter, the request for a 1-based page and the display step. initData starts a refresh. A
 * refresh asks for page 1 and replaces the item list, or shows the empty view when nothing comes
 * back. Load-more asks for the next page and appends it. pageIndex and items are shared by both
 * callbacks.
 */
package com.evsalix.xzy.activity.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evsalix.xzy.R;
import com.evsalix.xzy.activity.common.SPBaseActivity;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnLoadMoreListener;
import com.evsalix.xzy.widget.swipetoloadlayout.OnRefreshListener;
import com.evsalix.xzy.widget.swipetoloadlayout.SuperRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen of one request's pages: a refresh loads page 1 again, the end of the list loads
 * the next page; nothing to show shows the empty view.
 */
public abstract class SPPagedListActivity<T> extends SPBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by the subclass's ButterKnife.bind call, through the generated _ViewBinding class.
     */
    @BindView(R.id.super_recycler_view)
    SuperRefreshRecyclerView refreshRecyclerView;
    /**
     * The last page requested. Load-more raises it before asking, and a failed load-more lowers it
     * again.
     */
    private int pageIndex;
    /**
     * Stays null until a refresh returns a non-empty page. Load-more appends to this list in
     * place.
     */
    private List<T> items;

    /**
     * Called once from initSubViews. Subclasses keep the adapter so that showItems can feed it.
     */
    abstract RecyclerView.Adapter createAdapter();

    /** Asks the server for one page (1-based) of the items. */
    abstract void requestPage(int page, SPSuccessListener successListener, SPFailureListener failureListener);

    /** Shows the items loaded so far. */
    abstract void showItems(List<T> items);

    @Override
    public void initSubViews() {
        refreshRecyclerView.setEmptyView(findViewById(R.id.empty_layout));
        // This activity acts as both the refresh listener and the load-more listener.
        refreshRecyclerView.init(new LinearLayoutManager(this), this, this);
        refreshRecyclerView.setRefreshEnabled(true);
        refreshRecyclerView.setLoadingMoreEnable(true);
        refreshRecyclerView.setAdapter(createAdapter());
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestPage(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setRefreshing(false);
                // Only a non-empty ArrayList counts as data. Any other response shows the empty
                // view.
                if (obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    // The response list itself becomes items, so later pages are appended to that
                    // same object.
                    items = (List<T>) obj;
                    showItems(items);
                    refreshRecyclerView.showData();
                } else {
                    refreshRecyclerView.showEmpty();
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
        pageIndex++;
        requestPage(pageIndex, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object obj) {
                refreshRecyclerView.setLoadingMore(false);
                // While items is null no refresh has brought data, so a page loaded now is not
                // shown.
                if (items != null && obj instanceof ArrayList && ((ArrayList) obj).size() > 0) {
                    items.addAll((List<T>) obj);
                    showItems(items);
                }
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                refreshRecyclerView.setLoadingMore(false);
                showFailedToast(msg);
                pageIndex--;
            }
        });
    }
}
