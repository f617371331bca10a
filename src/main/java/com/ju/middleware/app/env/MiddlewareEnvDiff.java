/*
 * Build-specific switch; isSupportReportHiDeviceid always returns true here.
 */
package com.ju.middleware.app.env;

public class MiddlewareEnvDiff {

    public static boolean isSupportReportHiDeviceid() {
        return true;
    }
}
