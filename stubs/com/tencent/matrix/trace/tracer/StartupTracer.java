/* Stand-in for Tencent Matrix's StartupTracer (records nothing here) (a monitoring host), which is not served. */
package com.tencent.matrix.trace.tracer;

public class StartupTracer {
    public void customAppEnd() {
    }

    public void customAppEnd2(long applicationInitStart, long providerStartTime, long applicationAttachTime) {
    }
}
