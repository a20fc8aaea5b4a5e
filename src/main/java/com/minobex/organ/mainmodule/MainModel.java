/*
 * Gives the main screen its network calls. Each method gets a MainApi service from ApiManager,
 * fills in the paging, flag and tag arguments the screen never varies, and applies
 * SchedulerUtils.IOToMain to the resulting Observable. The model keeps no state between calls, so
 * the methods can be called in any order and as often as needed. Each call returns a cold
 * Observable, and no request starts until a caller subscribes.
 */
package com.minobex.organ.mainmodule;

import com.minobex.organ.commonlib.bean.Config;
import com.minobex.organ.commonlib.mvp.BaseModel;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;
import com.minobex.organ.mainmodule.bean.BannerBean;
import com.minobex.organ.mainmodule.bean.HomeworkBean;
import com.minobex.organ.mainmodule.bean.MsgBean;
import com.minobex.organ.mainmodule.bean.SplashBean;

import io.reactivex.Observable;

import java.util.List;

public class MainModel extends BaseModel {

    public Observable<HttpResult<List<HomeworkBean>>> getRecentHomework(int pageNum) {
        // Page size is fixed at 6 here, so pageNum counts pages of 6 recent items, not item
        // offsets.
        return ApiManager.get().getService(MainApi.class).queryRecentHomework(pageNum, 6)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<HomeworkBean>>> getClassHomework() {
        // Asks for page 1 with a page size of 999 so that every class comes back in one response
        // without paging, and sends homewkFlag as 1.
        return ApiManager.get().getService(MainApi.class).queryClasses(1, 999, 1)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<MsgBean>>> getMessages(int pageNum) {
        // Messages are paged 20 at a time, so pageNum 2 asks for items 21 to 40.
        return ApiManager.get().getService(MainApi.class).queryMessages(pageNum, 20)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<Integer>> getUnreadCount() {
        return ApiManager.get().getService(MainApi.class).queryUnreadCount()
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<SplashBean>>> getSplashPages() {
        // Sends clientTag 1, the same value getBanners sends.
        return ApiManager.get().getService(MainApi.class).querySplash(1)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<Config>>> getConfigs(List<String> keys) {
        // The keys go out as repeated query parameters, and an empty list sends the request with
        // no key parameter at all.
        return ApiManager.get().getService(MainApi.class).queryConfig(keys)
                .compose(SchedulerUtils.IOToMain());
    }

    public Observable<HttpResult<List<BannerBean>>> getBanners() {
        // Asks for only the first page, with at most 5 banners, and clientTag 1.
        return ApiManager.get().getService(MainApi.class).queryBanners(1, 5,
                1)
                .compose(SchedulerUtils.IOToMain());
    }
}
