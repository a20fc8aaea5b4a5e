/*
 * Holds one class member as the server sends it: student id, real name, nickname, avatar address
 * and join status. Plain getters and setters with no checks.
 */
package com.minobex.organ.classmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * A student of a class; joinClassStatus 1 means the student is in the class.
 */
public class ClassMemberBean extends BaseBean {
    /**
     * Stays 0 when never set.
     */
    private int stuId;
    private String name;
    private String nickName;
    private String headPortrait;
    /**
     * Stays 0 when never set, which is any value other than the 1 that means joined.
     */
    private int joinClassStatus;

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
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

    public int getJoinClassStatus() {
        return joinClassStatus;
    }

    public void setJoinClassStatus(int joinClassStatus) {
        this.joinClassStatus = joinClassStatus;
    }
}
