/*
 * Forwards each call and its arguments to LogUtil under the fixed tag "accountPage"; one overload
 * also passes a Throwable.
 */
package com.ju.component.account.ui.login.tools;

import com.ju.lib.utils.log.LogUtil;

public class MyLog {
    private static final String TAG = "accountPage";

    public static void d(Object... args) {
        LogUtil.d(TAG,args);
    }

    public static void i(Object... args) {
        LogUtil.i(TAG,args);
    }

    public static void i(Throwable throwable, Object... args) {
        LogUtil.i(TAG,throwable,args);

    }

    public static void e(Object... args) {
        LogUtil.i(TAG,args);

    }
}
