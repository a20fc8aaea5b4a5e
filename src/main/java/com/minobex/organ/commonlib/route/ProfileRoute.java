/*
 * Route path constants for the personal center screens, including info, settings, password,
 * avatar, organization choice, name editing and about. The login page for third-party
 * authorization sits under the /open group rather than /profile.
 */
package com.minobex.organ.commonlib.route;

public interface ProfileRoute {
    /**
     * 个人中心
     */
    String PERSONAL_INFO = "/profile/FLTMineMainVC";

    /**
     *  完成个人信息
     */
    String COMPLETE_INFO = "/profile/completeInfo";
    /**
     * 个人中心-设置
     */
    String SETTING = "/profile/setting";
    /**
     * 个人中心-修改密码
     */
    String PERSONAL_PASSWORD = "/profile/password";

    /**
     * 个人中心-头像
     */
    String AVATAR = "/profile/avatar";
    /**
     * 个人中心-所属机构
     */
    String CHOOSE_ORGAN = "/profile/chooseOrgan";
    String TEST = "/profile/test";

    String CHANGE_NAME = "/profile/FLTMineEditNameVC";

    String ABOUT = "/profile/FLTAboutVC";

    /**
     * 登录页（用于开放三方授权登录）
     */
    String OPEN_LOGIN = "/open/login";
}
