package com.minobex.organ.commonlib.net.error;

/**
 * A failed request as the subscribers see it: an error code and a message for the user.
 */
public class ApiException extends Exception {
    private final String code;
    private final String msg;

    /**
     * msg is both the exception message and the text shown to the user; cause keeps the original
     * failure.
     */
    public ApiException(Throwable cause, String code, String msg) {
        super(msg, cause);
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
