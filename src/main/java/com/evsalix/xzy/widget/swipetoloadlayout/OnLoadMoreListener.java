package com.evsalix.xzy.widget.swipetoloadlayout;

/**
 * Called when the list is scrolled to its end and more items may be loaded.
 */
public interface OnLoadMoreListener {
    /**
     * SuperRefreshRecyclerView calls this once, then not again until setLoadingMore(false).
     */
    void onLoadMore();
}
