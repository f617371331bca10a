/*
 * Writes debug lines under one fixed tag, prefixed with the caller's tag.
 */
package com.zalmevik.hitv.hicloud.clock;

import android.util.Log;

public class HttpLogger {
    public static void log(String tag,String s) {
        Log.d("HttpHandler", tag+"-->"+s);
    }
}
