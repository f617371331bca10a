/*
 * Keeps one static jump-failure reporter for the whole process; getJumpFailReporter returns null
 * until a reporter has been stored.
 */
package com.ju.middleware.app.component;

public class JuActivityLauncherUtils {
    private static IJumpFailReporter sJumpFailReporter;

    public interface IJumpFailReporter {
        void report(String packageName, String reason);
    }

    public static void setJumpFailReporter(IJumpFailReporter reporter) {
        // Set-once: after a non-null reporter is stored, later calls change nothing, including
        // calls that pass null.
        if (sJumpFailReporter == null) {
            sJumpFailReporter = reporter;
        }
    }

    public static IJumpFailReporter getJumpFailReporter() {
        return sJumpFailReporter;
    }
}
