/*
 * Provides the common fields attached to native crash events. Subclasses implement the abstract
 * getters, and the final convert() appends their values under fixed keys after the base class
 * entries. getAppKey returns its constant directly.
 */
package com.ju.loginfo.nativecrash;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class NativeCrashCommonLogInfo extends AbsCommonLogInfo {

    @Override
    public final String getAppKey() {
        return "YOUR_NATIVE_CRASH_APP_KEY";
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("apiversion", getApiversion());
        map.put("apkkey", getApkkey());
        map.put("customerid", getCustomerid());
        map.put("packagename", getPackagename());
        map.put("plugininfoversion", getPlugininfoversion());
        // Both long timestamps are written as decimal text, so 1500 becomes "1500".
        map.put("realtime", String.valueOf(getRealtime()));
        map.put("realelapsetime", String.valueOf(getRealelapsetime()));
        map.put("hideviceid", getHideviceid());
        return map;
    }

    public abstract String getApiversion();

    public abstract String getApkkey();

    public abstract String getCustomerid();

    /**
     * This default is what "hideviceid" gets when a subclass does not override the method.
     */
    public String getHideviceid() {
        return "-1";
    }

    public abstract String getPackagename();

    public abstract String getPlugininfoversion();

    public abstract long getRealelapsetime();

    public abstract long getRealtime();

}
