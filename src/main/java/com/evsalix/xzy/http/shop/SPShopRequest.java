package com.evsalix.xzy.http.shop;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.shop.SPFightGroupsGood;
import com.evsalix.xzy.model.shop.SPGroup;
import com.loopj.android.http.RequestParams;

/**
 * The shop's requests.
 */
public class SPShopRequest {

    // ---- group buys ----

    /** A page (1-based) of the running group buys: SPFightGroupsGood. */
    public static void getFightGroupList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "groupList"), params, SPFightGroupsGood.class, successListener, failureListener);
    }

    /** A page (1-based) of the open groups of the group buys: SPGroup. */
    public static void getGroupList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "teamList"), params, SPGroup.class, successListener, failureListener);
    }

    // ---- end of group buys ----
}
