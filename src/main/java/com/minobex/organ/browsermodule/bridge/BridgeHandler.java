package com.minobex.organ.browsermodule.bridge;

/**
 * Native side of one named bridge call from the page; answers through the callback.
 */
public interface BridgeHandler {
    /**
     * The callback only reaches the page if the call carried a callbackId; otherwise the answer is
     * dropped.
     */
    void handle(String data, BridgeCallback function);
}
