/*
 * Turns a Retrofit response body into the declared return type with fastjson, treating the body as
 * an HttpResult envelope. An envelope marked unsuccessful is thrown as a ResultException carrying
 * its code and message, so it reaches subscribers through onError rather than onNext.
 */
package com.minobex.organ.commonlib.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.net.error.ResultException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

/**
 * description：重写泛型响应数据转换器
 *
 * @Note 处理真实的返回数据，如果成功，进行转Javabean处理，如果没成功，则类似ERROR的方式处理
 * ===================================
 */
final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Type responseType;

    ResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        responseType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //构建BufferedSource对象，读取完整的响应字符串
        BufferedSource body = Okio.buffer(value.source());
        // The whole body is read into memory as UTF-8, and the source is closed before parsing.
        String responseString = body.readUtf8();
        body.close();

        if (GlobalConfig.isDebug) {
            XLog.debug("Response:\n" + responseString);
        }
        T tHttpResult = JSON.parseObject(responseString, responseType);
        // Any result that is not an HttpResult, a null parse result included, is rejected as
        // PARSE_EXCEPTION, so every service method must declare an HttpResult response type.
        if (tHttpResult instanceof HttpResult) {
            HttpResult result = (HttpResult) tHttpResult;
            //请求未成功时，主动抛出自定义的异常
            if (!result.isSuccess()) {
                throw new ResultException(result.getCode(), result.getMsg());
            }
            // The successful envelope is written back to JSON with null fields kept and then
            // parsed again into responseType.
            return JSON.parseObject(JSON.toJSONString(result, SerializerFeature.WriteMapNullValue), responseType);
        } else {
            throw new ResultException("PARSE_EXCEPTION", "PARSE_EXCEPTION");
        }
    }
}
