/*
 * Holds a homework record's class id, homework id and name, plus its unit's id, name and order
 * number, each through a plain getter and setter.
 */
package com.minobex.organ.taskmodule.bean;

public class HomeWorkBean {
    private int classId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
    private String homewkId;

    public String getHomewkId() {
        return homewkId;
    }

    public void setHomewkId(String homewkId) {
        this.homewkId = homewkId;
    }
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
    private String homewkName;

    public String getHomewkName() {
        return homewkName;
    }

    public void setHomewkName(String homewkName) {
        this.homewkName = homewkName;
    }
    private String unitId;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
    /**
     * Unlike the String fields, which default to null, classId and unitOrderNum default to 0 when
     * not set, so 0 can't be told apart from a missing value.
     */
    private int unitOrderNum;

    public int getUnitOrderNum() {
        return unitOrderNum;
    }

    public void setUnitOrderNum(int unitOrderNum) {
        this.unitOrderNum = unitOrderNum;
    }
}
