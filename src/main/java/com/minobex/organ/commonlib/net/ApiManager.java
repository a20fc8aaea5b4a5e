/*
 * Lazily creates one shared ApiManager that builds Retrofit service implementations and caches
 * them by interface class. The first getService call for an interface builds a new Retrofit over a
 * new OkHttp client whose settings come from getHttpClientBuilderParams: host, scheme, DNS, an
 * ordered interceptor list, the shared HTTP cache, retry on connection failure and TLS from the
 * system trust store. Later calls for that interface return the cached implementation, so its base
 * URL and header values are fixed when the service is first requested.
 */
package com.minobex.organ.commonlib.net;

import com.alibaba.cloudapi.sdk.client.OkHttp3Client;
import com.alibaba.cloudapi.sdk.enums.Scheme;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

import com.minobex.aicenter.xframe.XFrame;
import com.minobex.aicenter.xframe.utils.AppUtils;
import com.minobex.aicenter.xframe.utils.NetworkUtils;
import com.minobex.organ.commonlib.GlobalConfig;
import com.minobex.organ.commonlib.net.interceptor.AddParameterInterceptor;
import com.minobex.organ.commonlib.net.interceptor.AddSignInterceptor;
import com.minobex.organ.commonlib.net.interceptor.ApiLogInterceptor;
import com.minobex.organ.commonlib.net.interceptor.MoreBaseUrlInterceptor;
import com.minobex.organ.commonlib.net.interceptor.RefreshTokenInterceptor;
import com.minobex.organ.commonlib.net.interceptor.SsoRequestConvertInterceptor;
import com.minobex.organ.commonlib.utils.XDeviceUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

public class ApiManager {
    /**
     * volatile, so the double-checked locking in get never hands out a partly constructed
     * instance.
     */
    private static volatile ApiManager instance;

    /**
     * Replaced by each getClient call, so it holds the client behind the most recently created
     * service.
     */
    private OkHttp3Client client;
    /**
     * One cache for every client built here: OkHttp allows a single Cache per directory.
     */
    private Cache cache;
    /**
     * Keyed by service interface; each value is the Retrofit proxy created for that interface.
     */
    private HashMap<Class, Object> serviceList = new HashMap<>();

    private ApiManager() {
    }

    public static ApiManager get() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }

        return instance;
    }

    public <T> T getService(Class<T> t) {
        // A hit returns the stored proxy without building another client.
        if (serviceList.containsKey(t))
            return (T) serviceList.get(t);
        // A miss builds a new Retrofit and client for this interface alone, reading GlobalConfig's
        // base URL at this moment.
        T service = getRetrofit().create(t);
        serviceList.put(t, service);
        return service;
    }

    private Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(GlobalConfig.getGlobalBaseUrl())
                .client(getClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    private OkHttpClient getClient() {
        client = new OkHttp3Client();
        return client.createOkHttpClient(getHttpClientBuilderParams(client));
    }

    private HttpClientBuilderParams getHttpClientBuilderParams(OkHttp3Client client) {
        HttpClientBuilderParams params = new HttpClientBuilderParams();

        params.setAppKey("YOUR_APP_KEY");
        params.setAppSecret("YOUR_APP_SECRET");
        params.setHost(GlobalConfig.HOST);

        // Debug builds use plain HTTP to the host, release builds HTTPS.
        if (GlobalConfig.isDebug) {
            params.setScheme(Scheme.HTTP);
        } else {
            params.setScheme(Scheme.HTTPS);
        }

        params.setDns(OkHttpDns.getInstance(XFrame.getContext()));

        // Interceptors are registered in this order; AddSignInterceptor is given the same
        // OkHttp3Client that builds this client.
        params.addInterceptor(new MoreBaseUrlInterceptor());
        params.addInterceptor(new RefreshTokenInterceptor());
        params.addInterceptor(new SsoRequestConvertInterceptor());
        params.addInterceptor(addParams());
        params.addInterceptor(new AddSignInterceptor(client));
        params.addInterceptor(new ApiLogInterceptor());
        // Header-level logging is added only in debug builds, after the app's own log interceptor.
        if (GlobalConfig.isDebug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            params.addInterceptor(loggingInterceptor);
        }

        File cacheFile = new File(XFrame.getContext().getCacheDir(), "httpCache");
        //50Mb 缓存的大小
        if (cache == null) {
            cache = new Cache(cacheFile, 1024 * 1024 * 50);
        }
        params.setCache(cache);
        params.setRetryOnConnectionFailure(true);

        X509TrustManager xtm;
        SSLContext sslContext = null;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates,
            // and the first trust manager it returns is cast to X509TrustManager.
            trustManagerFactory.init((KeyStore) null);
            xtm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            // Any failure while setting up TLS is rethrown unchecked, so getService throws and
            // nothing is cached for that interface.
            throw new RuntimeException(e);
        } catch (KeyStoreException e) {
            throw new RuntimeException(e);
        } catch (KeyManagementException e) {
            throw new RuntimeException(e);
        }

        // The platform's default hostname verifier checks the server certificate against the host
        // name.
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        params.setSslSocketFactory(sslContext.getSocketFactory());
        params.setX509TrustManager(xtm);
        params.setHostnameVerifier(hostnameVerifier);
        return params;
    }

    private AddParameterInterceptor addParams() {
        // These header values are computed once, when the client is built; the network type, for
        // example, is not read again for each request.
        return new AddParameterInterceptor.Builder()
                .addHeadersParams("platform", "android")
                .addHeadersParams("app-version", AppUtils.getVersionName(XFrame.getContext()))
                .addHeadersParams("phone-type", XDeviceUtil.getDeviceCompleteInfo())
                .addHeadersParams("prod-name", "OrganTeacher")
                .addHeadersParams("resolution", XDeviceUtil.getDeviceDisplay())
                .addHeadersParams("network", NetworkUtils.getNetworkType())
                .addHeadersParams("channel-id", "guanfang")
                .addHeadersParams("device-id", XDeviceUtil.getDeviceID())
                .addHeadersParams("api-version", "1.0")
                .build();
    }
}
