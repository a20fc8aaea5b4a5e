package com.minobex.organ.commonlib.net.error;

import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any request failure into an ApiException. A server error code (ResultException) is kept
 * as it is, so the session codes still force a new login; transport failures get own codes.
 */
public class ExceptionEngine {
    public static final String HTTP_ERROR = "HTTP_ERROR";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String TIMEOUT_ERROR = "TIMEOUT_ERROR";
    public static final String PARSE_ERROR = "PARSE_ERROR";
    public static final String UNKNOWN = "UNKNOWN";

    public static ApiException handleException(Throwable e) {
        // Must stay first: ResultException extends IOException and would otherwise fall into
        // NETWORK_ERROR and lose the server's code.
        if (e instanceof ResultException) {
            ResultException result = (ResultException) e;
            return new ApiException(e, result.getCode(), result.getMsg());
        } else if (e instanceof HttpException) {
            // The HTTP status goes into the message, e.g. 502 gives "网络错误(502)".
            return new ApiException(e, HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JSONException) {
            return new ApiException(e, PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        // Anything else, runtime errors included, ends up as UNKNOWN.
        return new ApiException(e, UNKNOWN, "未知错误");
    }
}
