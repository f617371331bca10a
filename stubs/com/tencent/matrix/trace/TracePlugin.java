/* Stand-in for Tencent Matrix's TracePlugin (a monitoring host), which is not served: its tracers record nothing. */
package com.tencent.matrix.trace;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.tracer.SignalAnrTracer;
import com.tencent.matrix.trace.tracer.StartupTracer;

public class TracePlugin extends Plugin {
    private final TraceConfig mTraceConfig;
    private final StartupTracer mStartupTracer = new StartupTracer();
    private final SignalAnrTracer mSignalAnrTracer = new SignalAnrTracer();

    public TracePlugin(TraceConfig traceConfig) {
        mTraceConfig = traceConfig;
    }

    public StartupTracer getStartupTracer() {
        return mStartupTracer;
    }

    public SignalAnrTracer getSignalAnrTracer() {
        return mSignalAnrTracer;
    }
}
