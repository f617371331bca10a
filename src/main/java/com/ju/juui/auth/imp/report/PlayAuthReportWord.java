/*
 * Keys and fixed values for play-auth result reports. createReportMap gives a new mutable map for
 * each report, because the helper fills and then extends it before sending.
 */
package com.ju.juui.auth.imp.report;

import java.util.HashMap;
import java.util.Map;

 class PlayAuthReportWord {
    // ----- general -----
    public static final String EVENT_RESULT = "eventresult";
    public static final String EVENT_RESULT_SUCCESS = "1";
    public static final String EVENT_RESULT_FAIL = "0";
    public static final String OTT_TV_CONTROL_PARTY = "otttvcontrolparty";
    /**
     * Sent under the key "eventcode", which the helper adds only for the AbsReporter upload.
     */
    public static final String EVENT_CODE_AUTH_RESULT = "201001";
    public static final String VERSION = "version";
    public static final String VERSION_VALUE = "1.0";
    public static final String LOG_STAMP = "logstamp";
    public static final String LOG_STAMP_VALUE = "209";
    public static final String API_VERSION = "apiversion";
    public static final String MAC = "mac";
    public static final String DEVICE_MACS = "devicemacs";

    // --- specific ----
    public static final String ERROR_CODE = "errorcode";
    /**
     * This key carries the error message text, not a code.
     */
    public static final String THRID_ERROR_CODE = "thriderrormsg";
    public static final String DEVICE_CODE = "devicecode";
    public static final String SERIALNUMBER = "serialnumber";

    public static Map<String, String> createReportMap() {
        return new HashMap<>();
    }

}
