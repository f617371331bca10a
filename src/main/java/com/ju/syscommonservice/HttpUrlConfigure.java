/*
 * Endpoint URLs, each formed by appending a versioned path to the shared domain constant.
 */
package com.ju.syscommonservice;

public class HttpUrlConfigure {
    public static final String domain = "http://api.example";
    public static final String CheckReferredCode = domain+"/v1.0/cssactivity/activity/checkReferralcode";
    public static final String ActivityInfo = domain+"/v1.0/cssonlineapi/media/activityInfo";
}
