package com.evsalix.xzy.model;

/**
 * One message notice in the message center: its id opens the detail.
 */
public class SPMessageNotice {

    /**
     * recId is what getMessageDetails sends as rec_id.
     */
    private String recId;
    private String messageTitle;
    private String messageContent;
    private String sendTimeTexts;

    public String getRecId() {
        return recId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getSendTimeTexts() {
        return sendTimeTexts;
    }
}
