// Stand-in for Umeng push (com.umeng.message; the real push SDK needs native code and a device service).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
