package com.minobex.organ.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.signin.SignInActivity;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import server.StandInServer;

/**
 * Not a test (surefire's default includes skip it): "runs the app" the way a launcher would.
 * Start it with: mvn -q test-compile exec:exec@run-app
 * First the backend stand-in server starts and the app's API and H5 hosts point at it. Robolectric
 * creates the Application named in AndroidManifest.xml; this asks the package manager for the
 * LAUNCHER activity, starts it and prints the visible views' text, lets the launcher's time run
 * (the splash), starts the screen it goes on to, prints that too and saves a PNG of it.
 * With -Dapp.signIn=MOBILE:PASSWORD (exec: mvn ... -Dapp.signIn=13800000001:123456) the account is
 * first signed in on the sign-in screen, so the launcher goes on to the main window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @BeforeClass
    public static void startServer() {
        StandInServer server = StandInServer.start(0);
        System.setProperty("api.host", server.baseUrl());
        System.setProperty("h5.host", server.baseUrl());
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("no LAUNCHER activity in the manifest");
        }
        String[] account = System.getProperty("app.signIn", "").split(":");
        if (account.length == 2) {
            Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
            ((EditText) signIn.findViewById(R.id.et_account)).setText(account[0]);
            ((EditText) signIn.findViewById(R.id.et_password)).setText(account[1]);
            signIn.findViewById(R.id.bt_sign_in).performClick();
            ServerTest.idleUntil(signIn::isFinishing);
            shadowOf(app).clearNextStartedActivities();
        }
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = show(app, Robolectric.buildActivity(cls, launch).setup().visible().get());
        // the splash's countdown or its wait (timers on the clock and on real time), then the next screen
        for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().visible().get();
            // its first answers from the server
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            show(app, activity);
        }
        View decor = activity.getWindow().getDecorView();

        String out = System.getProperty("app.screenshot");
        if (out != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("== screenshot: " + out);
        }
    }

    private static Activity show(Application app, Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + app.getClass().getName() + " -> " + activity.getClass().getName()
                + " (" + decor.getWidth() + "x" + decor.getHeight() + " px)");
        dump(decor, 0);
        return activity;
    }

    private static void dump(View v, int depth) {
        if (!v.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
