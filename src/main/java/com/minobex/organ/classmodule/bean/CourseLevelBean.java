/*
 * Holds a course level's display name, numeric id and level name, with constructors for building
 * entries from just a display name or a name and an id.
 */
package com.minobex.organ.classmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

public class CourseLevelBean extends BaseBean {

    private String appShowName;
    private int courseLevelId;
    /**
     * No constructor sets this field, so it stays null unless setCourseLevelName is called.
     */
    private String courseLevelName;

    public CourseLevelBean() {
    }

    /**
     * Sets the id to 0, the same value the int field would have by default.
     */
    public CourseLevelBean(String appShowName) {
        this.appShowName = appShowName;
        this.courseLevelId = 0;
    }

    public CourseLevelBean(String appShowName, int courseLevelId) {
        this.appShowName = appShowName;
        this.courseLevelId = courseLevelId;
    }

    public String getCourseLevelName() {
        return courseLevelName;
    }

    public void setCourseLevelName(String courseLevelName) {
        this.courseLevelName = courseLevelName;
    }

    public int getCourseLevelId() {
        return courseLevelId;
    }

    public void setCourseLevelId(int courseLevelId) {
        this.courseLevelId = courseLevelId;
    }

    public String getAppShowName() {
        return appShowName;
    }

    public void setAppShowName(String appShowName) {
        this.appShowName = appShowName;
    }
}
