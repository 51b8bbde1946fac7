package com.evsalix.xzy.model.shop;

/**
 * A group-buy goods: the goods, its group price against the shop price, and the group size.
 */
public class SPFightGroupsGood {

    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String shopPrice;
    /**
     * The group price; shopPrice is the ordinary price it is shown against.
     */
    private String price;
    /**
     * The group size: how many people one group needs.
     */
    private int needer;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getPrice() {
        return price;
    }

    public int getNeeder() {
        return needer;
    }
}
