package com.evsalix.xzy.model.distribute;

/**
 * A goods of the distribution catalogue, in the user's store or to be added to it.
 */
public class SPStoreGood {

    private String goodsId;
    private String goodsName;
    private String shopPrice;
    /**
     * The picture is originalImg here, where SPProduct uses goodsImg.
     */
    private String originalImg;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getOriginalImg() {
        return originalImg;
    }
}
