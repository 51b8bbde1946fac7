package com.evsalix.xzy.model.distribute;

/**
 * The user's micro store: its picture and name, and how many goods wait to be added and are in it.
 */
public class SPStoreInfo {

    /**
     * Both are 0 when the server sends nothing.
     */
    private int waitAdd;
    private int hadAdd;
    /**
     * The name and picture sit one level down; storePic may be null when absent.
     */
    private StorePic storePic;

    public int getWaitAdd() {
        return waitAdd;
    }

    public int getHadAdd() {
        return hadAdd;
    }

    public StorePic getStorePic() {
        return storePic;
    }

    public static class StorePic {

        private String storeName;
        private String storeImg;

        public String getStoreName() {
            return storeName;
        }

        public String getStoreImg() {
            return storeImg;
        }
    }
}
