package com.evsalix.xzy.http.home;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SPDiscount;
import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.model.shop.SPBrand;
import com.evsalix.xzy.model.shop.SPFlashTime;
import com.loopj.android.http.RequestParams;

/**
 * The requests of the home tab's promotion screens. Paged lists take a 1-based page and answer
 * an ArrayList, empty past the end.
 */
public class SPHomeRequest {

    /** A page of the running promotions: SPDiscount. */
    public static void getDisCountList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Every paged list here sends the page as "p" through pageParams.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "discountList"), pageParams(page), SPDiscount.class, successListener, failureListener);
    }

    /** A page of the recommended products: SPProduct. */
    public static void getFavouritePageData(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Index", "favourite"), pageParams(page), SPProduct.class, successListener, failureListener);
    }

    /** Today's flash-sale time slots: SPFlashTime. */
    public static void getFlashSaleTime(SPSuccessListener successListener, SPFailureListener failureListener) {
        // The slots' start times are what getFlashSaleList takes.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "flashSaleTime"), null, SPFlashTime.class, successListener, failureListener);
    }

    /** The goods of the flash-sale slot starting at startTime (SPFlashTime.getStartTime): SPProduct at the flash price. */
    public static void getFlashSaleList(long startTime, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // Sent as the number the slot reported, not as a formatted date.
        params.put("start_time", startTime);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "flashSaleList"), params, SPProduct.class, successListener, failureListener);
    }

    /** A page of the goods of the running promotions: SPProduct. */
    public static void getPromoteGoodsList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The same paging as getDisCountList: page 1 first, an empty list past the end.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "promoteGoods"), pageParams(page), SPProduct.class, successListener, failureListener);
    }

    /** A page of the brand street: SPBrand. */
    public static void getBrandList(int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Each element is parsed as SPBrand.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Activity", "brandStreet"), pageParams(page), SPBrand.class, successListener, failureListener);
    }

    static RequestParams pageParams(int page) {
        RequestParams params = new RequestParams();
        // "p" is the page key the server reads; the first page is 1.
        params.put("p", page);
        return params;
    }
}
