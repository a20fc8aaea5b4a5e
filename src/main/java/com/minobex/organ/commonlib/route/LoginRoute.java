/*
 * Route path constants for the login, SMS code sending, password change and phone number change
 * screens, used as ARouter paths.
 */
package com.minobex.organ.commonlib.route;

public interface LoginRoute {

    /**
     * 登录页面
     */
    String LOGIN = "/user/FLLoginVerVC";

    /**
     * 发送验证码
     */
    String SEND_MSG = "/user/sendSms";
    /**
     *  修改密码
     */
    String SET_PASSWORD = "/user/FLMineSetPWVC";
    /**
     *  修改手机号
     */
    String CHANGE_MOBILE = "/user/FLMineChangePhoneVC";

}
