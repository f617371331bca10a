package com.zalmevik.hitv.hicloud.clock;

import android.app.Application;
import android.content.Context;

/*+--------------------------------------------------------------------------------------------+
 * Descriptions: The SystemTime class provides access to a synchronized current time.
 *--------------------------------------------------------------------------------------------*/

public abstract class SystemTime {

    /**
     * Arguments are ignored here; subclasses keep whatever they need.
     */
    protected SystemTime(Application application, String applog_root) {
    }

    /**
     * Obtain the shared instance of {@link SystemTime}.
     *
     * @param application The current application.
     * @param applog_root Passed on to the shared instance when it is created.
     * @return An instance of SystemTime.
     */
    public static SystemTime getInstance(Application application, String applog_root) {
        // Returns the shared instance. The arguments only matter on the first call; later calls
        // get the existing instance whatever they pass.
        return SystemTimeImpl.obtain(application, applog_root);
    }

    /**
     * Arguments are ignored here as well.
     */
    protected SystemTime(Context context, String applog_root) {
    }

    /**
     * Obtain the shared instance of {@link SystemTime}.
     *
     * @param context The current context.
     * @param applog_root Passed on to the shared instance when it is created.
     * @return An instance of SystemTime.
     */
    public static SystemTime getInstance(Context context, String applog_root) {
        // Shares one instance with the Application overload, so whichever overload runs first
        // decides whether application or context is set.
        return SystemTimeImpl.obtain(context, applog_root);
    }

    /**
     * Gets the synchronized current time.
     *
     * @return The current time in milliseconds.
     */
    public abstract long currentTimeMillis();
    /**
     * Clears the synchronized time.
     */
    public abstract void resetCurrentTimeMillis();
}
