/*
 * OkHttp interceptor that sets one fixed set of headers on each request. Callers fill the Builder
 * with key/value pairs, and each value is cleaned to printable ASCII as it goes in.
 */
package com.minobex.organ.commonlib.net.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds fixed headers to every request. Header values must be printable ASCII, so any other
 * character (e.g. in a device name) is sent as '?'.
 */
public class AddParameterInterceptor implements Interceptor {
    /**
     * Built once; intercept only reads it.
     */
    private final Map<String, String> headers;

    private AddParameterInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any value the request already had under that name rather than
            // adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Null counts as the empty string. Control characters such as tab are replaced too; for
     * example "Mi\tNote é" becomes "Mi?Note ?".
     */
    static String ascii(String value) {
        StringBuilder sb = new StringBuilder();
        for (char c : (value == null ? "" : value).toCharArray()) {
            sb.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return sb.toString();
    }

    public static class Builder {
        /**
         * Keeps insertion order; adding the same key twice keeps the later value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeadersParams(String key, String value) {
            headers.put(key, ascii(value));
            return this;
        }

        public AddParameterInterceptor build() {
            // The map is handed over as is, not copied, so later addHeadersParams calls on this
            // Builder also change the built interceptor.
            return new AddParameterInterceptor(headers);
        }
    }
}
