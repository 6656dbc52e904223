/*
 * Treats null, zero-length text, empty collections and empty maps as empty; any other object,
 * including arrays and the number 0, counts as non-empty.
 */
package com.renrolix.oldstreet.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具：null、空字符串、空集合与空 Map 都算空。
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Covers String, StringBuilder and any other CharSequence; text made only of spaces is not
        // empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
