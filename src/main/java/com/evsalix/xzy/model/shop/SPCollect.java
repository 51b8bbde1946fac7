/*
 * Holds one favourited product as four read-only strings. The price is text as received, so any
 * sum or comparison needs parsing first, and unset fields stay null.
 */
package com.evsalix.xzy.model.shop;

/**
 * A product in the user's favourites.
 */
public class SPCollect {

    private String goodsID;
    private String goodsName;
    private String shopPrice;
    private String goodsImg;

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }
}
