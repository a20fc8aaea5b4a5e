/*
 * Callbacks the home presenter uses to deliver banners, the full and paged homework lists, the
 * unread count, and their failures. Homework failures carry a code and a message, banner failures
 * only a message.
 */
package com.minobex.organ.mainmodule.contract;

import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.mainmodule.bean.BannerBean;
import com.minobex.organ.mainmodule.bean.HomeworkBean;

import java.util.List;

public interface HomeView extends BaseContract.IView {

    void showBanners(List<BannerBean> bannerBeans);
    void showBannerError(String msg);

    void showHomework(List<HomeworkBean> homeworkBeans);
    void showHomeworkError(String code, String msg);

    void showHomeworkPage(List<HomeworkBean> homeworkBeans);
    void showPageError(String code, String msg);

    void showUnreadCount(int unreadCount);
}
