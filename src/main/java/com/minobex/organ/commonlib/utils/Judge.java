package com.minobex.organ.commonlib.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness and input checks. Numbers are never empty (0 included).
 */
public class Judge {

    /**
     * True for null, an empty text (String, Editable ...), an empty collection or map, and an
     * empty array.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        } else if (o instanceof CharSequence) {
            // Whitespace counts as content, so " " is not empty.
            return ((CharSequence) o).length() == 0;
        } else if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        } else if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        } else if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * Digits only (no sign), at least one.
     */
    public static boolean isIntNum(String s) {
        // The whole string must match, so "-1", "" and "1.5" fail. There is no length cap, so a
        // passing value can still overflow int.
        return s != null && s.matches("[0-9]+");
    }

    /**
     * A person's name: 2 to 10 Chinese characters or letters.
     */
    public static boolean isValidName(String s) {
        // Only the basic CJK range counts, so a middle dot, space or digit makes the name invalid.
        return s != null && s.matches("[\\u4e00-\\u9fa5A-Za-z]{2,10}");
    }

    /**
     * A class name: Chinese characters, letters, digits and spaces only.
     */
    public static boolean isValidClassName(String s) {
        // A name of spaces only, such as "  ", passes.
        return s != null && s.matches("[\\u4e00-\\u9fa5A-Za-z0-9 ]+");
    }
}
