/*
 * Holds one capability flag, isSupportReportHiDeviceid, which unconditionally returns true.
 */
package com.ju.middleware.diff.app.env;

public class MiddlewareHostEnvDiff {

    public static boolean isSupportReportHiDeviceid() {

        return true;
    }
}
