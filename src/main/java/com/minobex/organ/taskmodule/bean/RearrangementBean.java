/*
 * Holds a previously assigned task so it can be rearranged: course, unit, material categories,
 * homework id, name and end date, and class, teacher and organisation ids. getUnitBean copies the
 * same three unit fields that FinalAssignTaskBean.getRequestBody writes into a new UnitBean for
 * the next page.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

import java.util.List;

public class RearrangementBean extends BaseBean {
    private String courseCode;
    private String courseName;
    private String unitId;
    private String unitName;
    /**
     * Reuses MaterialBean, so each entry carries the groups and selection flags that
     * queryGroupsPost reads.
     */
    private List<MaterialBean> categories;

    public String getHomewkId() {
        return homewkId;
    }

    public void setHomewkId(String homewkId) {
        this.homewkId = homewkId;
    }

    private String homewkId;
    private String homewkName;
    /**
     * A long like FinalAssignTaskBean's time; it defaults to 0 when absent.
     */
    private long homewkEndDate;
    private int classId;
    private int tchId;
    private int orgId;
    private int unitOrderNum;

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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getTchId() {
        return tchId;
    }

    public void setTchId(int tchId) {
        this.tchId = tchId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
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

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<MaterialBean> getCategories() {
        return categories;
    }

    public void setCategories(List<MaterialBean> categories) {
        this.categories = categories;
    }

    public int getUnitOrderNum() {
        return unitOrderNum;
    }

    public void setUnitOrderNum(int unitOrderNum) {
        this.unitOrderNum = unitOrderNum;
    }
    //复制进行页面的跳转数据
    public UnitBean getUnitBean(){
        // Builds a new UnitBean on each call, so later edits to it don't change this bean; only
        // the unit id, name and order number are copied.
        UnitBean bean = new UnitBean();
        bean.setUnitId(unitId);
        bean.setUnitName(unitName);
        bean.setUnitOrderNum(unitOrderNum);
        return bean;
    }
}
