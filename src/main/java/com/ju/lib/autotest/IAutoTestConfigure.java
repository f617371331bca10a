/*
 * Callback that receives the test agent so it can be configured.
 */
package com.ju.lib.autotest;

public interface IAutoTestConfigure {
    void onConfigure(IAutoTestAgent agent);
}
