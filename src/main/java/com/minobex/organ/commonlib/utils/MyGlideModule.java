/*
 * Configures Glide's app-wide caches and log level as Glide builds: an LRU memory cache and an
 * internal-storage disk cache of the same byte size, with logging at ERROR only. The base class's
 * applyOptions runs last.
 */
package com.minobex.organ.commonlib.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 缓存配置
 */
public class MyGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }

    /**
     * 这个方法的作用是用来设置图片缓存的相关配置的
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 1024 * 1024 * 20 = 20,971,520 bytes; the same variable sizes the disk cache below, so
        // changing it resizes both caches.
        int memoryCacheSizeBytes = 1024 * 1024 * 20; //20mb
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));

        // Disk cache in a directory named "MinobexImages" under the app cache, capped at the same 20
        // MB.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "MinobexImages", memoryCacheSizeBytes));

        //日志等级，这里设置为ERROR
        builder.setLogLevel(Log.ERROR);
        super.applyOptions(context, builder);
    }
}
