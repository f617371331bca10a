/*
 * Provides setDataSourceNoEnoughSpaceDialog as an empty hook; calling it has no effect.
 */
package com.ju.middleware.diff.app.init.task;

public class TaskLBInitDiff {


    public static void setDataSourceNoEnoughSpaceDialog() {
    }
}
