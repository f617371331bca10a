/*
 * Base for the common part of each search log: subclasses supply nine values through the abstract
 * getters, and the final convert() adds them plus hideviceid to the map from
 * AbsCommonLogInfo.convert() under fixed key names.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

/**
 *  must generate base data，include apiversion、customerid、eventtime..
 */
public abstract class UnifiedSearchCommonLogInfo extends AbsCommonLogInfo {
    // 对应公共节点apiversion
    public abstract String getApiversion();

    // 对应公共节点customerid
    public abstract String getCustomerid();

    // 对应公共节点eventtime
    public abstract String getEventtime();

    // 对应公共节点license
    public abstract String getLicense();

    // 对应公共节点mode
    public abstract String getMode();

    // 对应公共节点plugininfoversion
    public abstract String getPlugininfoversion();

    // 对应公共节点projectversion
    public abstract String getProjectversion();

    // 对应公共节点sessionid
    public abstract String getSessionid();

    // 对应公共节点subscriberid
    public abstract String getSubscriberid();

    // 对应公共节点hideviceid
    public String getHideviceid() {
        // Default for subclasses that have no value; unlike getAppKey and convert, it can be
        // overridden.
        return "-1";
    }


    // 对应公共节点appid
    @Override
    public final String getAppKey() {
        // Returned as is, without passing through LogReporter as ToHotOrHistoryLogInfo does.
        return "1194876737";
    }

    @Override
    public final Map<String, String> convert() {
        // No null check is made, so a null from a subclass getter reaches put as is, and a
        // base-map key with the same name is replaced.
        Map<String, String> commonLog = super.convert();
        commonLog.put("apiversion", getApiversion());
        commonLog.put("customerid", getCustomerid());
        commonLog.put("eventtime", getEventtime());
        commonLog.put("license", getLicense());
        commonLog.put("mode", getMode());
        commonLog.put("plugininfoversion", getPlugininfoversion());
        commonLog.put("projectversion", getProjectversion());
        commonLog.put("sessionid", getSessionid());
        commonLog.put("subscriberid", getSubscriberid());
        commonLog.put("hideviceid", getHideviceid());

        return commonLog;
    }
}
