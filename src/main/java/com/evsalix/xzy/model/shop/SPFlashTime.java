package com.evsalix.xzy.model.shop;

/**
 * A flash-sale time slot of today: its title ("08:00") and start (seconds since the epoch).
 */
public class SPFlashTime {

    /**
     * The slot title as shown, e.g. "08:00".
     */
    private String font;
    /**
     * Seconds since the epoch, not milliseconds.
     */
    private long startTime;

    public String getFont() {
        return font;
    }

    public long getStartTime() {
        return startTime;
    }
}
