package com.evsalix.xzy.model;

/**
 * One message in full, as the detail screen shows it.
 */
public class SPMessageList {

    private String messageTitle;
    /**
     * Kept as the server's string and shown as is.
     */
    private String sendTimeTexts;
    private String messageContent;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getSendTimeTexts() {
        return sendTimeTexts;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
