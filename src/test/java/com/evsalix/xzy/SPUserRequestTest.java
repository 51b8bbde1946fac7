package com.evsalix.xzy;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.http.person.SPUserRequest;
import com.evsalix.xzy.model.person.SPUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SPUserRequestTest extends ApiTestSupport {

    @Test
    public void loginReturnsTheUserAndAToken() throws Exception {
        SPUser user = login("13800000001", "123456");
        assertEquals("1", user.getUserID());
        assertEquals("500.00", user.getUserMoney());
        final Object[] status = new Object[1];
        SPUserRequest.getTokenStatus(new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                status[0] = "ok";
            }
        }, new SPFailureListener() {
            @Override
            public void onResponse(String msg, int errorCode) {
                status[0] = errorCode;
            }
        });
        waitFor(() -> status[0] != null);
        assertEquals("ok", status[0]);
    }
}
