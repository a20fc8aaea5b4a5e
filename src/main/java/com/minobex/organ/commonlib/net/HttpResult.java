/*
 * Generic envelope that the response converter parses each answer into; callers check isSuccess
 * before reading data.
 */
package com.minobex.organ.commonlib.net;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every answer: {"code":"200","msg":"...","data":...,"error":"..."}. code is a
 * string; "200" means success, any other value is an error code.
 */
public class HttpResult<T> {
    public static final String SUCCESS = "200";

    private String code;
    private String msg;
    private T data;
    private String error;

    /**
     * Without serialize = false, fastjson would treat isSuccess as a getter and write a "success"
     * property whenever the result is serialized.
     */
    @JSONField(serialize = false)
    public boolean isSuccess() {
        // Compares from the constant's side, so a missing (null) code counts as failure and does
        // not throw.
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
