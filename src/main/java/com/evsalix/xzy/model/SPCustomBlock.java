package com.evsalix.xzy.model;

/**
 * One block of the shop's custom page: type "image" (image), "text" (text) or "video" (video
 * with image as its cover and text as its caption).
 */
public class SPCustomBlock {

    /**
     * A plain string: any value the server sends parses, so a reader must skip types other than
     * the three known.
     */
    private String type;
    private String image;
    private String text;
    private String video;

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getVideo() {
        return video;
    }
}
