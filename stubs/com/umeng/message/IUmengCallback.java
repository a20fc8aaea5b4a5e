// Stand-in for Umeng push (com.umeng.message; the real push SDK needs native code and a device service).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
