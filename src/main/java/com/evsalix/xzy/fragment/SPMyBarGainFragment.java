package com.evsalix.xzy.fragment;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.shop.SPShopRequest;
import com.evsalix.xzy.model.shop.SPBarGainDetails;

/**
 * The user's own bargains (second page of SPBargainOrderActivity), reloaded whenever it shows
 * again; tapping one opens it.
 */
public class SPMyBarGainFragment extends SPBarGainShopListFragment {

    /**
     * Loads nothing here, because onResume refreshes every time the page shows, the first time
     * included.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every return makes bargains changed on another screen show up when the
        // user comes back.
        onRefresh();
    }

    @Override
    protected void load(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPShopRequest.getMyBarGainList(page, successListener, failureListener);
    }

    @Override
    public void onItemClick(SPBarGainDetails item) {
        // The bargain is opened by the id of its first info, so an item without one cannot be
        // opened.
        openBargain(item.getSpBarGainFirstInfo().getId());
    }
}
