// Stand-in for AgentWeb's URL loader interface (com.just.agentweb, not served by any registry).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
