/*
 * Builds its own view tree in code: a SwipeRefreshLayout holding a RecyclerView, both filling this
 * frame. A pull gesture is forwarded to the refresh listener given to init, and a scroll listener
 * fires load-more once the list reaches its end. The loadingMore flag is shared by that scroll
 * listener and setLoadingMore. It turns on when load-more fires, and only setLoadingMore turns it
 * off, so each load must end with setLoadingMore(false) or no further load-more fires. The empty
 * view is only stored and shown or hidden here, never added to the layout.
 */
package com.evsalix.xzy.widget.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A RecyclerView with pull-to-refresh, load-more at the end of the list and an empty view that
 * replaces the list when there is nothing to show.
 */
public class SuperRefreshRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private View emptyView;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;

    public SuperRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // the end is reached when the list can scroll no further down
                if (dy > 0 && loadingMoreEnabled && !loadingMore && loadMoreListener != null
                        && !view.canScrollVertically(1)) {
                    // Set before the callback so that scroll events arriving during the load don't
                    // request the same page again.
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** Either listener may be null. */
    public void init(RecyclerView.LayoutManager layoutManager, final OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        recyclerView.setLayoutManager(layoutManager);
        this.loadMoreListener = loadMoreListener;
        // With no refresh listener the swipe listener is cleared and the gesture is disabled just
        // after.
        swipeRefreshLayout.setOnRefreshListener(refreshListener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
            }
        });
        swipeRefreshLayout.setEnabled(refreshListener != null);
    }

    /**
     * Overrides the enabled state that init derived from the refresh listener; a later init call
     * resets it.
     */
    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Read on each scroll; turning it off does not clear a load-more already in flight.
     */
    public void setLoadingMoreEnable(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void showData() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        swipeRefreshLayout.setVisibility(VISIBLE);
    }

    /**
     * Without an empty view this does nothing, and the list stays visible.
     */
    public void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
            swipeRefreshLayout.setVisibility(GONE);
        }
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }
}
