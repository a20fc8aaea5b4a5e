package com.minobex.organ.commonlib.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics parameters: getHashMapStr("item#title", "share", name) gives {item=share, title=name}.
 */
public class HashMapUtil {

    /**
     * keys are joined by '#' and paired with values by position; a missing value is "".
     */
    public static Map<String, String> getHashMapStr(String keys, Object... values) {
        Map<String, String> map = new HashMap<>();
        // split drops trailing empty names, so "a#b#" gives two keys, and a repeated key keeps its
        // later value. keys must not be null.
        String[] names = keys.split("#");
        for (int i = 0; i < names.length; i++) {
            // A null value becomes the text "null"; values beyond the number of keys are ignored.
            map.put(names[i], values != null && i < values.length ? String.valueOf(values[i]) : "");
        }
        return map;
    }
}
