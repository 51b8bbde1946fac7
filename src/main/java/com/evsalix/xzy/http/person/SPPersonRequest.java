package com.evsalix.xzy.http.person;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.model.distribute.SPBalanceModel;
import com.evsalix.xzy.model.distribute.SPDistributOrder;
import com.evsalix.xzy.model.distribute.SPStoreGood;
import com.evsalix.xzy.model.distribute.SPStoreInfo;
import com.evsalix.xzy.model.distribute.SPTeam;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.model.person.SPRegion;
import com.evsalix.xzy.model.person.SPUser;
import com.evsalix.xzy.model.shop.SPCollect;
import com.evsalix.xzy.model.shop.SPCoupon;
import com.loopj.android.http.RequestParams;

/**
 * The user's own data: addresses; coupons, favourites and browsing history; distribution (store,
 * team, commission) and the account's records.
 */
public class SPPersonRequest {

    /**
     * Every paged request in this class sends its page under "p".
     */
    private static RequestParams page(int page) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        return params;
    }

    /** A page of the user's recharges (SPBalanceModel list). */
    public static void getRechargeList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Each element is parsed as SPBalanceModel; past the last page the list is empty.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getRechargeList"), page(page), SPBalanceModel.class, successListener, failureListener);
    }

    /** A page of the user's withdrawals (SPBalanceModel list). */
    public static void getWithdrawalHistoryList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Same model as the recharges, from another action.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getWithdrawalsList"), page(page), SPBalanceModel.class, successListener, failureListener);
    }

    /** A page of balance entries; type "all", "plus" (incoming) or "minus" (outgoing). */
    public static void getBalanceDetails(String type, int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = page(page);
        // The type is added to the page params and sent unchecked, so only "all", "plus" and
        // "minus" are meant.
        params.put("type", type);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getAccountLog"), params, SPBalanceModel.class, successListener, failureListener);
    }

    /** level (1..3), p: the SPTeam page. */
    public static void getDistributionMember(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The caller builds the params, so both level and p must be put in.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", "member"), params, SPTeam.class, successListener, failureListener);
    }

    /** p: a page of the goods in the user's store (SPStoreGood list). */
    public static void getDistributionStoreGoods(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The caller puts p itself; this method adds nothing but the login fields.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", "storeGoods"), params, SPStoreGood.class, successListener, failureListener);
    }

    /** The user's store (SPStoreInfo). */
    public static void getDistributionStore(SPSuccessListener successListener, SPFailureListener failureListener) {
        // One SPStoreInfo, not a list.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", "store"), null, SPStoreInfo.class, successListener, failureListener);
    }

    /** The user's commission figures, as an SPUser. */
    public static void getDistributDetail(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Parsed as an SPUser but not made the login user, unlike postForUser.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", "detail"), null, SPUser.class, successListener, failureListener);
    }

    /** A page of the goods the user can add to the store (SPStoreGood list). */
    public static void getDistributeGoodsList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Shares SPStoreGood with getDistributionStoreGoods but lists goods not yet in the store.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", "goodsList"), page(page), SPStoreGood.class, successListener, failureListener);
    }

    /** Adds the goods to the user's store (add) or takes it out. */
    public static void changeStoreGoods(String goodsId, boolean add, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsId);
        // One goods id for both: add picks addGoods, otherwise delGoods.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", add ? "addGoods" : "delGoods"), params, null, successListener, failureListener);
    }

    /** A page of the team's orders that earn the user commission (SPDistributOrder list). */
    public static void getDistributionOrders(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Each element is parsed as SPDistributOrder.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Distribut", "orders"), page(page), SPDistributOrder.class, successListener, failureListener);
    }

    /** The user's consignee addresses, the default first. */
    public static void getConsigneeAddressList(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Not paged; the whole list comes at once, as SPConsigneeAddress.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getAddressList"), null, SPConsigneeAddress.class, successListener, failureListener);
    }

    /** Adds (no address_id) or changes an address: consignee, mobile, province, city, district, twon, address, is_default. */
    public static void saveConsigneeAddress(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The caller fills every field; address_id decides between adding and changing.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "addAddress"), params, null, successListener, failureListener);
    }

    /** The regions below parentId ("0": the provinces). */
    public static void getRegion(String parentId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // parentId is sent as text; "0" gives the top level.
        params.put("parent_id", parentId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Index", "getRegion"), params, SPRegion.class, successListener, failureListener);
    }

    // ---- coupons, favourites and browsing history ----

    /** Claimable coupons of the coupon center, page p; type 1 default, 2 about to expire, 3 largest face value. */
    public static void getCouponCenterWithCategoryId(int page, int type, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // Same "p" key as page(), built inline because type is added too.
        params.put("p", page);
        params.put("type", type);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "couponCenter"), params, SPCoupon.class, successListener, failureListener);
    }

    /** Claims a coupon of the coupon center for the login user. */
    public static void gainCoupon(String couponId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("coupon_id", couponId);
        // No type, so success carries only the server's message.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "getCoupon"), params, null, successListener, failureListener);
    }

    /** The login user's coupons; type 0 unused, 1 used, 2 expired. */
    public static void getCouponList(int type, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // Not paged; type picks one of the three lists.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "couponList"), params, SPCoupon.class, successListener, failureListener);
    }

    /** The login user's favourite products. */
    public static void getGoodsCollectWithSuccess(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Not paged; each element is parsed as SPCollect.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getGoodsCollect"), null, SPCollect.class, successListener, failureListener);
    }

    /** Adds the product to the favourites, or removes it when it is one already. */
    public static void collectOrCancelGoodsWithID(String goodsID, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goodsID);
        // One call toggles, so calling it twice leaves the favourite as it was.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "collectGoodsOrNo"), params, null, successListener, failureListener);
    }

    /** The products the login user has opened, the last first. */
    public static void getBrowsingHistory(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Not paged; each element is an SPProduct.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "visitLog"), null, SPProduct.class, successListener, failureListener);
    }
}
