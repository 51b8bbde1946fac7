package com.evsalix.xzy.http.person;

import com.evsalix.xzy.global.SPMobileApplication;
import com.evsalix.xzy.http.base.SPFailureListener;
import com.evsalix.xzy.http.base.SPMobileHttptRequest;
import com.evsalix.xzy.http.base.SPSuccessListener;
import com.evsalix.xzy.model.BankCardInfoBean;
import com.evsalix.xzy.model.BankInfoBean;
import com.evsalix.xzy.model.person.SPCash;
import com.evsalix.xzy.model.person.SPUser;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * The user's money: withdrawal rules and bank card, withdrawals, the Alipay account, the payment
 * password, top-up orders and their payment. Requests that change the user's money answer with
 * the user's account after the change, which becomes the login user, so screens opened next show
 * the new money.
 */
public class SPCapitalRequest {

    /** type 0 (Alipay), card (phone or e-mail), cash_name (real name). */
    public static void addCard(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // No type, so success carries only the server's message and a null response.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Capital", "bindAlipay"), params, null, successListener, failureListener);
    }

    /** name, bank_code, card_code: binds (or replaces) the withdrawal card. */
    public static void runEditBindbank(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // The same call binds a first card or replaces the bound one.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Capital", "editBank"), params, null, successListener, failureListener);
    }

    /** Unbinds the withdrawal card. */
    public static void delBindbank(SPSuccessListener successListener, SPFailureListener failureListener) {
        // Sends only the login fields; the server picks the card from the user.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Capital", "delBank"), null, null, successListener, failureListener);
    }

    /** The withdrawal rules: SPCash. */
    public static void getCashConfig(SPSuccessListener successListener, SPFailureListener failureListener) {
        // One SPCash object, not a list.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Capital", "cashConfig"), null, SPCash.class, successListener, failureListener);
    }

    /** The bound card and the banks to choose from: Object[]{BankCardInfoBean, ArrayList<BankInfoBean>}. */
    public static void editBindBank(final SPSuccessListener successListener, SPFailureListener failureListener) {
        // The reply object is read into BankCard, whose field names give its keys: bankCard or
        // bank_card, and bankList or bank_list.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Capital", "bankCard"), null, BankCard.class, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                BankCard reply = (BankCard) response;
                // Callers get the pair unpacked as an array: index 0 is the card, index 1 is the
                // list of banks.
                successListener.onResponse(msg, new Object[]{reply.bankCard, reply.bankList});
            }
        }, failureListener);
    }

    /** bank_name, bank_card, realname, money, paypwd, distribut_money: withdraws commission. */
    public static void distributionWithdraw(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Goes through postForUser so the reduced commission becomes the login user's at once.
        postForUser(SPMobileHttptRequest.getRequestUrl("Capital", "distributWithdraw"), params, successListener, failureListener);
    }

    /** bank_name, bank_card, realname, money, paypwd, usermoney: withdraws from the balance. */
    public static void postWithdraw(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Like distributionWithdraw but from the balance; the reply account replaces the login
        // user.
        postForUser(SPMobileHttptRequest.getRequestUrl("Capital", "withdraw"), params, successListener, failureListener);
    }

    /** mobile, code (SMS code of scene SCENE_PAY_PWD), paypwd (md5WithAuthCode): sets the payment password. */
    public static void setPayPwd(RequestParams params, SPSuccessListener successListener, SPFailureListener failureListener) {
        // Answers no account, so the login user is left unchanged.
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Capital", "setPayPwd"), params, null, successListener, failureListener);
    }

    /** The SMS scene of the payment-password code. */
    public static final String SCENE_PAY_PWD = "6";

    /** Creates a top-up order of account yuan: its order number (String). */
    public static void recharge(String account, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        // Sent as the text the user typed, so an amount like "50.5" keeps its decimals.
        params.put("account", account);
        SPMobileHttptRequest.post(SPMobileHttptRequest.getRequestUrl("Payment", "recharge"), params, String.class, successListener, failureListener);
    }

    /** Pays the order from the balance: the user's account after it. */
    public static void balancePay(String orderSn, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("order_sn", orderSn);
        // Paying changes the balance, so the reply account replaces the login user.
        postForUser(SPMobileHttptRequest.getRequestUrl("Payment", "balancePay"), params, successListener, failureListener);
    }

    /** Succeeds once the order is paid, with the user's account; fails while it is unpaid. */
    public static void getPayStatus(String orderSn, SPSuccessListener successListener, SPFailureListener failureListener) {
        RequestParams params = new RequestParams();
        params.put("order_sn", orderSn);
        // Can be called repeatedly until paid: each failure means still unpaid, and success also
        // refreshes the login user.
        postForUser(SPMobileHttptRequest.getRequestUrl("Payment", "orderStatus"), params, successListener, failureListener);
    }

    /** Where the payment services report a paid order to the server. */
    public static String getPayNotifyUrl() {
        // Built like any other API address: the Payment controller, action notify.
        return SPMobileHttptRequest.getRequestUrl("Payment", "notify");
    }

    private static void postForUser(String url, RequestParams params, final SPSuccessListener successListener, SPFailureListener failureListener) {
        SPMobileHttptRequest.post(url, params, SPUser.class, new SPSuccessListener() {
            @Override
            public void onResponse(String msg, Object response) {
                // Only an SPUser reply replaces the login user; a reply without one leaves it as
                // it was.
                if (response instanceof SPUser) {
                    // setLoginUser also stores the account, so the new money survives a restart.
                    SPMobileApplication.getInstance().setLoginUser((SPUser) response);
                }
                // Called after the login user is replaced, so the listener and any screen it opens
                // see the new money.
                successListener.onResponse(msg, response);
            }
        }, failureListener);
    }

    /** The reply of editBindBank. */
    private static class BankCard {
        /**
         * Field names match the reply keys through SPJsonUtil, so renaming them breaks the
         * mapping.
         */
        BankCardInfoBean bankCard;
        ArrayList<BankInfoBean> bankList;
    }
}
