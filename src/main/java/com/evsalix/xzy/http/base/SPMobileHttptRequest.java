package com.evsalix.xzy.http.base;

import com.evsalix.xzy.common.SPMobileConstants;
import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.model.person.SPUser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Sends a request to the API host and hands the parsed reply to the listeners on the main
 * thread. Replies are {"status": 1 | error code, "msg": text, "result": data}.
 */
public class SPMobileHttptRequest {

    /** A network error, or a reply that could not be read. */
    public static final int ERROR_NETWORK = -1;

    /** The server's status for a missing or stale login token. */
    public static final int TOKEN_EXPIRED = -100;

    /**
     * One client is shared by all requests.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static String getRequestUrl(String controller, String action) {
        // For example, ("Index", "customPage") gives BASE_HOST +
        // "/index.php?m=Api&c=Index&a=customPage".
        return SPMobileConstants.BASE_HOST + "/index.php?m=Api&c=" + controller + "&a=" + action;
    }

    /**
     * Posts params (the login user's id and token are added) and parses "result" as type: a
     * model class, String or Integer; a JSON array becomes an ArrayList of type.
     */
    public static void post(String url, RequestParams params, final Class<?> type,
                            final SPSuccessListener successListener, final SPFailureListener failureListener) {
        if (params == null) {
            // A fresh object stands in for null so the login fields can still be added.
            params = new RequestParams();
        }
        SPUser user = SPMobileApplication.getInstance().getLoginUser();
        if (user != null) {
            // Added to every request while a user is logged in, replacing any user_id or token the
            // caller put in.
            params.put("user_id", user.getUserID());
            params.put("token", user.getToken());
        }
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                Object result;
                String msg;
                int status;
                try {
                    JSONObject reply = new JSONObject(body);
                    status = reply.getInt("status");
                    msg = reply.optString("msg");
                    // result is parsed only on status 1; on failure the data is ignored.
                    result = status == 1 ? SPJsonUtil.fromJson(reply.opt("result"), type) : null;
                } catch (Exception e) {
                    // A reply that is not JSON or does not fit type is reported with
                    // ERROR_NETWORK, like a lost connection.
                    failureListener.onResponse("数据解析错误", ERROR_NETWORK);
                    return;
                }
                // The listeners run outside the try, so an exception thrown in one is not reported
                // as a parse error.
                if (status == 1) {
                    successListener.onResponse(msg, result);
                } else {
                    failureListener.onResponse(msg, status);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                // Every HTTP failure, whatever its status code, gives the same message; the body
                // is ignored.
                failureListener.onResponse("网络异常，请稍后重试", ERROR_NETWORK);
            }
        });
    }
}
