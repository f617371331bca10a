/*
 * String constants for service log records. The first group holds field keys such as subscriber,
 * session, device and event identifiers, and the second holds event code values.
 */
package com.ju.component.account.ui.login.tools;

public class ServiceLogUtil {
    public static final String SUBSCRIBER_ID = "subscriberid";
    public static final String TIME = "time";
    public static final String CUSTOMER_ID = "customerid";
    public static final String SESSION_ID = "sessionid";
    public static final String DEVICEID = "deviceid";
    public static final String IP = "ip";
    public static final String EVENT_CODE = "eventcode";
    public static final String EVENT_TYPE = "eventType";
    public static final String EVENT_POS = "eventPos";
    public static final String VERSION = "version";
    public static final String APP_VERSION_NAME = "appversionname";
    public static final String LOG_STAMP = "logstamp";
    public static final String SRC_APP_PACKAGE = "srcapppackage";
    public static final String SRC_EVENT_CODE = "srceventcode";
    public static final String DECICE_MSG = "devicemsg";

    /**
     * Event codes are strings, not ints, so they are compared with equals and keep their digits
     * exactly.
     */
    public static final String LOG_200000 = "200000";
    public static final String LOG_201000 = "201000";
    public static final String LOG_208001 = "208001";
    public static final String LOG_208002 = "208002";
    public static final String LOG_208003 = "208003";
    public static final String LOG_208004 = "208004";
    public static final String LOG_208009 = "208009";
}
