/*
 * Wraps a parameter map as a JSON POST body for the service interfaces.
 */
package com.minobex.organ.commonlib.net.helpers;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies from parameter maps.
 */
public class RetrofitHelper {
    /**
     * Parsed once and shared by every body.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");

    public static RequestBody getRequestBody(Map<String, Object> params) {
        // A null map becomes the text "null" as fastjson writes it.
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
    }
}
