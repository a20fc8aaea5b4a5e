// Stand-in for the app's customised Aliyun API-gateway client (com.alibaba.cloudapi.sdk, obfuscated
// c.a.a.a.a.b_2 in ApiManager; not served by any registry): builds the OkHttp client from the params.
package com.alibaba.cloudapi.sdk.client;

import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttp3Client {

    public OkHttpClient createOkHttpClient(HttpClientBuilderParams params) {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        for (Interceptor i : params.getInterceptors()) {
            b.addInterceptor(i);
        }
        if (params.getDns() != null) {
            b.dns(params.getDns());
        }
        if (params.getCache() != null) {
            b.cache(params.getCache());
        }
        b.retryOnConnectionFailure(params.isRetryOnConnectionFailure());
        if (params.getSslSocketFactory() != null && params.getX509TrustManager() != null) {
            b.sslSocketFactory(params.getSslSocketFactory(), params.getX509TrustManager());
        }
        if (params.getHostnameVerifier() != null) {
            b.hostnameVerifier(params.getHostnameVerifier());
        }
        return b.build();
    }
}
