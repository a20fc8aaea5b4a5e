/*
 * Groups a course's name and code with its LessonCourseInfoBean configuration and its list of
 * UnitBean units. toString nests the configuration's own toString and the list's element strings.
 */
package com.minobex.organ.taskmodule.bean;

import java.util.List;

public class LessonInfoBean {
    private String  courseName;
    private String  courseCode;
    private LessonCourseInfoBean  courseInfosConfig;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public LessonCourseInfoBean getCourseInfosConfig() {
        return courseInfosConfig;
    }

    public void setCourseInfosConfig(LessonCourseInfoBean courseInfosConfig) {
        this.courseInfosConfig = courseInfosConfig;
    }

    /**
     * Returns the held list directly; it is null until setUnitLists is called.
     */
    public List<UnitBean> getUnitLists() {
        return unitLists;
    }

    public void setUnitLists(List<UnitBean> unitLists) {
        this.unitLists = unitLists;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    /**
     * Declared after its accessors; the declaration position changes neither the accessors nor the
     * toString order.
     */
    private List<UnitBean> unitLists;

    @Override
    public String toString() {
        return "LessonInfoBean{" +
                "courseName='" + courseName + '\'' +
                ", courseCode='" + courseCode + '\'' +
                ", courseInfosConfig=" + courseInfosConfig +
                ", unitLists=" + unitLists +
                '}';
    }
}
