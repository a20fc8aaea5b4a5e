/*
 * Carries the teacher statistics from the statistics request: student total, homework published
 * and homework completed, as int counts that stay 0 when unset.
 */
package com.minobex.organ.profilemodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

public class ScoreBean extends BaseBean {

    private int stuNum;//学生总数
    private int homewkNum;//发布作业
    private int stuCompleteNum;//完成作业

    public int getStuNum() {
        return stuNum;
    }

    public void setStuNum(int stuNum) {
        this.stuNum = stuNum;
    }

    public int getHomewkNum() {
        return homewkNum;
    }

    public void setHomewkNum(int homewkNum) {
        this.homewkNum = homewkNum;
    }

    public int getStuCompleteNum() {
        return stuCompleteNum;
    }

    public void setStuCompleteNum(int stuCompleteNum) {
        this.stuCompleteNum = stuCompleteNum;
    }
}
