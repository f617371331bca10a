/*
 * Names views for test scripts, either by identity hash in hex or by a resource id taken from the
 * view's string form.
 */
package com.ju.lib.autotest;

import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ViewUtils {
    /**
     * Captures the first token of word characters, colons, dots and slashes that follows
     * whitespace and ends at a closing brace.
     */
    static Pattern regexResourceId = Pattern.compile("\\s([\\w\\:\\.\\/]+)\\}", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

    public static String getViewId(View v) {
        return Integer.toHexString(System.identityHashCode(v));
    }

    public static String getResouceId(View v) {
        try {
            Matcher m = regexResourceId.matcher(v.toString());
            if (m.find()) {
                return m.group(1);
            }
            return null;
        } catch (PatternSyntaxException ex) {
            return null;
        }
    }
}
