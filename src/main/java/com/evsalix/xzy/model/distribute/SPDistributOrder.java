/*
 * An order placed by a member of the user's team, with the commission it earns the user. Amounts
 * and times are strings; level is the only numeric field.
 */
package com.evsalix.xzy.model.distribute;

/**
 * An order of the user's team and the commission it earns the user.
 */
public class SPDistributOrder {

    private String orderSn;
    private String goodsName;
    private String orderAmount;
    private String commission;
    private String nickName;
    private int level;
    /**
     * The status arrives as ready-made text, not as a code, so a screen can show it without a
     * lookup table.
     */
    private String statusDesc;
    private String addTime;

    public String getOrderSn() {
        return orderSn;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCommission() {
        return commission;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLevel() {
        return level;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getAddTime() {
        return addTime;
    }
}
