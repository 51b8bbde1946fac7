/*
 * Describes one pickup point with read-only fields, except the select flag. That flag is the only
 * mutable value, so a list of points can mark which one is chosen.
 */
package com.evsalix.xzy.model.shop;

import java.io.Serializable;

/**
 * A pickup point (a shop) where an order can be collected.
 */
public class SPLiftingAddress implements Serializable {

    private int shopId;
    private int select;
    private String shopName;
    private String fullAddress;
    private String phone;
    private String workTime;
    private String workDay;
    /**
     * Coordinates are kept as text and must be parsed before use as numbers.
     */
    private String lat;
    private String lng;

    public int getShopId() {
        return shopId;
    }

    /** 1 when this point is the chosen one. */
    public int getSelect() {
        return select;
    }

    /**
     * Setting one point to 1 does not clear the others, so whoever holds the list must reset the
     * rest to keep a single choice.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public String getShopName() {
        return shopName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkDay() {
        return workDay;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
