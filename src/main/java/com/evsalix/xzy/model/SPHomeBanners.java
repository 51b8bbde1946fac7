package com.evsalix.xzy.model;

/**
 * An advertising banner; adCode is the image path.
 */
public class SPHomeBanners {

    /**
     * The only field; a banner without adCode has nothing to show.
     */
    private String adCode;

    public String getAdCode() {
        return adCode;
    }
}
