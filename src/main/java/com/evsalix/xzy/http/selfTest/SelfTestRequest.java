package com.evsalix.xzy.http.selfTest;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SelfTestResult;
import com.loopj.android.http.RequestParams;

/**
 * The skin self-test.
 */
public class SelfTestRequest {

    /**
     * The four answers (skin quality 0..3, age in years, skin colour 0..5, blackheads 0..2): the
     * SelfTestResult the server computes from them.
     */
    public static void checkSkin(String skinQuality, String age, String skinColor, String blackHead,
                                 SPSuccessListener successListener, SPFailureListener failureListener) {
        // The answers are sent as strings, unchecked; the ranges in the Javadoc are kept only by
        // the caller.
        RequestParams params = new RequestParams();
        params.put("skin_quality", skinQuality);
        params.put("age", age);
        params.put("skin_color", skinColor);
        params.put("black_head", blackHead);
        // SelfTestResult and its parts are Serializable, so the result screen can get it whole as
        // an extra.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("SelfTest", "checkSkin"), params, SelfTestResult.class, successListener, failureListener);
    }
}
