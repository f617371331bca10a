/*
 * Wraps android.util.Log so that a call writes only when Android reports the level as loggable for
 * the shared FENMEVIK tag, the caller's enum tag, or msg. msg is then the real log tag and value
 * the message text. Each level has a plain and a Throwable form, and each returns the platform's
 * result or -1 when nothing is written.
 */
package com.fenmevik.util;

import android.util.Log;

public class JLog {
    /**
     * Tag names used only in the loggability check; they never appear in the written line, which
     * uses msg as its tag.
     */
    public enum LOG_TAG {
        FENMEVIK("FENMEVIK"),
        MEDIA_CENTER("MEDIA_CENTER"),
        TILE_ANIMATION("TILE_ANIMATION"),
        LAUNCHER("LAUNCHER");

        private final String tag;

        LOG_TAG(final String tag) {
            this.tag = tag;
        }

        public String getValue() {
            return this.tag;
        }
    }

    /**
     * Length limit applied to msg before it is checked as a tag.
     */
    private static final int MAX_TAG_LENGTH = 23;

    /**
     * Returns -1 when filtered out, so a skipped line can be told from a written one.
     */
    public static int v (LOG_TAG tag, String msg, String value) {
        return isLoggable(tag, msg, android.util.Log.VERBOSE) ? Log.v(msg, value) : -1;
    }

    public static int v(LOG_TAG tag, String msg, String value, Throwable tr) {
        return isLoggable(tag, msg, android.util.Log.VERBOSE) ? Log.v(msg, value, tr) : -1;
    }

    public static int d(LOG_TAG tag, String msg, String value) {
        return isLoggable(tag, msg, android.util.Log.DEBUG) ? Log.d(msg, value) : -1;
    }

    public static int d(LOG_TAG tag, String msg, String value, Throwable tr) {
        return isLoggable(tag, msg, android.util.Log.DEBUG) ? Log.d(msg, value, tr) : -1;
    }

    public static int i(LOG_TAG tag, String msg, String value) {
        return isLoggable(tag, msg, android.util.Log.INFO) ? Log.i(msg, value) : -1;
    }

    public static int i(LOG_TAG tag, String msg, String value, Throwable tr) {
        return isLoggable(tag, msg, android.util.Log.INFO) ? Log.i(msg, value, tr) : -1;
    }

    public static int w(LOG_TAG tag, String msg, String value) {
        return isLoggable(tag, msg, android.util.Log.WARN) ? Log.w(msg, value) : -1;
    }

    public static int w(LOG_TAG tag, String msg, String value, Throwable tr) {
        return isLoggable(tag, msg, android.util.Log.WARN) ? Log.w(msg, value, tr) : -1;
    }

    public static int e(LOG_TAG tag, String msg, String value) {
        return isLoggable(tag, msg, android.util.Log.ERROR) ? Log.e(msg, value) : -1;
    }

    public static int e(LOG_TAG tag, String msg, String value, Throwable tr) {
        return isLoggable(tag, msg, android.util.Log.ERROR) ? Log.e(msg, value, tr) : -1;
    }

    /**
     * Checks run left to right and stop at the first true, so tag is dereferenced only when
     * FENMEVIK is not loggable, and a null tag then throws. Only this check sees the truncated
     * msg; the log call still gets the full msg.
     */
    private static boolean isLoggable(LOG_TAG tag, String msg, int level) {
        String truncatedMsg = null;
        if (msg != null) {
            // Tags longer than 23 characters are cut to the first 23. A 30-character msg is
            // checked as its first 23 characters.
            truncatedMsg = (msg.length() > MAX_TAG_LENGTH) ?
                    msg.substring(0, MAX_TAG_LENGTH) : msg;
        }
        // Any one of FENMEVIK, the enum tag or the cut msg being loggable at this level is enough to
        // log.
        return android.util.Log.isLoggable(LOG_TAG.FENMEVIK.getValue(), level) ||
                android.util.Log.isLoggable(tag.getValue(), level) ||
                android.util.Log.isLoggable(truncatedMsg, level);
    }
}
