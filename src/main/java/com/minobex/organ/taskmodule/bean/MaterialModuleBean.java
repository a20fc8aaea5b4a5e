/*
 * Holds one content item together with the teacher's select flag; getJsonObject builds the smaller
 * set of fields that the create-homework request sends. The @JSONField(serialize = false) stops
 * fastjson from treating getJsonObject as a property named jsonObject when the bean itself is
 * serialised.
 */
package com.minobex.organ.taskmodule.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One content item of a material group (a word, sentence, passage, exercise group or dubbing
 * video); select is the teacher's pick.
 */
public class MaterialModuleBean extends BaseBean {
    private String contentId;
    private String contentBody;
    /**
     * An int, copied into the request body as a number.
     */
    private int contentNum;
    private String pageFromText;
    /**
     * pageFromText, contentGroupName, importantWords and importantPhrases are left out of
     * getJsonObject, so they never reach the request built there.
     */
    private String contentGroupName;
    private String videoUrl;
    private String coverUrl;
    private String importantWords;
    private String importantPhrases;
    /**
     * Defaults to false and is not written by getJsonObject; the picked state only decides which
     * items are added, not what each entry holds.
     */
    private boolean select;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentBody() {
        return contentBody;
    }

    public void setContentBody(String contentBody) {
        this.contentBody = contentBody;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public String getPageFromText() {
        return pageFromText;
    }

    public void setPageFromText(String pageFromText) {
        this.pageFromText = pageFromText;
    }

    public String getContentGroupName() {
        return contentGroupName;
    }

    public void setContentGroupName(String contentGroupName) {
        this.contentGroupName = contentGroupName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getImportantWords() {
        return importantWords;
    }

    public void setImportantWords(String importantWords) {
        this.importantWords = importantWords;
    }

    public String getImportantPhrases() {
        return importantPhrases;
    }

    public void setImportantPhrases(String importantPhrases) {
        this.importantPhrases = importantPhrases;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The content as one entry of the create-homework body.
     */
    @JSONField(serialize = false)
    public JSONObject getJsonObject() {
        // Five keys are written. A null field is still put into the map, and fastjson's default
        // toJSONString leaves null values out unless WriteMapNullValue is set.
        JSONObject o = new JSONObject();
        o.put("contentId", contentId);
        o.put("contentBody", contentBody);
        o.put("contentNum", contentNum);
        o.put("videoUrl", videoUrl);
        o.put("coverUrl", coverUrl);
        return o;
    }
}
