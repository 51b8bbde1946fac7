package com.evsalix.xzy.http.person;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.model.person.SPRegion;
import com.evsalix.xzy.model.shop.SPCollect;
import com.evsalix.xzy.model.shop.SPCoupon;
import com.loopj.android.http.RequestParams;

/**
 * The user's own data: addresses; coupons, favourites and browsing history.
 */
public class SPPersonRequest {

    /** The user's consignee addresses, the default first. */
    public static void getConsigneeAddressList(SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getAddressList"), null, SPConsigneeAddress.class, successListener, failureListener);
    }

    /** Adds (no address_id) or changes an address: consignee, mobile, province, city, district, twon, address, is_default. */
    public static void saveConsigneeAddress(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "addAddress"), params, null, successListener, failureListener);
    }

    /** The regions below parentId ("0": the provinces). */
    public static void getRegion(String parentId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("parent_id", parentId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Index", "getRegion"), params, SPRegion.class, successListener, failureListener);
    }

    // ---- coupons, favourites and browsing history ----

    /** Claimable coupons of the coupon center, page p; type 1 default, 2 about to expire, 3 largest face value. */
    public static void getCouponCenterWithCategoryId(int page, int type, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        params.put("type", type);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "couponCenter"), params, SPCoupon.class, successListener, failureListener);
    }

    /** Claims a coupon of the coupon center for the login user. */
    public static void gainCoupon(String couponId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("coupon_id", couponId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "getCoupon"), params, null, successListener, failureListener);
    }

    /** The login user's coupons; type 0 unused, 1 used, 2 expired. */
    public static void getCouponList(int type, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "couponList"), params, SPCoupon.class, successListener, failureListener);
    }

    /** The login user's favourite products. */
    public static void getGoodsCollectWithSuccess(SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getGoodsCollect"), null, SPCollect.class, successListener, failureListener);
    }

    /** Adds the product to the favourites, or removes it when it is one already. */
    public static void collectOrCancelGoodsWithID(String goodsID, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsID);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "collectGoodsOrNo"), params, null, successListener, failureListener);
    }

    /** The products the login user has opened, the last first. */
    public static void getBrowsingHistory(SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "visitLog"), null, SPProduct.class, successListener, failureListener);
    }

    // ---- end of coupons, favourites and browsing history ----
}
