/*
 * Plain data holder, with one getter and setter pair per field and no checks or conversion.
 */
package com.minobex.organ.mainmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One message to the teacher; messageUri (web address or app link) is what its detail opens.
 */
public class MsgBean extends BaseBean {
    private String messageTitle;
    private String messageContent;
    /**
     * A raw long with no unit given here; formatting it for display is left to the caller.
     */
    private long createDate;
    /**
     * Stays null when the data carries none, so code that opens the detail has to handle a null
     * address.
     */
    private String messageUri;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getMessageUri() {
        return messageUri;
    }

    public void setMessageUri(String messageUri) {
        this.messageUri = messageUri;
    }
}
