/*
 * Adapts RxJava's Observer to the app's HttpResult wrapper: successful results go to onSuccess,
 * while failed results and thrown errors are reduced to a code and a message. Before anything
 * reaches the subclass's onError, the code is checked against inValidList, and a listed code sends
 * the user to the login route and logs out instead. Subclasses must implement onSubscribe, usually
 * to register the Disposable with their presenter.
 */
package com.minobex.organ.commonlib.net;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.net.error.ApiException;
import com.minobex.organ.commonlib.net.error.ExceptionEngine;
import com.minobex.organ.commonlib.utils.Judge;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * description：基类Subscriber
 */
public abstract class HttpResultSubscriber<T> implements Observer<HttpResult<T>> {
    /**
     * Codes that end the session; List.contains matches them exactly, case included.
     */
    List<String> inValidList = Arrays.asList("userNotMatchError",
            "orgCloseError",
            "orgInvalidError",
            "userCloseError",
            "tchCloseError",
            "stuCloseError",
            "stuCancelError",
            "accessTokenInvalid",
            "accountExpireError",
            "SsoOutTimeError",
            "SsoCheckError",
            "SsoNotExistUserError",
            "UserIdNotBlank");

    @Override
    public abstract void onSubscribe(Disposable disposable);

    @Override
    public void onNext(HttpResult<T> data) {
        if (data.isSuccess()) {
            // A payload that Judge.isEmpty reports empty is delivered as null, so onSuccess must
            // accept null.
            if (!Judge.isEmpty(data.getData()))
                onSuccess(data.getData());
            else
                onSuccess(null);
        } else {
            loginValid(data.getCode(), data.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // ExceptionEngine turns the throwable, including the ResultException that
        // ResponseBodyConverter throws for unsuccessful results, into a code and a message.
        ApiException apiException = ExceptionEngine.handleException(e);
        loginValid(apiException.getCode(), apiException.getMsg());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String code, String msg);

    /**
     * 判断是否需要重新登录，需要则跳转到登录界面并退出登录
     *
     * @param code error code
     * @param msg  error msg
     */
    private void loginValid(String code, String msg) {
        if (!Judge.isEmpty(code) && isInvalid(code)) {
            // For example, code "accessTokenInvalid" opens the login screen with msg and logs out
            // without calling the subclass's onError, while an unlisted or empty code goes to
            // onError.
            ARouter.getInstance().build("/user/FLLoginVerVC")
                    .withString("message", msg)
                    .navigation();
            UserManager.getInstance().logout();

        } else {
            onError(code, msg);
        }
    }

    private boolean isInvalid(String code) {
        if (!Judge.isEmpty(code)) {
            return inValidList.contains(code);
        }
        return false;
    }
}
