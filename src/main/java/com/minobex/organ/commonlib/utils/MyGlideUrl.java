/*
 * Model that ImageLoaderGlobal uses for http(s) strings: each request carries a referer header
 * from GlobalConfig, and the cache key is only the URL's path. URLs that differ just in host or
 * query therefore share one cached image.
 */
package com.minobex.organ.commonlib.utils;

import com.bumptech.glide.load.model.GlideUrl;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.bean.Builder;
import com.minobex.organ.commonlib.manager.OssLogManager;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class MyGlideUrl extends GlideUrl {
    String key;
    /**
     * url可能不规则，解析失败时上报日志并直接使用原url
     */
    public MyGlideUrl(String url) {
        super(url);
        key = url;
        if (!Judge.isEmpty(url)) {
            try {
                URI uri = URI.create(url);
                // For a URL with path /img/p.png and query ?sig=1 the key is /img/p.png;
                // URI.create throws on malformed text, which is caught below, and an opaque URI
                // has a null path, so in both cases the full url is kept.
                key = uri.getPath() != null ? uri.getPath() : url;
            } catch (Exception e) {
                OssLogManager.getInstance().uploadLog(Builder.getDefaultBuilder().getOssModule("图片资源不合法", false, url));
                key = url;
            }
        } else {
            key = url;
        }
    }
    /**
     * 需要重写getHeaders方法，在该方法中对除url外的其他部分进行封装
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> header = new HashMap<>();
        header.put("referer", GlobalConfig.getReferer());
        return header;
    }

    /**
     * getCacheKey这个方法是用来生成缓存的文件名的
     * url里可能有其他参数,直接使用url的path部分
     */
    @Override
    public String getCacheKey() {
        return key;
    }
}
