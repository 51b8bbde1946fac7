package com.evsalix.xzy.model.distribute;

/**
 * One record of the account: a balance entry (desc, userMoney as a signed change, changeTime), a
 * recharge (orderSn, account, payStatus, ctime) or a withdrawal (money, bankName, status,
 * createTime).
 */
public class SPBalanceModel {

    private String desc;
    /**
     * Signed, e.g. "-10.00" for money spent and "10.00" for money in.
     */
    private String userMoney;
    private String changeTime;
    private String orderSn;
    private String account;
    /**
     * A record fills only the fields of its kind; the rest keep Java's defaults, null or 0, so 0
     * here may mean the field was not sent.
     */
    private int payStatus;
    private String ctime;
    private String money;
    private String bankName;
    private int status;
    private String createTime;

    public String getDesc() {
        return desc;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getAccount() {
        return account;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMoney() {
        return money;
    }

    public String getBankName() {
        return bankName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
