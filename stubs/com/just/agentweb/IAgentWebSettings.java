// Stand-in for AgentWeb's settings interface (com.just.agentweb, not served by any registry).
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
