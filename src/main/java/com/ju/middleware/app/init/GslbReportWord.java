/*
 * Holds the key names used in GSLB report maps, including the nested keys inside the failmsg JSON,
 * and creates each report map pre-filled with a fixed event code.
 */
package com.ju.middleware.app.init;

import java.util.HashMap;
import java.util.Map;

class GslbReportWord {
    public static final String HOST = "host";
    public static final String EVENT_RESULT = "eventresult";
    public static final String PARSED_IP = "parsedip";
    public static final String GSLB_HOST = "gslbhost";
    public static final String SERVER_TIMESTAMP = "servertimestamp";
    public static final String FAIL_MSG = "failmsg";

    static public Map<String, String> createReportMap() {
        // A new mutable map on each call, so every report adds its own fields without affecting
        // others.
        Map<String, String> result = new HashMap<>();
        result.put("eventcode", "099001");
        return result;
    }

    /**
     * failmsg 内的字段
     */
    public static final class FailMsgWord {
        public static final String PREVIOUS_EXCEPTION = "preexcep";
        public static final String GSLB_EXCEPTION = "gslbexcep";

        /**
         * gslbexcep内的字段
         */
        public static final class GslbExceptionWord {
            /**
             * Same key text as the outer GSLB_HOST, but used inside each gslbexcep entry.
             */
            public static final String GSLB_HOST = "gslbhost";
            public static final String ERROR_CODE = "errorcode";
            public static final String ERROR_MSG = "errormsg";
        }
    }
}
