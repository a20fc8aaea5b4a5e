/*
 * Route path constants for class screens: choosing a class, student class details, members,
 * creation, editing, course choice and a test page. Each value is a plain path string handed to
 * ARouter's build.
 */
package com.minobex.organ.commonlib.route;

public interface ClassRoute {

    /**
     * 教师选择班级
     */
    String SELECT_CLASS = "/class/FLTChooseClassVC";
    /**
     * 学生班级详情
     */
    String STUDENT_CLASS = "/class/studentClass";

    /**
     * 班级成员详情页面
     */
    String CLASS_MEMBER = "/class/FLTClassMembersVC";

    /**
     * 创建班级
     */
    String CLASS_CREATE = "/class/create";
    /**
     * 班级编辑
     */
    String CLASS_EDIT = "/class/edit";
    String CLASS_CHOOSE_COURSE = "/class/choose_course";
    String CLASS_TEST = "/class/test";

}
