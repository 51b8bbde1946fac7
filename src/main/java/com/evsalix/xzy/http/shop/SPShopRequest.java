package com.evsalix.xzy.http.shop;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.loopj.android.http.RequestParams;

/**
 * The shop's requests.
 */
public class SPShopRequest {

    // ---- coupons ----

    /** coupon_code: exchanges a coupon code for its coupon, which the login user then holds. */
    public static void orderCouponChange(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "couponExchange"), params, null, successListener, failureListener);
    }

    // ---- end of coupons ----
}
