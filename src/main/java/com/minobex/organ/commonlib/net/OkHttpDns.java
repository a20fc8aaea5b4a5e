package com.minobex.organ.commonlib.net;

import android.content.Context;

import okhttp3.Dns;

/**
 * DNS used by the API client: the system resolver.
 */
public class OkHttpDns {

    private OkHttpDns() {
    }

    /**
     * The context is ignored; every caller gets Dns.SYSTEM.
     */
    public static Dns getInstance(Context context) {
        return Dns.SYSTEM;
    }
}
