/*
 * Provides initLightTheme as an empty hook; the given context is ignored.
 */
package com.ju.middleware.diff.app.init.task;

import android.content.Context;

public class TaskMiddlewareInitDiff {

    public static void initLightTheme(Context context) {
    }
}
