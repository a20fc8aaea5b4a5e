/*
 * Home screen presenter: each load method calls one MainModel request and subscribes with an
 * HttpResultSubscriber. Each subscription is registered through addSubscription as soon as it
 * starts, and results or errors are forwarded to the HomeView held in v. Homework lists are
 * normalised to a non-null list before display, banners are passed on unchanged, and the referer
 * configuration is written to shared preferences rather than shown. The methods are independent
 * and can be called in any order.
 */
package com.minobex.organ.mainmodule.presenter;

import com.minobex.organ.commonlib.bean.Config;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.mainmodule.MainModel;
import com.minobex.organ.mainmodule.bean.BannerBean;
import com.minobex.organ.mainmodule.bean.HomeworkBean;
import com.minobex.organ.mainmodule.contract.HomePresenter;
import com.minobex.organ.mainmodule.contract.HomeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class HomePresenterImpl extends BasePresenter<MainModel, HomeView> implements HomePresenter {

    public HomePresenterImpl(HomeView view) {
        super(view);
    }

    @Override
    public MainModel getModel() {
        // Each call builds a new MainModel; the requests below go through the model stored in m.
        return new MainModel();
    }

    @Override
    public void loadHomeworkPage(int pageNum) {
        // Requests one page of recent homework; the page number is passed to the model unchanged.
        m.getRecentHomework(pageNum).subscribe(new HttpResultSubscriber<List<HomeworkBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Hands the disposable to the base presenter so this request is tracked with the
                // presenter's other subscriptions.
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<HomeworkBean> homeworkBeans) {
                // Anything Judge.isEmpty treats as empty is swapped for a new empty list, so the
                // view always receives a list object and can render "no more items" for this page.
                if (!Judge.isEmpty(homeworkBeans)) {
                    v.showHomeworkPage(homeworkBeans);
                } else {
                    v.showHomeworkPage(new ArrayList<>());
                }
            }

            @Override
            public void onError(String code, String msg) {
                v.showPageError(code, msg);
            }
        });
    }

    @Override
    public void loadHomework() {
        // Loads the class homework list as a whole, with no page number, unlike loadHomeworkPage.
        m.getClassHomework().subscribe(new HttpResultSubscriber<List<HomeworkBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<HomeworkBean> homeworkBeans) {
                // Same normalisation as the paged load: an empty result reaches showHomework as a
                // new empty list.
                if (!Judge.isEmpty(homeworkBeans)) {
                    v.showHomework(homeworkBeans);
                } else {
                    v.showHomework(new ArrayList<>());
                }
            }

            @Override
            public void onError(String code, String msg) {
                v.showHomeworkError(code, msg);
            }
        });
    }

    @Override
    public void loadUnreadCount() {
        m.getUnreadCount().subscribe(new HttpResultSubscriber<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(Integer count) {
                // The Integer count is unboxed into showUnreadCount's int parameter.
                v.showUnreadCount(count);
            }

            // A failed unread-count request does not reach the view.
            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    @Override
    public void loadConfigs() {
        // Asks for the single configuration key "referer".
        m.getConfigs(Arrays.asList("referer")).subscribe(new HttpResultSubscriber<List<Config>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<Config> configs) {
                // The value of the first returned config is saved under "referer", but only when
                // the list is non-empty and contains, by Config's equals, the object
                // Config.getReferer() returns; otherwise nothing is written.
                if (!Judge.isEmpty(configs) && configs.contains(Config.getReferer())) {
                    SPUtils.save("referer", configs.get(0).getConfigValue());
                }
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    @Override
    public void loadBanners() {
        m.getBanners().subscribe(new HttpResultSubscriber<List<BannerBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<BannerBean> bannerBeans) {
                // Unlike the homework loads, the banner list is forwarded with no empty check.
                v.showBanners(bannerBeans);
            }

            @Override
            public void onError(String code, String msg) {
                // Only the message is shown; the error code is dropped for banners.
                v.showBannerError(msg);
            }
        });
    }
}
