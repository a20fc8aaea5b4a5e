/*
 * Pairs a course label with that course's ClassBean list, so a screen can show classes grouped
 * under a heading.
 */
package com.minobex.organ.classmodule.bean;

import com.minobex.organ.commonlib.bean.ClassBean;
import com.minobex.organ.commonlib.mvp.BaseBean;

import java.util.List;

/**
 * The teacher's classes of one course; `appShowName` is the group label.
 */
public class CourseClassList extends BaseBean {
    private String appShowName;
    /**
     * Null until set. An empty list and a missing one are different values here.
     */
    private List<ClassBean> classes;

    public String getAppShowName() {
        return appShowName;
    }

    public void setAppShowName(String appShowName) {
        this.appShowName = appShowName;
    }

    public List<ClassBean> getClasses() {
        return classes;
    }

    public void setClasses(List<ClassBean> classes) {
        this.classes = classes;
    }
}
