/*
 * Holds a class's identity, course, size, code, organisation, dates, join status and a selection
 * flag. Every field has an unchecked getter and setter. equals and hashCode read only classId, so
 * beans from different screens or requests compare as the same class whatever their other fields
 * hold.
 */
package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * A class of the teacher. One bean for all modules: deep links and classJson carry classId,
 * className, courseCode, courseName and courseId; the class screens read the rest. Two beans are
 * equal when their classIds are, so lists of selected classes can be matched against fresh ones.
 */
public class ClassBean extends BaseBean {
    /**
     * The sole key of equals and hashCode. Changing it while the bean sits in a HashSet or HashMap
     * makes it unfindable there.
     */
    private int classId;
    private String className;
    private String courseCode;
    private String courseName;
    private int courseId;
    private int stuNum;
    private String classCode;
    private String orgName;
    private long startDate;
    private long endDate;
    private int joinStatus;
    /**
     * Client-side selection flag, ignored by equals, so a chosen copy still equals a fresh
     * unchosen one from the server.
     */
    private boolean choose;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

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

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStuNum() {
        return stuNum;
    }

    public void setStuNum(int stuNum) {
        this.stuNum = stuNum;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) is false. Beans with id 5 and different
        // names are equal, and a subclass instance with the same id counts as equal too.
        return o instanceof ClassBean && ((ClassBean) o).classId == classId;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashing consistent with equals: equal ids give equal
        // hashes.
        return classId;
    }
}
