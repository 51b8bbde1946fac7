package com.evsalix.xzy.http.person;

import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.SPMessageList;
import com.evsalix.xzy.model.SPMessageNotice;
import com.evsalix.xzy.model.SPSignData;
import com.evsalix.xzy.model.person.SPUser;
import com.loopj.android.http.RequestParams;

/**
 * The user's requests: account, messages, sign-in and poster.
 */
public class SPUserRequest {

    /** Succeeds while the login token is valid. */
    public static void getTokenStatus(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Each call posts to a "User" action whose name the server defines; several differ from
        // the method name ("reg", "userSign", "sendValidateCode"), so renaming a method must leave
        // the action string as it is.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getTokenStatus"), null, null, successListener, failureListener);
    }

    /** mobile, password (md5WithAuthCode): the SPUser logged in. */
    public static void doLogin(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // params goes out as the caller built it; nothing is added here, so the password must
        // already be encoded.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "login"), params, SPUser.class, successListener, failureListener);
    }

    /** mobile, password (md5WithAuthCode): binds this device's login to that account; the SPUser. */
    public static void bindAccount(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Same params and result class as login; only the action differs.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "bindAccount"), params, SPUser.class, successListener, failureListener);
    }

    /** Asks the server to send an SMS code; scene "1" register, "2" find password. */
    public static void sendSmsValidateCode(String mobile, String scene, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // checkSms later checks the code under the same scene, so both calls must send the same
        // scene for one flow.
        params.put("scene", scene);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "sendValidateCode"), params, null, successListener, failureListener);
    }

    /** mobile, check_code, scene. */
    public static void checkSms(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // No result class: the outcome is only success or failure.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "checkSms"), params, null, successListener, failureListener);
    }

    /** mobile, password: sets a new password after checkSms. */
    public static void forgetPassword(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The server accepts this only for a mobile that passed checkSms.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "forgetPassword"), params, null, successListener, failureListener);
    }

    /** username, password, password2, code, invite, ...: the new SPUser, logged in. */
    public static void doRegister(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The action is "reg", not "register".
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "reg"), params, SPUser.class, successListener, failureListener);
    }

    /** The login user's message notices: ArrayList of SPMessageNotice, newest first. */
    public static void getMessageNotice(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Nothing names the user: the notices belong to whoever the login is.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getMessageNotice"), null, SPMessageNotice.class, successListener, failureListener);
    }

    /** rec_id: that message of the login user, as SPMessageList. */
    public static void getMessageDetails(String recId, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // recId is the value SPMessageNotice.getRecId gave.
        params.put("rec_id", recId);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getMessageDetails"), params, SPMessageList.class, successListener, failureListener);
    }

    /** The points summary, sign-in rules and this month's signed days (SPSignData). */
    public static void getUserSignInfo(SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getUserSignInfo"), null, SPSignData.class, successListener, failureListener);
    }

    /** date (yyyy-MM-dd): signs in for that day; the Integer points given. */
    public static void getUserSign(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Integer.class because the result is the number of points given for that day.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "userSign"), params, Integer.class, successListener, failureListener);
    }

    /** The path of the login user's promotion poster (String). */
    public static void getPosterQrCode(SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("User", "getPosterQrCode"), null, String.class, successListener, failureListener);
    }
}
