/*
 * Serializes a Retrofit request object into a UTF-8 JSON RequestBody with fastjson, using the
 * serialize config and features given at construction when they are non-null.
 */
package com.minobex.organ.commonlib.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import retrofit2.Converter;

/**
 * description：请求数据转换器
 *
 * @Note 将请求对象序列化为JSON请求体
 * ===================================
 */
final class RequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private SerializeConfig config;
    private SerializerFeature[] features;

    RequestBodyConverter(SerializeConfig config, SerializerFeature... features) {
        this.config = config;
        this.features = features;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] content;
        // The four branches choose the toJSONBytes overload so that a null config or a null
        // features array is never handed to fastjson; with both null, default serialization is
        // used.
        if (config != null) {
            if (features != null) {
                content = JSON.toJSONBytes(value, config, features);
            } else {
                content = JSON.toJSONBytes(value, config);
            }
        } else {
            if (features != null) {
                content = JSON.toJSONBytes(value, features);
            } else {
                content = JSON.toJSONBytes(value);
            }
        }

        // Every body is labelled application/json; charset=UTF-8, whatever the value's type.
        return RequestBody.create(MEDIA_TYPE, content);
    }
}
