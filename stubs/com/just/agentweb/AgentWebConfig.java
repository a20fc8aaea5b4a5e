// Stand-in for AgentWeb's config (com.just.agentweb, not served by any registry).
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
