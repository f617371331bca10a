/* Stand-in for Tencent Matrix's AppMethodBeat (method tracing; records nothing here) (a monitoring host), which is not served. */
package com.tencent.matrix.trace.core;

import android.app.Activity;

public class AppMethodBeat {
    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }

    public static void at(Activity activity, boolean isFocus) {
    }
}
