package com.evsalix.xzy.model.shop;

/**
 * A coupon: one of the coupon center's, or one the user holds. A goods id or a category id
 * limits where it applies; with neither it is good for the whole shop.
 */
public class SPCoupon {

    private String couponID;
    private String name;
    private String money;
    private String condition;
    private String useEndTime;
    /**
     * Together with categoryId this limits where the coupon applies; with neither, it applies
     * shop-wide.
     */
    private String goodsId;
    private String categoryId;
    /** 1: the user has already taken it (coupon center). */
    private int isget;

    public String getCouponID() {
        return couponID;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getCondition() {
        return condition;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getIsget() {
        return isget;
    }

    /**
     * Lets a shown coupon be marked as taken (1) without reloading the list.
     */
    public void setIsget(int isget) {
        this.isget = isget;
    }
}
