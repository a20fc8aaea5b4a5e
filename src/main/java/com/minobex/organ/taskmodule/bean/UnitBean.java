package com.minobex.organ.taskmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * A unit of a course. lastHomewkFlag is 1 on the unit of the class's latest homework; choose marks
 * the unit shown on the assign screen.
 */
public class UnitBean extends BaseBean {
    private String unitId;
    private String unitName;
    /**
     * Position of the unit in its course, 0 when unset.
     */
    private int unitOrderNum;
    /**
     * Compare with 1. The default 0 means this is not the unit of the latest homework.
     */
    private int lastHomewkFlag;
    /**
     * False until set, so no unit starts chosen.
     */
    private boolean choose;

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

    public int getUnitOrderNum() {
        return unitOrderNum;
    }

    public void setUnitOrderNum(int unitOrderNum) {
        this.unitOrderNum = unitOrderNum;
    }

    public int getLastHomewkFlag() {
        return lastHomewkFlag;
    }

    public void setLastHomewkFlag(int lastHomewkFlag) {
        this.lastHomewkFlag = lastHomewkFlag;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
