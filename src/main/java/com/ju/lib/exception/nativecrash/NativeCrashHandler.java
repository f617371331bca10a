/*
 * Process-wide entry point for native crash handling. init builds a NativeCrashParser with the
 * observer and, only when the parser reports it is enabled, a NativeCrashStartupHandler with the
 * app start time. updateConfigure forwards new settings to the parser and does nothing before
 * init.
 */
package com.ju.lib.exception.nativecrash;

import android.content.Context;

public class NativeCrashHandler {
    private static final String TAG = "NativeCrashHandler";
    private static volatile NativeCrashHandler sInstance;
    private NativeCrashParser mNativeCrashParser;
    private NativeCrashStartupHandler mNativeCrashStartupHelper;

    private NativeCrashHandler() {
    }

    public static NativeCrashHandler getInstance() {
        if (sInstance == null) {
            synchronized(NativeCrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new NativeCrashHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Repeated calls keep the first parser and its observer, but a later call can still create the
     * startup handler if the parser has since become enabled.
     */
    public void init(Context context, long appStartUpTime, INativeCrashObserver observer) {
        if (mNativeCrashParser == null) {
            mNativeCrashParser = new NativeCrashParser(context, observer);
        }

        if(mNativeCrashParser.enable() && mNativeCrashStartupHelper == null) {
            mNativeCrashStartupHelper = new NativeCrashStartupHandler(context, appStartUpTime);
        }
    }

    public void updateConfigure(NativeCrashConfigure config) {
        if (mNativeCrashParser != null) {
            mNativeCrashParser.updateConfigure(config);
        }
    }
}
