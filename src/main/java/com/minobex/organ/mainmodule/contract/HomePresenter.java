/*
 * Declares the home screen's load requests; results come back through HomeView callbacks, except
 * configuration, which the implementation stores instead.
 */
package com.minobex.organ.mainmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;

public interface HomePresenter extends BaseContract.IPresenter {

    /**
     * 轮播图
     */
    void loadBanners();

    /**
     * 作业列表
     */
    void loadHomework();

    /**
     * 未读消息数
     */
    void loadUnreadCount();

    /**
     * 分页加载作业
     */
    void loadHomeworkPage(int pageNum);

    /**
     * 加载 referer 配置
     */
    void loadConfigs();
}
