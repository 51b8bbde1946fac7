package com.evsalix.xzy.http.person;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.order.SPOrderGoods;
import com.loopj.android.http.RequestParams;

/**
 * Requests on the goods the user ordered: comments and after-sale.
 */
public class SPOrderRequest {

    /** type 0: goods still to comment, 1: goods commented; a page of SPOrderGoods. */
    public static void getCommentList(int type, int page, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // Only 0 and 1 are listed; the value is sent as given.
        params.put("type", type);
        // Pages start at 1, as in every "p" request.
        params.put("p", page);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "commentList"), params, SPOrderGoods.class, successListener, failureListener);
    }

    /** rec_id, goods_rank (1-5), content. */
    public static void addComment(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // No type, so success carries only the server's message.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "addComment"), params, null, successListener, failureListener);
    }

    /** The goods rec_id names, with the store's return address and service phone. */
    public static void getReturnGoodsInfo(String recId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("rec_id", recId);
        // Parsed as one SPOrderGoods, the store's return address and service phone included.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "returnGoodsInfo"), params, SPOrderGoods.class, successListener, failureListener);
    }

    /** rec_id, type (0 return, 1 exchange, 2 repair), goods_num, reason, describe, is_receive, image0..n (base64). */
    public static void applyReturnGoods(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Images go as separate keys numbered from image0, each holding base64 text.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Order", "returnGoods"), params, null, successListener, failureListener);
    }
}
