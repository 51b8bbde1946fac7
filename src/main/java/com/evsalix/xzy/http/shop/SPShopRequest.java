package com.evsalix.xzy.http.shop;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.shop.SPBarGainDetails;
import com.evsalix.xzy.model.shop.SPConfirmOrder;
import com.loopj.android.http.RequestParams;

/**
 * The shop's requests: bargains, orders.
 */
public class SPShopRequest {

    // ---- Bargains and the order confirmation ----

    /** The bargain with this id (bargain_first_id). */
    public static void getBarGainShopDetails(int id, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "detail"), params, SPBarGainDetails.class, successListener, failureListener);
    }

    /** The goods on bargain (only getSpBarGainInfo is filled), a page of them. */
    public static void getBarGainList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "bargainList"), params, SPBarGainDetails.class, successListener, failureListener);
    }

    /** The login user's own bargains, newest first, a page of them. */
    public static void getMyBarGainList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "myBargain"), params, SPBarGainDetails.class, successListener, failureListener);
    }

    /**
     * Cuts the price of the login user's bargain on the goods of bargain activity bargainId (the
     * server starts that bargain at the first cut); the server computes the amount and allows one
     * cut per user. Result: the Integer bargain_first_id.
     */
    public static void helpCutBarGain(int bargainId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("bargain_id", bargainId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Bargain", "cut"), params, Integer.class, successListener, failureListener);
    }

    /**
     * The order that buying goods_id (item_id, goods_num; is_bargain 1: at the price of the user's
     * bargain on it) would make: an SPConfirmOrder.
     */
    public static void getConfirmOrder(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "confirmOrder"), params, SPConfirmOrder.class, successListener, failureListener);
    }

    /** Creates that order (the same params plus address_id); result: its String order_sn. */
    public static void submitOrder(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "submitOrder"), params, String.class, successListener, failureListener);
    }
}
