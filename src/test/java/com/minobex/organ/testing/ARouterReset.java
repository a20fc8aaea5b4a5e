package com.minobex.organ.testing;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ARouter keeps its state in statics, and Robolectric reuses one class loader (sandbox) for many
 * tests: without this, ARouter.init in the second test's Application.onCreate is skipped and
 * navigation() keeps using the first test's (dead) Application. Robolectric calls this before it
 * creates each test's Application (registered in META-INF/services). destroy() clears the route
 * tables only in debug mode (ARouter.openDebug()); otherwise init re-adds them on top.
 */
public class ARouterReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notInitializedYet) {
            // first test in this sandbox
        }
    }
}
