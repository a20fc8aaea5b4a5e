package com.minobex.organ.commonlib.bean;

import com.minobex.organ.commonlib.mvp.BaseBean;

/**
 * Single sign-on result; an empty granting ticket means no session.
 */
public class SSOBean extends BaseBean {
    /**
     * An absent field leaves this null rather than empty.
     */
    private String grantingTicket;

    public String getGrantingTicket() {
        return grantingTicket;
    }

    public void setGrantingTicket(String grantingTicket) {
        this.grantingTicket = grantingTicket;
    }
}
