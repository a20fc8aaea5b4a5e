/*
 * Carries one assigned task's summary: the task and class ids and names, the unit name, the
 * completion count against class size, the average score, the end date and the status. It has no
 * logic beyond plain field access. Fields start at Java defaults (null, 0 or 0.0) until they are
 * set, so a caller must allow for null names and zero counts.
 */
package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

public class CheckTaskBean extends BaseBean {

    //布置的任务的id
    private String homewkId;
    //布置的任务的课次名称
    private String unitNameWithoutSuffix;
    // 学生完成人数
    private int finishStuNum;
    //任务名字能直接显示的
    private String unitHomewkIdentify;
    //任务的截止日期
    private long homewkEndDate;
    //布置的任务所属班级的人数
    private int totalStuNum;
    //任务的状态（截止？进行中？）
    private int homewkStatus;
    //平均分数
    private double avgScore;
    //布置任务的名字
    private String homewkName;
    //布置任务所属的班级名字
    private String className;
    //布置任务所属的班级ID
    private int classId;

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

    public int getHomewkStatus() {
        return homewkStatus;
    }

    public void setHomewkStatus(int homewkStatus) {
        this.homewkStatus = homewkStatus;
    }

    public String getHomewkName() {
        return homewkName;
    }

    public void setHomewkName(String homewkName) {
        this.homewkName = homewkName;
    }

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

    public String getHomewkId() {
        return homewkId;
    }

    public void setHomewkId(String homewkId) {
        this.homewkId = homewkId;
    }

    public long getHomewkEndDate() {
        return homewkEndDate;
    }

    public void setHomewkEndDate(long homewkEndDate) {
        this.homewkEndDate = homewkEndDate;
    }

    /**
     * finishStuNum and totalStuNum are kept independently: nothing here holds finishStuNum at or
     * below totalStuNum. A caller computing a completion ratio must handle a totalStuNum of 0.
     */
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

    /**
     * avgScore is kept exactly as set, with no rounding, so any formatting for display is up to
     * the caller.
     */
    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

}
