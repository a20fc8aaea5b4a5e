/*
 * Plugs fastjson into Retrofit in both directions. Each call hands out a fresh converter that uses
 * fastjson's global configuration, so anything registered on ParserConfig or SerializeConfig
 * globally also applies to API calls.
 */
package com.minobex.organ.commonlib.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters on fastjson: request objects become JSON bodies, answers are parsed into
 * the declared HttpResult type (see ResponseBodyConverter).
 */
public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * Holds no state, so separate instances behave the same.
     */
    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared return type, for example HttpResult<UserInfo>, is passed on, so generic
        // data is parsed into the right class.
        return new ResponseBodyConverter<>(type, ParserConfig.getGlobalInstance(), JSON.DEFAULT_PARSER_FEATURE);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The annotations are ignored; every body type goes through the same global serializer.
        return new RequestBodyConverter<>(SerializeConfig.getGlobalInstance());
    }
}
