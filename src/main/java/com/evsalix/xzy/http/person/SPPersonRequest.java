package com.evsalix.xzy.http.person;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.person.SPConsigneeAddress;
import com.evsalix.xzy.model.person.SPRegion;
import com.loopj.android.http.RequestParams;

/**
 * The user's own data: addresses.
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
}
