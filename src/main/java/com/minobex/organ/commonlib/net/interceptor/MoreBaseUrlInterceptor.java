package com.minobex.organ.commonlib.net.interceptor;

import com.minobex.organ.commonlib.GlobalConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the API host currently set in GlobalConfig, whatever base URL its
 * service was built with, and removes the "moduleName" header that only tells which server
 * module an endpoint belongs to.
 */
public class MoreBaseUrlInterceptor implements Interceptor {
    public static final String MODULE_NAME = "moduleName";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // HttpUrl.get throws IllegalArgumentException when the global base URL is not a valid http
        // or https URL.
        HttpUrl base = HttpUrl.get(GlobalConfig.getGlobalBaseUrl());
        // Only scheme, host and port are replaced. Path and query come from the service, so a path
        // in the global base URL is never applied.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().removeHeader(MODULE_NAME).url(url).build());
    }
}
