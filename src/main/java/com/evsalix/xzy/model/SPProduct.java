/*
 * A catalogue product or an order line, with every field a string and exposed by getter only.
 * Serializable lets it sit inside SelfTestResult's CheckItem lists, which go to the result screen
 * as an extra.
 */
package com.evsalix.xzy.model;

import java.io.Serializable;

/**
 * A product of the catalogue, or a product line of an order. Serializable: it travels inside the
 * skin-test result.
 */
public class SPProduct implements Serializable {

    private String goodsId;
    private String catId;
    private String goodsName;
    /**
     * Counts, prices, sales and rate are all strings, so a caller must parse them before doing
     * arithmetic or sorting. Otherwise "10" sorts before "9".
     */
    private String goodsNum;
    private String specKeyName;
    private String memberGoodsPrice;
    private String goodsImg;
    private String shopPrice;
    private String salesSum;
    private String favorableRate;

    public String getGoodsId() {
        return goodsId;
    }

    public String getCatId() {
        return catId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public String getMemberGoodsPrice() {
        return memberGoodsPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getSalesSum() {
        return salesSum;
    }

    public String getFavorableRate() {
        return favorableRate;
    }
}
