/*
 * Enables app-level system tracing only when the persist.apm.debug.trace property is exactly
 * "true", by calling android.os.Trace.setAppTracingAllowed(true) through reflection and installing
 * a Tracer; a failure is only logged.
 */
package com.ju.juui;

import android.os.SystemProperties;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.utils.trace.Tracer;

import java.lang.reflect.Method;

public class TraceHelper {

    private static final String TAG = "TraceUtils";

    static {
        final String KEY_TRACE_SWITCH = "persist.apm.debug.trace";

        boolean sTraceSwitch = SystemProperties.get(KEY_TRACE_SWITCH, "false").equals("true");
        boolean result = false;
        if (sTraceSwitch) {
            try {
                final Class<?> clsTrace = Class.forName("android.os.Trace");
                final Method setAppTracingAllowedMethod = clsTrace.getDeclaredMethod("setAppTracingAllowed", boolean.class);
                setAppTracingAllowedMethod.setAccessible(true);
                setAppTracingAllowedMethod.invoke(null, true);
                TraceUtil.init(new Tracer());
                result = true;
            } catch (Exception e) {
                LogUtil.e(TAG, "apm, setAppTracingAllowed err: ", e);
                e.printStackTrace();
            }
        }
        LogUtil.i(TAG, "apm, sTraceSwitch: ", sTraceSwitch, ",setAppTracingAllowed done: ", result);
    }

    public static void init() {
        // Calling init first runs the static block, then installs a new Tracer whatever the
        // property says.
        TraceUtil.init(new Tracer());
    }
}
