// Stand-in for Umeng push (com.umeng.message; the real push SDK needs native code and a device service).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {
    void handleMessage(Context context, UMessage message);
}
