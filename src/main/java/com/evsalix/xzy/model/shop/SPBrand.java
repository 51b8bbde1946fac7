package com.evsalix.xzy.model.shop;

/**
 * A brand of the brand street: name, logo, description and how many goods it has.
 */
public class SPBrand {

    private String name;
    private String logo;
    private String description;
    /**
     * Number of goods under the brand; 0 when it is never set.
     */
    private int goodsCount;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public int getGoodsCount() {
        return goodsCount;
    }
}
