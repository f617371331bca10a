/*
 * Concrete crash handler that passes each Java crash's stack trace and thread to the shared
 * exception log reporter.
 */
package com.ju.middleware.app.crash;

import android.app.Application;

import com.ju.middleware.helper.logreport.ExceptionLogReporter;

public class AppCrashHandler extends AbsCrashHandler {

    public AppCrashHandler(Application application) {
        super(application);
    }

    @Override
    protected void reportCrashLog(String stackTrace, String thread) {
        ExceptionLogReporter.getsInstance().reportCrash(stackTrace, thread);
    }
}
