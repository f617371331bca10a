/*
 * Single-method contract for running an update check with a Context.
 */
package com.ju.middleware.app;

import android.content.Context;

public interface IUpdateChecker {

    void checkUpdate(Context context);
}
