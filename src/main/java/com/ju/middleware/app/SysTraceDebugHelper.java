/*
 * Integer debug switch read under the sysTrace key and not persisted; the default is -1.
 */
package com.ju.middleware.app;

import com.ju.lib.utils.debug.AbsDebugHelper;

public class SysTraceDebugHelper extends AbsDebugHelper<Integer> {


    private static final String KEY = "sysTrace";

    @Override
    protected Integer getConfigureValueImp(String value) {
        // On a parse failure it prints the stack trace and returns -1, the same as the default.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }

    }

    @Override
    protected String getDefaultValue() {
        return "-1";
    }

    @Override
    protected boolean isPersist() {
        return false;
    }

    @Override
    protected String systemPropertyName() {
        return KEY;
    }

}
