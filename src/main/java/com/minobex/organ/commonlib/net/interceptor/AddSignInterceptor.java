package com.minobex.organ.commonlib.net.interceptor;

import com.alibaba.cloudapi.sdk.client.OkHttp3Client;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.common.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * API-gateway headers of the client's requests: the host stage the request is meant for
 * (X-Ca-Stage: TEST, PRE or RELEASE). The gateway's signature headers are not added.
 */
public class AddSignInterceptor implements Interceptor {

    /**
     * The client argument is never used.
     */
    public AddSignInterceptor(OkHttp3Client client) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The stage is read on every request, so a change in GlobalConfig applies from the next
        // call.
        return chain.proceed(chain.request().newBuilder()
                .header(Constants.XCaStage, GlobalConfig.getHostStage())
                .build());
    }
}
