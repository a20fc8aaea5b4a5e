/*
 * Carries only the name and avatar address a student page shows; both are null until set.
 */
package com.minobex.organ.classmodule.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * A student's details as shown on the student page.
 */
public class StudentInfo extends BaseBean {
    private String name;
    private String headPortrait;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }
}
