/*
 * Holds one user record, either the logged-in user or the commission figures, as fourteen private
 * string fields with read-only getters. Nothing in the class assigns them, so they keep whatever
 * the object was filled with: reflection-based parsing, or Java deserialization, which
 * Serializable allows. Any field left out stays null.
 */
package com.evsalix.xzy.model.person;

import java.io.Serializable;

/**
 * A user as the server returns it: the login user, or the commission figures of
 * getDistributDetail.
 */
public class SPUser implements Serializable {

    private String userID;
    private String mobile;
    private String nickName;
    private String headPic;
    private String token;
    /**
     * Amounts are kept as the text received. A caller must parse them before any arithmetic and
     * handle null or non-numeric values itself.
     */
    private String userMoney;
    private String frozenMoney;
    private String cashIn;
    private String withdrawalTotalMoney;
    private String userTotalMoney;
    private String withdraw;
    private String distributMoney;
    private String pendingReceipt;
    private String unsettlement;

    public String getUserID() {
        return userID;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getToken() {
        return token;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public String getCashIn() {
        return cashIn;
    }

    public String getWithdrawalTotalMoney() {
        return withdrawalTotalMoney;
    }

    public String getUserTotalMoney() {
        return userTotalMoney;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public String getDistributMoney() {
        return distributMoney;
    }

    public String getPendingReceipt() {
        return pendingReceipt;
    }

    public String getUnsettlement() {
        return unsettlement;
    }
}
