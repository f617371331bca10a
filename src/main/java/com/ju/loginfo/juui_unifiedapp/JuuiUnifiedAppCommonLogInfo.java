/*
 * Abstract base that adds a fixed set of shared fields to the base class map for the log records
 * that extend it. Subclasses supply the values through the abstract getters. The final convert()
 * writes all nine keys on every call, with no null checks. The app key is a fixed literal returned
 * directly.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

/**
 * 公版共有属性，一二级日志都采用
 */
public abstract class JuuiUnifiedAppCommonLogInfo extends AbsCommonLogInfo {

    /**
     * App标识
     */
    private final String appkey = "1175082301";


    /**
     * 获取该日志的App标识
     */
    @Override
    public final String getAppKey() {
        // The literal is returned as it stands, without being passed through LogReporter as the
        // per-event records in this package do.
        return appkey;
    }

    /**
     * 对象转换，加入公版共有属性
     */
    @Override
    public final Map<String, String> convert() {


        // The base map comes first, so these nine shared keys overwrite any same-named keys from
        // it; getMode's int is turned into text, so a mode of 2 becomes "2".
        Map<String, String> map = super.convert();
        map.put("apiversion", getApiversion());
        map.put("customerid", getCustomerid());
        map.put("eventtime", getEventtime());
        map.put("license", getLicense());
        map.put("mode", String.valueOf(getMode()));
        map.put("plugininfoversion", getPlugininfoversion());
        map.put("sessionid", getSessionid());
        map.put("subscriberid", getSubscriberid());
        map.put("hideviceid", getHideviceid());
        return map;
    }

    /**
     * 根据平台定义字段。
     * 备注：apiversion
     */
    public abstract String getApiversion();

    /**
     * 根据平台定义字段。
     * 备注：customerid
     */
    public abstract String getCustomerid();

    /**
     * 根据平台定义字段。
     * 备注：eventtime
     */
    public abstract String getEventtime();

    /**
     * 根据平台定义字段。
     * 备注：license
     */
    public abstract String getLicense();

    /**
     * 根据平台定义字段。
     * 备注：mode
     */
    public abstract int getMode();

    /**
     * 根据平台定义字段。
     * 备注：plugininfoversion
     */
    public abstract String getPlugininfoversion();

    /**
     * 根据平台定义字段。
     * 备注：sessionid
     */
    public abstract String getSessionid();

    /**
     * 根据平台定义字段。
     * 备注：hideviceid
     */
    public String getHideviceid() {

        // Subclasses that do not override this report "-1" for hideviceid.
        return "-1";
    }

    /**
     * 根据平台定义字段。
     * 备注：subscriberid
     */
    public abstract String getSubscriberid();
}
