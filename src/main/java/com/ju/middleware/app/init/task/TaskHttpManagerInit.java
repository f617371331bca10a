/*
 * Concrete HTTP init task whose upgrade-parameter hook does nothing.
 */
package com.ju.middleware.app.init.task;

public class TaskHttpManagerInit extends TaskHttpManagerInitBase {
    private static final String TAG = "TaskHttpManagerInit";

    @Override
    protected void intUpgradeParams() {
    }
}
