/*
 * Holds one item of the recent-homework or class-list response; both MainApi endpoints decode into
 * this type. Besides plain accessors, it derives three values from its fields. getType tells an
 * empty-state row from a normal one by whether homewkId is set, and HomeworkAdapter uses it to
 * pick layouts. getProgress turns the finished and total student counts into a whole percentage.
 * getClassListJson packs the class and course fields into a one-element JSON array of ClassBean.
 * These derived getters read the fields at call time, so they reflect any later setter calls.
 */
package com.minobex.organ.mainmodule.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.mvp.BaseBean;
import com.minobex.organ.commonlib.utils.Judge;

public class HomeworkBean extends BaseBean {

    private String className;
    private int classId;
    private int courseId;
    private String courseCode;
    private String courseName;
    private String unitNameWithoutSuffix;
    private String unitHomewkIdentify;
    private String homewkId;
    private String homewkName;
    private int unitOrderNum;
    private long homewkEndDate;
    private int finishStuNum;
    private int totalStuNum;
    /**
     * Kept as a float; HomeworkAdapter rounds it before display.
     */
    private float avgScore;

    private int type; // 1:空状态UI, 0:正常样式

    public String getUnitNameWithoutSuffix() {
        return unitNameWithoutSuffix;
    }

    public void setUnitNameWithoutSuffix(String unitNameWithoutSuffix) {
        this.unitNameWithoutSuffix = unitNameWithoutSuffix;
    }

    public String getUnitHomewkIdentify() {
        return unitHomewkIdentify;
    }

    public void setUnitHomewkIdentify(String unitHomewkIdentify) {
        this.unitHomewkIdentify = unitHomewkIdentify;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public int getUnitOrderNum() {
        return unitOrderNum;
    }

    public void setUnitOrderNum(int unitOrderNum) {
        this.unitOrderNum = unitOrderNum;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Integer division truncates the result, so 7 finished out of 9 gives 700 / 9 = 77. A total of
     * 0 skips the division and returns 0.
     */
    public int getProgress() {
        int progress = 0;
        if (totalStuNum > 0) {
            progress = finishStuNum * 100 / totalStuNum;
        }

        return progress;
    }

    /**
     * The result is computed from homewkId rather than read from the stored type. A homework id
     * that Judge.isEmpty counts as empty gives 1 (the empty-state row), and any other id gives 0.
     */
    public int getType() {
        return Judge.isEmpty(this.homewkId) ? 1 : 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getHomewkId() {
        return homewkId;
    }

    public void setHomewkId(String homewkId) {
        this.homewkId = homewkId;
    }

    public String getHomewkName() {
        return homewkName;
    }

    public void setHomewkName(String homewkName) {
        this.homewkName = homewkName;
    }

    public long getHomewkEndDate() {
        return homewkEndDate;
    }

    public void setHomewkEndDate(long homewkEndDate) {
        this.homewkEndDate = homewkEndDate;
    }

    public int getFinishStuNum() {
        return finishStuNum;
    }

    public void setFinishStuNum(int finishStuNum) {
        this.finishStuNum = finishStuNum;
    }

    public int getTotalStuNum() {
        return totalStuNum;
    }

    public void setTotalStuNum(int totalStuNum) {
        this.totalStuNum = totalStuNum;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * Copies this item's class id and name and its course name, code and id into a new ClassBean.
     * The result is always a JSON array string holding exactly one object.
     */
    public String getClassListJson() {
        ClassBean bean = new ClassBean();
        bean.setClassId(getClassId());
        bean.setClassName(getClassName());
        bean.setCourseName(getCourseName());
        bean.setCourseCode(getCourseCode());
        bean.setCourseId(getCourseId());

        JSONArray array = new JSONArray();
        // JSON.toJSON turns the bean into a JSON object first, so the array serializes as object
        // fields rather than as a Java object.
        array.add(JSON.toJSON(bean));

        return array.toJSONString();
    }
}
