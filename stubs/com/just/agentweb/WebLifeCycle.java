// Stand-in for AgentWeb's lifecycle interface (com.just.agentweb, not served by any registry).
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
