/*
 * Shared constants for the log-report core: the placeholder for parameters that need no value, the
 * reported log version, and the event codes and keys used in exception reports.
 */
package com.ju.middleware.logreport.core;

public class LogCoreConstants {

    /**
     * 不需要传入参数值时，默认参数值
     */
    public static final String PARAM_DEFAULT = "-1";
    public static final String JUUI_VERSION_LOGREPORT = "1.3";

    public static class ReoportException {
        public static final String EVENTCODE_000999 = "000999";
        public static final String EVENTCODE_000899 = "000899";

        public static final String ERROR_MESSAGE = "errorMessage";
        public static final String ERROR_NAME = "errorName";
    }
}
