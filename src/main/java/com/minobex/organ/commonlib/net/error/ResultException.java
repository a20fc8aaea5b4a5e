package com.minobex.organ.commonlib.net.error;

import java.io.IOException;

/**
 * An answer whose code is not success; thrown by the response converter so the subscriber's
 * onError gets the server's code and message.
 */
public class ResultException extends IOException {
    private final String code;
    private final String msg;

    /**
     * Extends IOException so the response converter can throw it. The message reads code, ": ",
     * msg, e.g. "401: expired".
     */
    public ResultException(String code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
