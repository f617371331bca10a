/*
 * Removes the literal <start> and </start> markers from text; null or empty input yields an empty
 * string.
 */
package com.ju.component.search;

import android.text.TextUtils;

public class SdkUtils {

    public static String removeHtmlTag(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replace("<start>", "").replace("</start>", "");
    }
}
