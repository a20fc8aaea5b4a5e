package com.minobex.organ.classmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * A course of the organisation, as offered when a class is created or edited; `choose` marks the
 * course already chosen on the screen (client side only).
 */
public class CourseBean extends BaseBean {
    private String courseCode;
    private String courseName;
    /**
     * Not sent by the server: it starts false on every parse and only the screen sets it.
     */
    private boolean choose;

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
