/*
 * Holds one teacher's profile as fastjson fills it from the server, and turns the editable part of
 * it back into the update request body. The fields are plain bean properties, so fastjson reads
 * and writes them through the getters and setters.
 */
package com.minobex.organ.commonlib.common;

import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.bean.TrialUserBean;
import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * A teacher in one organisation (GET /tch/info/get answers one per organisation). sex: 1 male,
 * 0 female; userType: 0 teacher, else assistant; completeFlag: 1 when the profile is complete;
 * trialUser is set only for trial accounts.
 */
public class UserInfo extends BaseBean {
    /**
     * Teacher id; queryTchJson sends it as both tchId and id.
     */
    private int id;
    private int orgId;
    private String orgName;
    private String name;
    private String nickName;
    private String headPortrait;
    private int sex;
    private int userType;
    /**
     * Read only by the caller; queryTchJson does not send it, so the client never changes it
     * through the update.
     */
    private int completeFlag;
    /**
     * Left null when the answer has no trialUser object.
     */
    private TrialUserBean trialUser;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(int completeFlag) {
        this.completeFlag = completeFlag;
    }

    public TrialUserBean getTrialUser() {
        return trialUser;
    }

    public void setTrialUser(TrialUserBean trialUser) {
        this.trialUser = trialUser;
    }

    /**
     * Body of POST /tch/info/update. Not a getter, so fastjson does not store it with the user.
     */
    public String queryTchJson() {
        // Only the ids and the editable profile fields go in; orgName, userType, completeFlag and
        // trialUser stay out of the update body.
        JSONObject json = new JSONObject();
        // The same id is written under both tchId and id, so the body carries it twice.
        json.put("tchId", id);
        json.put("id", id);
        json.put("orgId", orgId);
        json.put("name", name);
        json.put("nickName", nickName);
        json.put("sex", sex);
        json.put("headPortrait", headPortrait);
        // Null name, nickName or headPortrait are left out of the output by fastjson's default
        // settings, so an unset field is not sent as null.
        return json.toJSONString();
    }
}
