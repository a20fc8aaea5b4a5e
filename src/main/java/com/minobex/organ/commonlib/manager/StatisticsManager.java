/*
 * Holds the page names used for Umeng page-view tracking, grouped by screen area, and forwards
 * page start and end calls straight to MobclickAgent with no logging and no state of its own.
 */
package com.minobex.organ.commonlib.manager;

import com.umeng.analytics.MobclickAgent;

/**
 * description：友盟数据统计 页面
 * ===================================
 */
public class StatisticsManager {

    /* Page */
    //登录界面
    public static final String PAGE_LOGIN_LAUNCH = "login_launch";// 启动登录界面
    /**
     * As with every page constant, only the string value reaches the SDK, so two screens given the
     * same value would be counted as one page.
     */
    public static final String PAGE_LOGIN_INTRODUCE = "login_introduce";// 当前登录/切换到第一阶段的欢迎界面
    public static final String PAGE_LOGIN_PHONE = "login_phone";// 当前登录/切换到第一阶段的输入手机号界面
    public static final String PAGE_LOGIN_VERIFICATION = "login_verification";// 当前登录/切换到第一阶段的输入验证码界面
    public static final String PAGE_ENSURE_INFO = "login_perfectInfo";// 当前登录/切换到第一阶段的完善信息界面
    public static final String PAGE_LOGIN_PWD = "login_pwd";// 当前登录/切换到第一阶段的输入密码界面
    //首页
    public static final String PAGE_TAB_HOME = "home_show";// 显示Home界面
    public static final String PAGE_LIST_MESSAGE = "message_list";// 显示当前消息列表
    public static final String PAGE_PREVIEW_ARRANGEMENT = "arrangement_preview";// 显示任务列表预览内容
    public static final String PAGE_CHOOSE_CLASS_ARRANGEMENT = "arrangement_choose_class";// 显示班级列表界面
    public static final String PAGE_SHARE_ARRANGEMENT = "arrangement_share";// 显示老师他们分享的练习列表
    public static final String PAGE_PRACTICE_ARRANGEMENT = "arrangement_practice";// 显示即将安排的练习列表
    //班级
    public static final String PAGE_TAB_CLASS = "class_show";// 显示班级列表界面
    public static final String PAGE_MANAGE_CLASS = "class_manage";// 跳转到“编辑”班级列表界面
    public static final String PAGE_CLASS_CREATE = "class_create";// 跳转到“创建班级”界面
    public static final String PAGE_CREATE_CLASS_SUCCESS = "class_create_success";// 跳转到“创建成功”界面
    public static final String PAGE_CLASS_PASTE = "class_paste";// 跳转到“碰一碰录入班级”界面
    public static final String PAGE_STUDENT_LIST_CLASS = "class_student_list";// 跳转到“该班级下的学员列表”界面
    public static final String PAGE_STUDENT_DETAIL_CLASS = "class_student_detail";// 跳转到“该学员的详情”界面
    //查看任务
    public static final String PAGE_LIST_CHECK = "check_list";// 跳转到“查看任务列表”界面
    public static final String PAGE_STUDENT_CHECK = "check_student_list";// 跳转到“按照某个学员查看学员列表”界面
    public static final String PAGE_STUDENT_DETAIL_CHECK = "check_student_detail";// 跳转到“按照某个学员查看学员详情”界面
    public static final String PAGE_TASK_CHECK = "check_task";// 跳转到“按照某个任务查看学员详情”界面
    public static final String PAGE_CONTENT_CHECK = "check_content";// 跳转到“查看内容”界面
    //我的
    public static final String PAGE_HOME_MINE = "mine_home";// 跳转到“我的”主页面
    public static final String PAGE_INFO_MINE = "mine_infomation";// 跳转到“个人信息”界面
    public static final String PAGE_ORGANIZATION_MINE = "mine_organization";// 跳转到“机构信息”界面
    public static final String PAGE_SETTING_MINE = "mine_setting";// 跳转到“设置”界面
    public static final String PAGE_ABOUT_MINE = "mine_about";// 跳转到“关于”界面
    public static final String PAGE_GUIDE_MINE = "mine_guide";// 跳转到“帮助”界面

    /**
     * 上报页面打开事件
     */
    public static void onPageStart(String page) {
        // Each call should be matched by onPageEnd with the same string, because the SDK pairs the
        // two by page name to measure how long the page stayed visible.
        MobclickAgent.onPageStart(page);
    }

    /**
     * 上报页面结束事件
     */
    public static void onPageEnd(String page) {
        // The name must equal the one passed to onPageStart for the pair to be matched.
        MobclickAgent.onPageEnd(page);
    }

}
