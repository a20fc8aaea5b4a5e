/*
 * Builds the request bodies for the two shared endpoints and returns their Observables from the
 * cached BaseApi service, already composed with SchedulerUtils.IOToMain, so callers only need to
 * subscribe. Presenters reach it through their m field.
 */
package com.minobex.organ.commonlib.mvp;

import com.alibaba.fastjson.JSONObject;

import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.net.helpers.RetrofitHelper;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * description：基类Model
 */
public class BaseModel {

    /**
     * 刷新Token
     */
    public Observable<HttpResult<UserCenterBean>> refreshToken(String accessToken,String refreshToken) {
        // Both tokens go into one body, and how it is encoded is left to
        // RetrofitHelper.getRequestBody.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("refreshToken", refreshToken);
        paramsMap.put("accessToken", accessToken);
        RequestBody requestBody = RetrofitHelper.getRequestBody(paramsMap);
        return ApiManager.get().getService(BaseApi.class).refreshToken(requestBody).compose(SchedulerUtils.IOToMain());

    }

    /**
     * 更新登录时间（使用时长）
     */
    public Observable<HttpResult<String>> useTime() {
        JSONObject jsonObject = new JSONObject();
        // The IDs are read from UserManager at call time and sent as strings; teacher 42 in
        // organization 7 gives tchId "42" and orgId "7".
        jsonObject.put("tchId", String.valueOf(UserManager.getInstance().getTchId()));
        jsonObject.put("orgId",String.valueOf(UserManager.getInstance().getOrgId()));
        // Unlike refreshToken, this body is built by hand as UTF-8 JSON rather than through
        // RetrofitHelper.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        return ApiManager.get().getService(BaseApi.class).useTime(requestBody).compose(SchedulerUtils.IOToMain());
    }

}
