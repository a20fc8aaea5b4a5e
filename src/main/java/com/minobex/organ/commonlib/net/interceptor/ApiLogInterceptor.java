/*
 * Logs each API call in debug builds. It times the request through the rest of the chain and
 * writes one line once the answer arrives.
 */
package com.minobex.organ.commonlib.net.interceptor;

import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.GlobalConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * In debug builds, logs each request's method and URL with the answer's status and duration.
 */
public class ApiLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The flag is read on each request, so it can change at runtime.
        if (!GlobalConfig.isDebug) {
            return chain.proceed(request);
        }
        // The time covers everything after this interceptor, including the network round trip.
        long start = System.currentTimeMillis();
        // If this throws, nothing is logged and the exception passes on.
        Response response = chain.proceed(request);
        XLog.debug("Api " + request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
