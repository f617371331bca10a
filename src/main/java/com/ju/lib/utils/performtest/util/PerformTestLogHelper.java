/*
 * Writes info logs through LogUtil only while the PerformAutoTestManager singleton reports debug
 * mode; otherwise each call does nothing.
 */
package com.ju.lib.utils.performtest.util;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;

public class PerformTestLogHelper {

    public static void debugLogI(String format, Object... args) {
        if (PerformAutoTestManager.getInstance().isDebug()) {
            LogUtil.i(format, args);
        }
    }

}
