package com.minobex.organ.signin;

import com.alibaba.fastjson.JSONObject;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Stand-in for the sign-in service (outside this project): its server calls for SMS codes and
 * passwords, answered by the stand-in server.
 */
public class SmsPasswordService {

    interface Api {
        @FormUrlEncoded
        @POST("/sso/sms/send")
        Observable<HttpResult<JSONObject>> sendSms(@Field("mobile") String mobile, @Field("type") int type);

        @FormUrlEncoded
        @POST("/sso/sms/check")
        Observable<HttpResult<String>> checkSms(@Field("mobile") String mobile, @Field("code") String code, @Field("type") int type);

        @FormUrlEncoded
        @POST("/sso/password/set")
        Observable<HttpResult<String>> setPassword(@Field("mobile") String mobile, @Field("code") String code,
                                                   @Field("password") String password);
    }

    private static Api api() {
        return ApiManager.get().getService(Api.class);
    }

    /** Sends a code to the phone; the answer carries the code (standing in for the text message). */
    public static Observable<HttpResult<JSONObject>> sendSms(String mobile, int type) {
        return api().sendSms(mobile, type).compose(SchedulerUtils.IOToMain());
    }

    public static Observable<HttpResult<String>> checkSms(String mobile, String code, int type) {
        return api().checkSms(mobile, code, type).compose(SchedulerUtils.IOToMain());
    }

    /** With an SMS code the mobile may be empty; without one the signed-in account's mobile is needed. */
    public static Observable<HttpResult<String>> setPassword(String mobile, String code, String password) {
        return api().setPassword(mobile, code, password).compose(SchedulerUtils.IOToMain());
    }

    /** Runs a call: the data goes to onSuccess, a refusal is shown as a toast. */
    static <T> void call(Observable<HttpResult<T>> call, final Consumer<T> onSuccess) {
        call.subscribe(new HttpResultSubscriber<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(T data) {
                try {
                    onSuccess.accept(data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }
}
