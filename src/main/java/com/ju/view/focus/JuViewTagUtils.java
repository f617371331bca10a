package com.ju.view.focus;

import java.util.HashMap;
import java.util.Map;

/**
 * JuViewTagUtils.
 */

public class JuViewTagUtils {
    /**
     * Tag values are allocated upward from this base, one per new key.
     */
    private static final int TAG_BEGIN_VALUE_MD = 1879048192;

    private static int last = TAG_BEGIN_VALUE_MD;

    private static Map<String, Integer> sMap = new HashMap<>();

    /**
     * Get view tag value.
     * @param key The tag key.
     * @return The tag value bound to the key, a new one on first use.
     */
    public static synchronized int getViewTagValue(final String key) {
        if (sMap.containsKey(key)) {
            return sMap.get(key).intValue();
        } else {
            // The first key gets the base plus 1.
            int value = ++last;
            sMap.put(key, value);
            return last;
        }
    }
}
