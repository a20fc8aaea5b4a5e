// Stand-in for Umeng push's message (com.umeng.message; the real push SDK needs native code and a device
// service): the custom key/value pairs of a push.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    /**
     * Only extra is kept here; Umeng's UMessage also carries title, text and custom.
     */
    public Map<String, String> extra = new HashMap<>();
}
