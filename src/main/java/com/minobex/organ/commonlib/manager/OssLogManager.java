package com.minobex.organ.commonlib.manager;

import c.b.a.a.a.e_2;
import c.b.a.a.a.h_2;
import c.b.a.a.a.l;

import com.minobex.aicenter.xframe.base.XApplication;
import com.minobex.aicenter.xframe.utils.log.XLog;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.bean.OssResultBean;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.oss.CommonServiceApi;
import com.minobex.organ.commonlib.utils.Judge;

import d.a.e0.a_2;
import d.a.x.b_2;

import java.util.Date;

/**
 * 日志阿里云 = 日志服务
 */
public class OssLogManager {
    private static final String END_POINT = GlobalConfig.getAliLogEndPoint();
    private static final String LOG_STORE = GlobalConfig.getLogStore();
    private static final String LOG_BUCKET = GlobalConfig.getLogBucket();

    private static volatile OssLogManager mInstance;
    private OssResultBean ossResult;
    private e_2 logClient;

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

    /**
     * Fetches STS credentials on a background scheduler and builds the client once they arrive;
     * errors are ignored.
     */
    public void init() {
        if (GlobalConfig.isDebug) {
            l.a();
        }
        ApiManager.get().getService(CommonServiceApi.class)
                .getLogSts()
                .subscribeOn(a_2.b())
                .subscribe(new HttpResultSubscriber<OssResultBean>() {
                    @Override
                    public void onSubscribe(b_2 d) {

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
                    public void onError(String s, String errorMsg) {
                    }
                });
    }

    /**
     * Builds the client only while the credentials are still valid (expiration later than now).
     * Otherwise it fetches new credentials, which then call back here.
     */
    private void initClient() {
        if (!Judge.isEmpty(ossResult)) {
            boolean isExpiration = ossResult.getExpiration() > new Date().getTime();
            if (isExpiration) {
                String ak = ossResult.getAccessKeyId();
                String sk = ossResult.getAccessKeySecret();
                String securityToken = ossResult.getSecurityToken();
                c.b.a.a.a.m.i.e_2 credentialProvider = new c.b.a.a.a.m.i.e_2(ak, sk, securityToken);

                c.b.a.a.a.b_2 conf = new c.b.a.a.a.b_2();
                // 15000 ms timeouts.
                conf.l(15 * 1000);
                conf.o(15 * 1000);
                conf.m(5);
                conf.n(2);
                conf.j(false);
                conf.k(c.b.a.a.a.b_2.a_2.WWAN_OR_WIFI);
                logClient = new e_2(XApplication.getInstance(), END_POINT, credentialProvider, conf);
                return;
            }
        }
        init();
    }

    public void uploadLog(c.b.a.a.a.n.b_2 logGroup) {
        uploadLog(logGroup, null);
    }

    /**
     * While no client exists the log group is dropped and a client build is started, so the first
     * uploads are lost. The listener is never called.
     */
    public void uploadLog(c.b.a.a.a.n.b_2 logGroup, final OssUploadListener ossUploadListener) {
        if (Judge.isEmpty(logGroup)) return;
        if (Judge.isEmpty(logClient)) {
            initClient();
            return;
        }
        try {
            c.b.a.a.a.o.b_2 putLogsRequest = new c.b.a.a.a.o.b_2(LOG_BUCKET, LOG_STORE, logGroup);
            logClient.f(putLogsRequest, new c.b.a.a.a.m.j.a_2<c.b.a.a.a.o.b_2, c.b.a.a.a.p.b_2>() {
                @Override
                public void b(c.b.a.a.a.o.b_2 putLogsRequest, c.b.a.a.a.p.b_2 putLogsResult) {
                    XLog.debug("OssLogManager upload onSuccess");
                }

                @Override
                public void a(c.b.a.a.a.o.b_2 putLogsRequest, h_2 e) {
                    XLog.debug("OssLogManager upload Failure logException:" + e.getMessage());
                }
            });
        } catch (h_2 e) {
            e.printStackTrace();
        }
    }
}
