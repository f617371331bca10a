/* Stand-in for Tencent Matrix's FrameTracer (a monitoring host), which is not served. */
package com.tencent.matrix.trace.tracer;

public class FrameTracer {
    public enum DropStatus {
        FROZEN, HIGH, MIDDLE, NORMAL, BEST
    }
}
