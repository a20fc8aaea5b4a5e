/*
 * Uploads log groups to the Aliyun Log Service using temporary STS credentials. init asks the
 * backend for credentials on an IO thread. On success it stores them in ossResult and calls
 * initClient, which builds a LOGClient from them. initClient calls init again when the stored
 * credentials are missing or expired. uploadLog falls back to initClient whenever the client is
 * missing or its credentials have run out. The endpoint, log store and LOG_BUCKET values are read
 * from GlobalConfig once, when the class loads.
 */
package com.minobex.organ.commonlib.manager;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import com.minobex.aicenter.xframe.base.XApplication;
import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.bean.OssResultBean;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.oss.CommonServiceApi;
import com.minobex.organ.commonlib.utils.Judge;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * 日志阿里云 = 日志服务
 */
public class OssLogManager {
    private static final String END_POINT = GlobalConfig.getAliLogEndPoint();
    private static final String LOG_STORE = GlobalConfig.getLogStore();
    private static final String LOG_BUCKET = GlobalConfig.getLogBucket();

    private static volatile OssLogManager mInstance;
    /**
     * Latest STS result. Its expiration is compared with the current time in milliseconds to
     * decide whether the client may still be used.
     */
    private OssResultBean ossResult;
    private LOGClient logClient;

    private OssLogManager() {
    }

    public static OssLogManager getInstance() {
        if (mInstance == null) {
            synchronized (OssLogManager.class) {
                if (mInstance == null) {
                    mInstance = new OssLogManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        if (GlobalConfig.isDebug) {
            SLSLog.enableLog();
        }
        // Errors are ignored, so after a failed fetch no client exists until a later upload or
        // initClient call starts another fetch.
        ApiManager.get().getService(CommonServiceApi.class)
                .getLogSts()
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpResultSubscriber<OssResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OssResultBean ossResultBean) {
                        XLog.debug("OssLogManager getToken onSuccess");
                        if (!Judge.isEmpty(ossResultBean)) {
                            ossResult = ossResultBean;
                            initClient();
                        }
                    }

                    @Override
                    public void onError(String code, String errorMsg) {
                    }
                });
    }

    private void initClient() {
        if (!Judge.isEmpty(ossResult)) {
            // Builds the client only while the credentials are still valid. Example: an expiration
            // one minute ahead passes, while one already past falls through to a fresh init.
            if (ossResult.getExpiration() > new Date().getTime()) {
                String ak = ossResult.getAccessKeyId();
                String sk = ossResult.getAccessKeySecret();
                String securityToken = ossResult.getSecurityToken();
                StsTokenCredentialProvider credentialProvider = new StsTokenCredentialProvider(ak, sk, securityToken);

                ClientConfiguration conf = new ClientConfiguration();
                // Client settings: 15-second connect and socket timeouts, up to 5 concurrent
                // requests, 2 retries on error, no local caching, and either mobile data or Wi-Fi.
                conf.setConnectionTimeout(15 * 1000);
                conf.setSocketTimeout(15 * 1000);
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                conf.setCachable(false);
                conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
                logClient = new LOGClient(XApplication.getInstance(), END_POINT, credentialProvider, conf);
                return;
            }
        }
        init();
    }

    public void uploadLog(LogGroup logGroup) {
        uploadLog(logGroup, null);
    }

    /**
     * While no client exists, or its credentials have expired, the log group is dropped and a
     * client build is started, so those uploads are lost. The listener hears of each outcome.
     */
    public void uploadLog(LogGroup logGroup, final OssUploadListener ossUploadListener) {
        if (Judge.isEmpty(logGroup)) return;
        // ossResult is set before any client is built, so the expiry check reads it only once a
        // client exists.
        if (Judge.isEmpty(logClient) || ossResult.getExpiration() <= new Date().getTime()) {
            initClient();
            if (ossUploadListener != null) ossUploadListener.uploadOssFail();
            return;
        }
        try {
            PostLogRequest putLogsRequest = new PostLogRequest(LOG_BUCKET, LOG_STORE, logGroup);
            logClient.asyncPostLog(putLogsRequest, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest putLogsRequest, PostLogResult putLogsResult) {
                    XLog.debug("OssLogManager upload onSuccess");
                    // The listener receives the log store name as its path.
                    if (ossUploadListener != null) ossUploadListener.uploadOssSuccess(LOG_STORE);
                }

                @Override
                public void onFailure(PostLogRequest putLogsRequest, LogException e) {
                    XLog.debug("OssLogManager upload Failure logException:" + e.getMessage());
                    if (ossUploadListener != null) ossUploadListener.uploadOssFail();
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
            if (ossUploadListener != null) ossUploadListener.uploadOssFail();
        }
    }
}
