package com.minobex.organ.browsermodule.bridge;

/**
 * The answer to a bridge message, handed back to the side that sent it.
 */
public interface BridgeCallback {
    /**
     * data is null when the answer carries no responseData.
     */
    void onCallBack(String data);
}
