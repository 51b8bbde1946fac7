package com.evsalix.xzy.model.shop;

import java.util.List;

/**
 * One user's bargain on a goods: the bargain activity (goods, original and floor price, end
 * time), the user's bargain on it (current price, whether it is over), the amount cut so far and
 * who cut it. The bargain list has only the activity.
 */
public class SPBarGainDetails {

    private SPBarGainInfo spBarGainInfo;
    /**
     * Null in bargain list entries, which carry only spBarGainInfo; check before use.
     */
    private SPBarGainFirstInfo spBarGainFirstInfo;
    private String userCutPrice;
    /**
     * Null in list entries as well; may be empty while nobody has cut yet.
     */
    private List<SPCutActorInfo> spCutActorInfoList;

    public SPBarGainInfo getSpBarGainInfo() {
        return spBarGainInfo;
    }

    public SPBarGainFirstInfo getSpBarGainFirstInfo() {
        return spBarGainFirstInfo;
    }

    /** The amount cut so far; null while nothing is cut. */
    public String getUserCutPrice() {
        return userCutPrice;
    }

    public List<SPCutActorInfo> getSpCutActorInfoList() {
        return spCutActorInfoList;
    }

    /** The bargain activity: its goods, the original (start) and the floor (end) price. */
    public static class SPBarGainInfo {
        private int id;
        private String goodsId;
        private String itemId;
        private String goodsName;
        private String goodsImg;
        private String startPrice;
        /**
         * The activity's floor price, not the user's current price; that is
         * SPBarGainFirstInfo.getEndPrice.
         */
        private String endPrice;
        /**
         * Seconds, not milliseconds: multiply by 1000 before comparing with
         * System.currentTimeMillis.
         */
        private long endTime;

        public int getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getEndPrice() {
            return endPrice;
        }

        /** Seconds since the epoch. */
        public long getEndTime() {
            return endTime;
        }
    }

    /** The user's bargain: its id (bargain_first_id), quantity, owner and current price. */
    public static class SPBarGainFirstInfo {
        /**
         * This id is the bargain_first_id of the user's bargain, not the activity id.
         */
        private int id;
        private String goodsNum;
        private SPBarGainUser user;
        /**
         * Same name as the activity's endPrice, but this one holds the user's current price.
         */
        private String endPrice;
        /**
         * A string flag; compare with "1" rather than parsing it as a number.
         */
        private String isEnd;

        public int getId() {
            return id;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public SPBarGainUser getUser() {
            return user;
        }

        /** The current price. */
        public String getEndPrice() {
            return endPrice;
        }

        /** "1" once the bargain is over. */
        public String getIsEnd() {
            return isEnd;
        }
    }

    /**
     * The user who owns this bargain.
     */
    public static class SPBarGainUser {
        private String headPic;
        private String nickName;

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /** One who cut the price, and by how much. */
    public static class SPCutActorInfo {
        private String headPic;
        /**
         * Spelt nickname here, unlike nickName in SPBarGainUser.
         */
        private String nickname;
        /**
         * The amount this one person cut, kept as a string.
         */
        private String cutPrice;

        public String getHeadPic() {
            return headPic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCutPrice() {
            return cutPrice;
        }
    }
}
