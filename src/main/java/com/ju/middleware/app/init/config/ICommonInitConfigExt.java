/*
 * Single-method extension interface whose implementation performs the class hook.
 */
package com.ju.middleware.app.init.config;

public interface ICommonInitConfigExt {
    /**
     * 替换掉LauncherActivity
     */
    void hookClass();
}
