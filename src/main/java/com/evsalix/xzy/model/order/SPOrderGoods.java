package com.evsalix.xzy.model.order;

/**
 * One goods of an order: what was bought, its comment once given, and (for an after-sale request)
 * the store's return address and service phone.
 */
public class SPOrderGoods {

    /**
     * recId names this line of the order; goodsId names the goods.
     */
    private String recId;
    private String goodsId;
    private String goodsName;
    private String specKeyName;
    private int goodsNum;
    private String goodsPrice;
    private String goodsImg;
    /**
     * 0 until a comment is given, as the int default.
     */
    private int commentRank;
    private String commentContent;
    /**
     * storeAddress and servicePhone are filled only for an after-sale request and null otherwise.
     */
    private String storeAddress;
    private String servicePhone;

    public String getRecId() {
        return recId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getCommentRank() {
        return commentRank;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getServicePhone() {
        return servicePhone;
    }
}
