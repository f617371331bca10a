/* Stand-in for Tencent Matrix's SignalAnrTracer (no ANR traces here) (a monitoring host), which is not served. */
package com.tencent.matrix.trace.tracer;

import org.json.JSONObject;

import java.io.File;

public class SignalAnrTracer {
    public File[] getAnrTraceFile() {
        return new File[0];
    }

    public JSONObject getAnrTraceContext(String fileName) {
        return null;
    }

    public void deleteAnrTraceFile(String fileName) {
    }
}
