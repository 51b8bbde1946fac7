/*
 * A running promotion's title, picture, description and time window. Every field is private with
 * no setter or constructor argument, so values are set only from outside, by reflection.
 */
package com.evsalix.xzy.model;

/**
 * A running promotion (优惠活动): its title, picture, description and time window.
 */
public class SPDiscount {

    private String title;
    private String image;
    private String description;
    /**
     * Start and end times stay strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
