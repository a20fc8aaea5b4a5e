package com.minobex.organ.commonlib.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.p.b0.f_2;
import com.bumptech.glide.load.p.b0.g_2;
import com.bumptech.glide.o.a_2;

/**
 * 缓存配置
 */
public class MyGlideModule extends a_2 {
    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }

    /**
     * 这个方法的作用是用来设置图片缓存的相关配置的
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull d_2 builder) {
        // 20 * 1024 * 1024 = 20971520 bytes, used for both the memory cache and the disk cache.
        int memoryCacheSizeBytes = 1024 * 1024 * 20; //20mb
        builder.d(new g_2(memoryCacheSizeBytes));

        // Disk cache in a directory named "MinobexImages" under the app cache, capped at the same 20
        // MB.
        builder.b(new f_2(context, "MinobexImages", memoryCacheSizeBytes));

        //日志等级，这里设置为ERROR
        builder.c(6);
        super.applyOptions(context, builder);
    }
}
