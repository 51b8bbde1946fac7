package com.evsalix.xzy.widget.swipetoloadlayout;

/**
 * Called when the list is pulled down to refresh.
 */
public interface OnRefreshListener {
    /**
     * Passing null instead to init turns the pull gesture off.
     */
    void onRefresh();
}
