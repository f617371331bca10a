/*
 * Keeps one process-wide Resources set by init; a null argument is logged and leaves the previous
 * value. getResources returns null before any successful init.
 */
package com.ju.middleware.data.env;

import android.content.res.Resources;

import com.ju.lib.utils.log.LogUtil;

public class MdDataEnv {
    private static final String TAG = "MiddlewareDataEnviron";

    private static Resources sResources;

    public static void init(Resources resources) {
        if (resources != null) {
            sResources = resources;
        } else {
            LogUtil.e(TAG, "init again, ingnor");
        }
    }

    public static Resources getResources() {
        return sResources;
    }
}
