package com.evsalix.xzy.http.shop;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SPCategory;
import com.evsalix.xzy.model.SPHomeBanners;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.utils.SPServerUtils;
import com.evsalix.xzy.model.shop.SPBarGainDetails;
import com.evsalix.xzy.model.shop.SPConfirmOrder;
import com.evsalix.xzy.model.shop.SPFightGroupsGood;
import com.evsalix.xzy.model.shop.SPGroup;
import com.evsalix.xzy.model.shop.SPLiftingAddress;
import com.loopj.android.http.RequestParams;

/**
 * The shop's requests.
 */
public class SPShopRequest {

    // ---- categories and products ----

    /** The categories (parents with their sub_category lists, or flat, by SPServerUtils.categoryType). */
    public static void getCategory(SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // The caller must handle both shapes, since SPServerUtils.categoryType picks nested or
        // flat.
        params.put("type", SPServerUtils.categoryType());
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Goods", "categoryList"), params, SPCategory.class, successListener, failureListener);
    }

    /** The banner above the category grid: an SPHomeBanners. */
    public static void getCategoryBanner(SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Goods", "categoryAd"), null, SPHomeBanners.class, successListener, failureListener);
    }

    /** A page (1-based) of the products of a category (with its sub-categories), or of all products when categoryId is empty; only those whose name holds keyword when it is given. */
    public static void getProductList(String categoryId, String keyword, int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // Only null leaves id out; an empty string is still sent as id.
        if (categoryId != null) {
            params.put("id", categoryId);
        }
        // Likewise only a null keyword turns the name filter off.
        if (keyword != null) {
            params.put("keyword", keyword);
        }
        // The first page is 1, not 0.
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Goods", "goodsList"), params, SPProduct.class, successListener, failureListener);
    }

    /** One product: an SPProduct, or the server's message when there is no such product. */
    public static void getProductDetail(String goodsId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // The same SPProduct class as the list rows; a missing product comes back as the server's
        // message, not a model.
        params.put("id", goodsId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Goods", "goodsInfo"), params, SPProduct.class, successListener, failureListener);
    }

    // ---- coupons ----

    /** coupon_code: exchanges a coupon code for its coupon, which the login user then holds. */
    public static void orderCouponChange(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // No result class: the coupon now held is not returned and must be fetched again to be
        // shown.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Coupon", "couponExchange"), params, null, successListener, failureListener);
    }

    // ---- group buys ----

    /** A page (1-based) of the running group buys: SPFightGroupsGood. */
    public static void getFightGroupList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // Same 1-based p as the other lists.
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "groupList"), params, SPFightGroupsGood.class, successListener, failureListener);
    }

    /** A page (1-based) of the open groups of the group buys: SPGroup. */
    public static void getGroupList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "teamList"), params, SPGroup.class, successListener, failureListener);
    }

    // ---- bargains and the order confirmation ----

    /** The bargain with this id (bargain_first_id). */
    public static void getBarGainShopDetails(int id, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // id is the bargain_first_id that helpCutBarGain returns, not a goods id or a bargain
        // activity id.
        params.put("id", id);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "detail"), params, SPBarGainDetails.class, successListener, failureListener);
    }

    /** The goods on bargain (only getSpBarGainInfo is filled), a page of them. */
    public static void getBarGainList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        // List rows share SPBarGainDetails with the detail, so code reading a row must not expect
        // the detail's other parts.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "bargainList"), params, SPBarGainDetails.class, successListener, failureListener);
    }

    /** The login user's own bargains, newest first, a page of them. */
    public static void getMyBarGainList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        // The same page and result class as bargainList, but limited to the login user's own
        // bargains.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "myBargain"), params, SPBarGainDetails.class, successListener, failureListener);
    }

    /**
     * Cuts the price of the login user's bargain on the goods of bargain activity bargainId (the
     * server starts that bargain at the first cut); the server computes the amount and allows one
     * cut per user. Result: the Integer bargain_first_id.
     */
    public static void helpCutBarGain(int bargainId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // bargain_id is the activity id; the Integer returned is what getBarGainShopDetails takes
        // as id.
        params.put("bargain_id", bargainId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "cut"), params, Integer.class, successListener, failureListener);
    }

    /**
     * The order that buying goods_id (item_id, goods_num; is_bargain 1: at the price of the user's
     * bargain on it) would make: an SPConfirmOrder.
     */
    public static void getConfirmOrder(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Keep these params: submitOrder needs the same ones again, plus address_id.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "confirmOrder"), params, SPConfirmOrder.class, successListener, failureListener);
    }

    /** Creates that order (the same params plus address_id); result: its String order_sn. */
    public static void submitOrder(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The order_sn returned is the only handle on the new order.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "submitOrder"), params, String.class, successListener, failureListener);
    }

    /** The pickup points where the goods can be collected: SPLiftingAddress. */
    public static void getLiftingAddressList(String goodsId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // goods_id picks the goods whose pickup points are listed.
        params.put("goods_id", goodsId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "pickupList"), params, SPLiftingAddress.class, successListener, failureListener);
    }
}
