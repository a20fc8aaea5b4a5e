/*
 * Shared string keys: HTTP header names, the preference keys under which UserManager stores its
 * user-center, SSO and teacher JSON, request field names, error code strings and the update-flag
 * preference key.
 */
package com.minobex.organ.commonlib.common;

public class Constants {
    public static final String ACCESSTOKEN = "access-token";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String XCaStage = "X-Ca-Stage";
    //保存中心用户信息
    public static final String USER_CENTERINFO = "USER_CENTERINFO";
    //保存sso用户信息
    public static final String USER_SSOINFO = "USER_SSOINFO";
    //教师信息
    public static final String USER_USERINFO = "USER_USERINFO";
    public static final String TCHID = "tchId";
    public static final String ORGID = "orgId";

    /**
     * Members of a nested interface are implicitly public static final, so the modifiers on the
     * last field change nothing.
     */
    public interface ERROR {
        String TCH_CLOSE_ERROR = "tchCloseError";
        String OVER_MAX_LIMIT = "overMaxLimit";
        public static final String ACCESS_TOKEN_INVALID = "accessTokenInvalid";
    }

    public interface SP {
        String IS_NEED_UPDATE = "HasNewVersion";
    }
}
