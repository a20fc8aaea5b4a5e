package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * Account of a teacher or student: the mobile number it signs in with.
 */
public class AccountBean extends BaseBean {
    /**
     * null when the answer has no mobile field.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
