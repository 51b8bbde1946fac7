/*
 * Fetches the blocks of the shop's custom page.
 */
package com.evsalix.xzy.http.home;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SPCustomBlock;

/**
 * The shop's custom page.
 */
public class SPCustomRequest {

    /** The page's blocks in order, as SPCustomBlock. */
    public static void getCustomPage(SPSuccessListener successListener, SPFailureListener failureListener) {
        // The result array comes back as an ArrayList of SPCustomBlock, because post converts
        // arrays element by element with the class given.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Index", "customPage"), null, SPCustomBlock.class, successListener, failureListener);
    }
}
