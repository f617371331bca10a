/* Stand-in for Tencent Matrix's Constants (a monitoring host), which is not served. */
package com.tencent.matrix.trace.constants;

public class Constants {
    public static class Type {
        public static final String NORMAL = "NORMAL";
        public static final String LOOPER_ANR = "ANR";
        public static final String SIG_ANR = "SIGNAL_ANR";
    }
}
