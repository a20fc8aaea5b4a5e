/*
 * Holds one exercise content entry with its content count, child group id, group name, page source
 * text and body text. Each field has a plain getter and setter, and nothing is derived.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

public class ExerciseDetailBean extends BaseBean{
    /**
     * contentNum defaults to 0 when it is never set, so 0 can't be told apart from a missing
     * value.
     */
    private int contentNum;

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }
    private String childGroupId;

    public String getChildGroupId() {
        return childGroupId;
    }

    public void setChildGroupId(String childGroupId) {
        this.childGroupId = childGroupId;
    }
    private String contentGroupName;
    private String pageFromText;
    private String contentBody;

    public String getContentGroupName() {
        return contentGroupName;
    }

    public void setContentGroupName(String contentGroupName) {
        this.contentGroupName = contentGroupName;
    }

    public String getPageFromText() {
        return pageFromText;
    }

    public void setPageFromText(String pageFromText) {
        this.pageFromText = pageFromText;
    }

    /**
     * contentBody is returned exactly as stored; nothing here parses, trims or escapes it.
     */
    public String getContentBody() {
        return contentBody;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }
}
