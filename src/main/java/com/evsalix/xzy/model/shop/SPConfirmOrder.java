package com.evsalix.xzy.model.shop;

import com.evsalix.xzy.model.SPProduct;
import com.evsalix.xzy.model.person.SPConsigneeAddress;

import java.util.List;

/**
 * What an order would be before it is submitted: its goods, the consignee address (the user's
 * default; null when there is none) and the amount to pay.
 */
public class SPConfirmOrder {

    private List<SPProduct> goodsList;
    /**
     * Null when the user has no default address; check it before showing or submitting.
     */
    private SPConsigneeAddress address;
    /**
     * The amount to pay, kept as an unparsed string.
     */
    private String orderAmount;

    public List<SPProduct> getGoodsList() {
        return goodsList;
    }

    public SPConsigneeAddress getAddress() {
        return address;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
