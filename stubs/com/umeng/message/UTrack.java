// Stand-in for Umeng push (com.umeng.message; the real push SDK needs native code and a device service).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
