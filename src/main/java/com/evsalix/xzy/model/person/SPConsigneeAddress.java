/*
 * A consignee address: who receives and how to reach them, and where, split into province, city,
 * district and town, plus the street address and a combined fullAddress. Being Serializable, it
 * can go into a Bundle or an Intent extra.
 */
package com.evsalix.xzy.model.person;

import java.io.Serializable;

/**
 * A consignee address of the user: who receives, where. Also the pickup person of an order.
 */
public class SPConsigneeAddress implements Serializable {

    private String addressID;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    /**
     * The town level below district, spelled twon as in the getter.
     */
    private String twon;
    private String region;
    private String address;
    private String fullAddress;
    private int isDefault;

    public String getAddressID() {
        return addressID;
    }

    public String getConsignee() {
        return consignee;
    }

    /**
     * Consignee and mobile are the only settable fields. The location fields keep the values that
     * were read in.
     */
    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTwon() {
        return twon;
    }

    /** The region's names, province to town. */
    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /** 1 for the user's default address. */
    public int getIsDefault() {
        return isDefault;
    }
}
