/*
 * Supplies a StatisticsView with the current user and a score record. Each method subscribes with
 * an HttpResultSubscriber and registers its Disposable through addSubscription. Both error
 * handlers are empty, so a failed request leaves the view as it was.
 */
package com.minobex.organ.profilemodule.presenter;

import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.profilemodule.ProfileModel;
import com.minobex.organ.profilemodule.bean.ScoreBean;
import com.minobex.organ.profilemodule.contract.ProfilePresenter;
import com.minobex.organ.profilemodule.contract.StatisticsView;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class ScorePresenter extends BasePresenter<ProfileModel, StatisticsView> implements ProfilePresenter {

    public ScorePresenter(StatisticsView view) {
        super(view);
    }

    @Override
    public ProfileModel getModel() {
        return new ProfileModel();
    }

    @Override
    public void loadProfile() {
        m.loadUserList().subscribe(new HttpResultSubscriber<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                // The returned userInfos list is never read. The user shown is whatever
                // UserManager holds at the moment the response arrives.
                v.showUserInfo(UserManager.getInstance().getUser());
            }

            @Override
            public void onError(String code, String msg) {
            }
        });

    }

    @Override
    public void loadScore() {
        // The ScoreBean from loadScore is handed unchanged to showScore.
        m.loadScore().subscribe(new HttpResultSubscriber<ScoreBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(ScoreBean scoreBean) {
                v.showScore(scoreBean);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
    }
}
