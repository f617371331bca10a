/*
 * Adds apiversion, customerid and subscriberid entries, taken from abstract getters, to the map
 * built by AbsCommonLogInfo, and fixes the app key, for log records that extend this class.
 */
package com.ju.loginfo.playquality;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class PlayQualityCommonLogInfo extends AbsCommonLogInfo {
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        map.put("apiversion", getApiversion());
        map.put("customerid", getCustomerid());
        map.put("subscriberid", getSubscriberid());

        return map;
    }

    public abstract String getApiversion();
    public abstract String getCustomerid();
    public abstract String getSubscriberid();

    public final String getAppKey() {
        return "1175952793";
    }
}
