package com.minobex.organ.commonlib.net.interceptor;

import android.text.TextUtils;

import com.minobex.organ.commonlib.net.HttpResult;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import me.jessyan.autosize.utils.LogUtils;

/**
 * Sso数据转换拦截器
 */
public class SsoRequestConvertInterceptor implements Interceptor {
    private static final String TAG = SsoRequestConvertInterceptor.class.getName();

    /**
     * Only URLs containing "sso" are rewritten. Every other request passes through untouched. SSO
     * responses are read once and rebuilt with a new body.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String oldReUrl = oldRequest.url().toString();
        // This is a plain substring test, so "sso" anywhere in the URL, query included, triggers
        // the conversion.
        if (TextUtils.isEmpty(oldReUrl) || !oldReUrl.contains("sso")) {
            return chain.proceed(oldRequest);
        }

        // 得到oldRequest,oldResponse对象
        String oldUrl = oldRequest.url().toString();
        Request.Builder oldBuilder = oldRequest.newBuilder();
        oldBuilder.url(oldUrl);
        Request newRequest = oldBuilder.build();

        Response oldResponse = chain.proceed(newRequest);
        ResponseBody responseBody = oldResponse.body();
        // string() consumes the one-shot body, so every return below must wrap bodyString or the
        // converted text in a fresh ResponseBody.
        String bodyString = responseBody.string();
        try {
            HttpResult<String> httpResult = com.alibaba.fastjson.JSON.parseObject(bodyString, HttpResult.class);

            // 请求成功
            if (oldResponse.isSuccessful() && httpResult.getCode().equals("0")) {
                httpResult.setCode(HttpResult.SUCCESS);
            }

            // 请求失败，合并error与msg字段
            if (!TextUtils.isEmpty(httpResult.getError())) {
                // For example, msg "失败" and error "timeout" become "失败 timeout".
                httpResult.setMsg(httpResult.getMsg()+ " "+httpResult.getError());
            }
            // Null data and error are set to "" so both fields appear in the re-serialized JSON,
            // since fastjson drops null fields by default.
            if (httpResult.getData() == null) {
                httpResult.setData("");
            }
            if (httpResult.getError() == null) {
                httpResult.setError("");
            }
            String convertedBody = com.alibaba.fastjson.JSON.toJSONString(httpResult);
            ResponseBody body = ResponseBody.create(responseBody.contentType(), convertedBody);
            Response.Builder responseBuilder = oldResponse.newBuilder();
            responseBuilder.body(body);
            return responseBuilder.build();
        } catch (Exception e) {
            // If parsing fails, the text already read is returned as it was.
            LogUtils.e(TAG+" sso 数据转换异常："+e.toString());
        }
        // 无法转换时，原样返回已读出的数据
        return oldResponse.newBuilder().body(ResponseBody.create(responseBody.contentType(), bodyString)).build();
    }
}
