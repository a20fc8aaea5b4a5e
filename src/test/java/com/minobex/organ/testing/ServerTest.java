package com.minobex.organ.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minobex.organ.commonlib.bean.SSOBean;
import com.minobex.organ.commonlib.bean.UserCenterBean;
import com.minobex.organ.commonlib.common.UserInfo;
import com.minobex.organ.commonlib.common.UserManager;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StandInServer;

/**
 * Base of the tests that talk to the backend: one stand-in server on a free loopback port serves the
 * whole run (the log client keeps its host for good), reset to its seed before each test; the app's
 * API and H5 hosts point at it, and each test starts signed out. A test that wants the server out of
 * reach calls unreachable(). The app's requests run on the io scheduler, here one that counts its
 * unfinished work, and each test ends only when all of them are answered and handled (awaitRequests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public static final String MOBILE = "13800000001", PASSWORD = "123456";
    private static StandInServer shared;
    protected StandInServer server;
    private static final AtomicInteger ioRunning = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    private static final Scheduler countedIo = Schedulers.from(task -> {
        ioRunning.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                task.run();
            } finally {
                ioRunning.decrementAndGet();
            }
        });
    });

    @Before
    public void startServer() {
        RxJavaPlugins.setIoSchedulerHandler(io -> countedIo);
        if (shared == null) {
            shared = StandInServer.start(0);
        } else {
            shared.reset();
        }
        server = shared;
        System.setProperty("api.host", server.baseUrl());
        System.setProperty("h5.host", server.baseUrl());
        UserManager.getInstance().logout();
        RouteRecorder.ROUTED.clear();
    }

    /**
     * Keeps a test's requests from reaching the next test (where an answer such as accessTokenInvalid
     * would sign out its teacher): waits until every request has been answered and its answer handled
     * on the main looper, including the requests that those answers start.
     */
    @After
    public void awaitRequests() {
        idleUntil(() -> ioRunning.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** From now on the app's requests fail as with no network (port 1 on this machine does not answer). */
    protected static void unreachable() {
        System.setProperty("api.host", "http://127.0.0.1:1/");
    }

    /** Signs the seed teacher in the way the sign-in screen does: tokens and identity saved through UserManager. */
    protected UserInfo signIn() throws Exception {
        return signIn(MOBILE);
    }

    /** The same for another account of the seed (same password). */
    protected UserInfo signIn(String mobile) throws Exception {
        JSONObject login = (JSONObject) call("sso/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + PASSWORD + "\"}", null);
        UserManager.getInstance().saveSSOInfo(login.toJavaObject(SSOBean.class));
        UserManager.getInstance().saveUserCenter(login.toJavaObject(UserCenterBean.class));
        List<UserInfo> users = JSON.parseArray(JSON.toJSONString(call("tch/info/get", null, login.getString("accessToken"))), UserInfo.class);
        UserManager.getInstance().saveUser(users.get(0));
        return UserManager.getInstance().getUser();
    }

    /** One request to the stand-in server; returns the envelope's data (fails on an error envelope). */
    protected Object call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("access-token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
            JSONObject env = JSON.parseObject(sc.useDelimiter("\\A").next());
            if (!"200".equals(env.getString("code"))) throw new AssertionError(path + ": " + env);
            return env.get("data");
        }
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads); fails after 10 s. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
