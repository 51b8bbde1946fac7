package com.evsalix.xzy.model.shop;

/**
 * An open group of a group buy: who started it, its goods and how many people it still needs.
 */
public class SPGroup {

    private String nickname;
    private String goodsName;
    private String goodsImg;
    private String price;
    /**
     * How many more people this group still needs.
     */
    private int need;
    /**
     * Kept as a string, unlike the long end times of the other models.
     */
    private String endTime;

    public String getNickname() {
        return nickname;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getPrice() {
        return price;
    }

    public int getNeed() {
        return need;
    }

    public String getEndTime() {
        return endTime;
    }
}
