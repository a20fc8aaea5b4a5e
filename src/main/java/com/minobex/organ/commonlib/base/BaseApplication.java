package com.minobex.organ.commonlib.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.base.XApplication;
import com.minobex.aicenter.xframe.utils.image.ImageLoader;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.utils.ImageLoaderGlobal;

/**
 * The app's Application base. XApplication first (instance, XFrame context, which SPUtils and
 * GlobalConfig read, and the activity stack), then ARouter (before the first screen injects its
 * extras), then the image loader. Glide picks up MyGlideModule by itself; UserManager and
 * OssLogManager start on first use.
 */
public class BaseApplication extends XApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // ARouter only applies openLog and openDebug if they come before init; both stay off in
        // release.
        if (GlobalConfig.isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        ImageLoader.getInstance().setStrategy(new ImageLoaderGlobal());
    }
}
