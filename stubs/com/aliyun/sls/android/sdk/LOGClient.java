// Stand-in for the old Aliyun SLS Android SDK's LOGClient (com.aliyun.sls.android.sdk, not served by any
// registry): asyncPostLog sends the log group as JSON by HTTP POST to
// <endpoint>/logstores/<logStore>/shards/lb on a background thread (project in the x-log-project header
// instead of the host name, so a local endpoint works; no request signing), retries I/O errors and 5xx
// up to maxErrorRetry times, and reports to the callback on that thread.
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LOGClient {
    private static final String TAG = "SLS";
    private final String endpoint;
    private final CredentialProvider credentials;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public LOGClient(Context context, String endpoint, CredentialProvider credentials, ClientConfiguration conf) {
        String ep = endpoint.trim();
        if (!ep.startsWith("http://") && !ep.startsWith("https://")) {
            ep = "https://" + ep;
        }
        this.endpoint = ep.endsWith("/") ? ep.substring(0, ep.length() - 1) : ep;
        this.credentials = credentials;
        this.conf = conf != null ? conf : new ClientConfiguration();
        executor = Executors.newFixedThreadPool(Math.max(1, this.conf.maxConcurrentRequest), r -> {
            Thread t = new Thread(r, "sls-post");
            t.setDaemon(true);
            return t;
        });
    }

    public void asyncPostLog(final PostLogRequest request,
                             final CompletedCallback<PostLogRequest, PostLogResult> callback) throws LogException {
        if (request == null || request.mLogGroup == null
                || TextUtils.isEmpty(request.mProject) || TextUtils.isEmpty(request.mLogStoreName)) {
            throw new LogException("project, logstore and log group are required", null);
        }
        final String url = endpoint + "/logstores/" + request.mLogStoreName + "/shards/lb";
        final byte[] body = request.mLogGroup.LogGroupToJsonString().getBytes(StandardCharsets.UTF_8);
        executor.execute(() -> {
            LogException error = null;
            for (int attempt = 0; attempt <= Math.max(0, conf.maxErrorRetry); attempt++) {
                try {
                    int code = post(url, request.mProject, body);
                    if (SLSLog.enabled) {
                        Log.d(TAG, "POST " + url + " -> " + code);
                    }
                    if (code >= 200 && code < 300) {
                        if (callback != null) {
                            callback.onSuccess(request, new PostLogResult(code));
                        }
                        return;
                    }
                    error = new LogException("HTTP " + code + " from " + url, null);
                    if (code < 500) {
                        break;
                    }
                } catch (IOException e) {
                    error = new LogException(e.toString(), e);
                }
            }
            if (SLSLog.enabled) {
                Log.e(TAG, "post failed: " + error.getMessage());
            }
            if (callback != null) {
                callback.onFailure(request, error);
            }
        });
    }

    private int post(String url, String project, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(conf.connectionTimeout);
            c.setReadTimeout(conf.socketTimeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("x-log-apiversion", "0.6.0");
            c.setRequestProperty("x-log-bodyrawsize", String.valueOf(body.length));
            c.setRequestProperty("x-log-project", project);
            if (credentials instanceof StsTokenCredentialProvider) {
                c.setRequestProperty("x-acs-security-token", ((StsTokenCredentialProvider) credentials).securityToken);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            if (in != null) {
                in.close();
            }
            return code;
        } finally {
            c.disconnect();
        }
    }
}
