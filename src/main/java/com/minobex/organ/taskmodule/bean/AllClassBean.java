/*
 * Data holder for one row of a class's homework results; its getters return the fields as they
 * were set and do not interpret the sentinel codes.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * One student's progress in a class homework: score -1 = not started, firstScore -1 = no first
 * attempt, studentStatus 1 in class, 2 left the class, other = account closed.
 */
public class AllClassBean extends BaseBean {
    private String homewkId;
    private int stuId;
    private String stuName;
    /**
     * The scores are doubles, so "not started" means -1.0; a score the data leaves unset stays 0,
     * which reads as a real score, not as -1.
     */
    private double score;
    private double firstScore;
    /**
     * Any value other than 1 or 2, including an unset 0, falls under account closed.
     */
    private int studentStatus;
    /**
     * Passed through as text; nothing here parses it.
     */
    private String completeDivisorStr;

    public String getHomewkId() {
        return homewkId;
    }

    public void setHomewkId(String homewkId) {
        this.homewkId = homewkId;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getFirstScore() {
        return firstScore;
    }

    public void setFirstScore(double firstScore) {
        this.firstScore = firstScore;
    }

    public int getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(int studentStatus) {
        this.studentStatus = studentStatus;
    }

    public String getCompleteDivisorStr() {
        return completeDivisorStr;
    }

    public void setCompleteDivisorStr(String completeDivisorStr) {
        this.completeDivisorStr = completeDivisorStr;
    }
}
