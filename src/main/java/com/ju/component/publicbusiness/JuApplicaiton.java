/*
 * Keeps one process-wide Context in a static field; getContext returns the last value saved, or
 * null before any save.
 */
package com.ju.component.publicbusiness;

import android.app.Application;
import android.content.Context;

public class JuApplicaiton extends Application {
    private static Context sContext;

    public static void saveContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

}
