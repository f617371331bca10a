/*
 * Receives each started route's URI and request fields for reporting.
 */
package com.ju.router;

import android.net.Uri;

import java.util.HashMap;

public interface IRequestTrace {
    void onRequestTrace(Uri uri, HashMap<String, Object> data);
}
