/*
 * Builds one report record for the TV menu/settings container page and turns it into a flat string
 * map for the data-report library. Callers fill a Builder through its setters, may bulk-load
 * fields from a Map or an IConverter with extraObjMethod, attach the page view with elementView,
 * then call build, which copies every builder field into a new record. convert() starts from the
 * base class map, adds the fixed event type and page flag, then writes each non-null field as a
 * string. The fixed getters supply the event code, versions, stamp and app key, and the IViewNode
 * getters expose the view attached through the builder.
 */
package com.ju.loginfo.carousel_tv;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.Map;

/**
 * 日志编码：276000（TV端）-菜单/设置栏容器页
 *
 * version：2.11
 * plugin：0.0.3
 */
public class MenuSettingPageLogInfo extends AbsLogInfo implements IViewNode {

    /**
     * Report fields, each left null unless the builder set it; convert() skips any field still
     * null, so an unset field produces no key at all rather than an empty value. The boxed numeric
     * types are what let a number be unset.
     */
    private String apiversion;
    private String customerid;
    private Long eventtime;
    private String license;
    private Integer mode;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
    private String sessionid;
    private String srcappversioncode;
    private String srcappversionname;
    private Long srcchannelid;
    private Integer srccolumnid;
    private String srceventcode;
    private Long srcgroupid;
    private Integer srcrowid;
    private String srctabid;
    private String subscriberid;

    // 功能扩展字段
    private final View elementView;
    /**
     * Set only through Builder.elementView together with elementView and extendViewMap; all three
     * stay null if that method is never called.
     */
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Private, so records come only from Builder.build(). Each field is copied by reference, so a
     * map handed to the builder is the same object this record later returns, and changes made to
     * it after build are visible here.
     */
    private MenuSettingPageLogInfo(Builder builder) {
        apiversion = builder.apiversion;
        customerid = builder.customerid;
        eventtime = builder.eventtime;
        license = builder.license;
        mode = builder.mode;
        packagename = builder.packagename;
        playactionuuid = builder.playactionuuid;
        plugininfoversion = builder.plugininfoversion;
        sessionid = builder.sessionid;
        srcappversioncode = builder.srcappversioncode;
        srcappversionname = builder.srcappversionname;
        srcchannelid = builder.srcchannelid;
        srccolumnid = builder.srccolumnid;
        srceventcode = builder.srceventcode;
        srcgroupid = builder.srcgroupid;
        srcrowid = builder.srcrowid;
        srctabid = builder.srctabid;
        subscriberid = builder.subscriberid;

        // 功能扩展字段
        elementView = builder.elementView;
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class; they are inherited fields of
        // AbsLogInfo, filled from the builder like the rest.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is filled first, so if it already holds a key with the same name as one
        // written below, this class's value replaces it.
        Map<String, String> map = super.convert();
        // The value comes from getEventTypeAction(), which is final and fixed, so every report of
        // this record carries the same event type action.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so this key is always "1" for this record.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Every block below keeps the same rule: a null field adds nothing, a non-null one is
        // added under its lowercase name. Numbers go through toString, so eventtime 12345L becomes
        // "12345" and mode 3 becomes "3".
        if (apiversion != null) {
            map.put("apiversion", apiversion);

        }

        if (customerid != null) {
            map.put("customerid", customerid);

        }

        if (eventtime != null) {
            map.put("eventtime", eventtime.toString());

        }

        if (license != null) {
            map.put("license", license);

        }

        if (mode != null) {
            map.put("mode", mode.toString());

        }

        if (packagename != null) {
            map.put("packagename", packagename);

        }

        if (playactionuuid != null) {
            map.put("playactionuuid", playactionuuid);

        }

        if (plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);

        }

        if (sessionid != null) {
            map.put("sessionid", sessionid);

        }

        if (srcappversioncode != null) {
            map.put("srcappversioncode", srcappversioncode);

        }

        if (srcappversionname != null) {
            map.put("srcappversionname", srcappversionname);

        }

        if (srcchannelid != null) {
            map.put("srcchannelid", srcchannelid.toString());

        }

        if (srccolumnid != null) {
            map.put("srccolumnid", srccolumnid.toString());

        }

        if (srceventcode != null) {
            map.put("srceventcode", srceventcode);

        }

        if (srcgroupid != null) {
            map.put("srcgroupid", srcgroupid.toString());

        }

        if (srcrowid != null) {
            map.put("srcrowid", srcrowid.toString());

        }

        if (srctabid != null) {
            map.put("srctabid", srctabid);

        }

        if (subscriberid != null) {
            map.put("subscriberid", subscriberid);

        }

        // The returned map holds only string values, with the optional keys present exactly for
        // the fields that were set.
        return map;
    }

    @Override
    public View getView() {
        // Returns the view stored by Builder.elementView, or null when that method was never
        // called; getViewId and getExtendViewMap below follow the same rule.
        return elementView;
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    @Override
    public final String getAppKey() {
        // The literal key is handed to the reporter singleton, which returns the final app key;
        // its value is not interpreted in this class.
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    @Override
    public final String getAppDevVersion() {
        // Both fixed version strings match the plugin and version numbers in the class comment,
        // 0.0.3 and 2.11, and are final so no subclass can change them.
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        // Same code as the class comment, 276000; it is returned unchanged for every record.
        return "276000";
    }

    @Override
    public final int getEventTypeAction() {
        // Read by convert() to fill the eventtypeaction key, so changing it changes every report
        // built from this class.
        return 2;
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Fixed to true, which is what makes convert() always write iscontainspage as "1".
        return true;
    }

    /**
     * Mutable, unsynchronized builder; every setter returns this so calls chain, and build can be
     * called more than once, each call producing a new record from the values held at that moment.
     */
    public static class Builder implements IBuilder<MenuSettingPageLogInfo> {
        /**
         * Mirrors the record's fields one for one, plus extendedMap and addition, which the record
         * keeps in inherited fields. A field stays null until its setter runs.
         */
        private String apiversion;
        private String customerid;
        private Long eventtime;
        private String license;
        private Integer mode;
        private String packagename;
        private String playactionuuid;
        private String plugininfoversion;
        private String sessionid;
        private String srcappversioncode;
        private String srcappversionname;
        private Long srcchannelid;
        private Integer srccolumnid;
        private String srceventcode;
        private Long srcgroupid;
        private Integer srcrowid;
        private String srctabid;
        private String subscriberid;
        private Map<String, String> extendedMap;
        private String addition;

        // 功能扩展字段
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        /**
         * 事件时间戳
         */
        public Builder eventtime(long eventtime) {
            // The primitive parameter is autoboxed, so once this setter has run the field can no
            // longer return to null; the same holds for mode, srcchannelid, srccolumnid,
            // srcgroupid and srcrowid. String setters, by contrast, accept null and clear their
            // field.
            this.eventtime = eventtime;
            return this;
        }

        /**
         * License标识
         */
        public Builder license(String license) {
            this.license = license;
            return this;
        }

        /**
         * 播放模式标识
         */
        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * 实例包名
         */
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        /**
         * 播放行为UUID
         */
        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        /**
         * 插件包版本信息
         */
        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        /**
         * sessionid
         */
        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        /**
         * 上一级app版本号
         */
        public Builder srcappversioncode(String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        /**
         * 上一级app版本名称
         */
        public Builder srcappversionname(String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }

        /**
         * 导航来源频道ID
         */
        public Builder srcchannelid(long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }

        /**
         * 导航来源Column
         */
        public Builder srccolumnid(int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }

        /**
         * 导航来源事件代码
         */
        public Builder srceventcode(String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }

        /**
         * 导航来源Group
         */
        public Builder srcgroupid(long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }

        /**
         * 导航来源Row
         */
        public Builder srcrowid(int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }

        /**
         * 导航来源TabID
         */
        public Builder srctabid(String srctabid) {
            this.srctabid = srctabid;
            return this;
        }

        /**
         * 用户ID
         */
        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        /**
         * 扩展字段
         */
        public Builder extendedMap(Map<String,String> extendedMap) {
            // extraObjMethod does not read this key, so this setter is the only way to fill the
            // extended map.
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * 预留字段
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从对象中读取log字段，以下两种情况可为log字段赋值：
         * <p>1、实现IConverter接口，且convert()返回{@link Map}集合</p>
         * <p>2、对象本身为{@link Map}集合</p>
         */
        @SuppressWarnings("unchecked")
        public Builder extraObjMethod(Object obj) {
            // A null source is a no-op and returns the builder unchanged.
            if (obj == null) {
                return this;
            }

            Map<String, String> map = null;
            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read through convert(); if convert() returns anything other than a Map, nothing is
            // loaded.
            if (obj instanceof IConverter) {
                Object innerObj = ((IConverter) obj).convert();
                if (innerObj instanceof Map) {
                    // The cast is unchecked, so entries are not verified to be strings at this
                    // point.
                    map = (Map<String, String>) innerObj;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }

            // Reached when obj is neither an IConverter nor a Map, or its converter returned a
            // non-Map; all existing builder values are kept.
            if (map == null) {
                return this;
            }

            // Each field is extracted with the builder's current value passed as the last
            // argument; a non-null result replaces the field through its setter, a null result
            // leaves it as it was. Call order therefore matters: a setter called after
            // extraObjMethod overrides the value loaded from the map.
            String apiversion = extractStringValueFromMap("MenuSettingPageLogInfo", map, "apiversion", this.apiversion);
            if (apiversion != null) {
                this.apiversion(apiversion);
            }

            String customerid = extractStringValueFromMap("MenuSettingPageLogInfo", map, "customerid", this.customerid);
            if (customerid != null) {
                this.customerid(customerid);
            }

            // Numeric fields use the Long or Integer extractor that matches the field type; the
            // returned box is unboxed into the primitive setter, and the null check just above
            // keeps that unboxing from throwing NullPointerException.
            Long eventtime = extractLongValueFromMap("MenuSettingPageLogInfo", map, "eventtime", this.eventtime);
            if (eventtime != null) {
                this.eventtime(eventtime);
            }

            String license = extractStringValueFromMap("MenuSettingPageLogInfo", map, "license", this.license);
            if (license != null) {
                this.license(license);
            }

            // Same pattern with the Integer extractor; srccolumnid and srcrowid below are read the
            // same way, while srcchannelid and srcgroupid use the Long extractor.
            Integer mode = extractIntValueFromMap("MenuSettingPageLogInfo", map, "mode", this.mode);
            if (mode != null) {
                this.mode(mode);
            }

            String packagename = extractStringValueFromMap("MenuSettingPageLogInfo", map, "packagename", this.packagename);
            if (packagename != null) {
                this.packagename(packagename);
            }

            String playactionuuid = extractStringValueFromMap("MenuSettingPageLogInfo", map, "playactionuuid", this.playactionuuid);
            if (playactionuuid != null) {
                this.playactionuuid(playactionuuid);
            }

            String plugininfoversion = extractStringValueFromMap("MenuSettingPageLogInfo", map, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion != null) {
                this.plugininfoversion(plugininfoversion);
            }

            String sessionid = extractStringValueFromMap("MenuSettingPageLogInfo", map, "sessionid", this.sessionid);
            if (sessionid != null) {
                this.sessionid(sessionid);
            }

            String srcappversioncode = extractStringValueFromMap("MenuSettingPageLogInfo", map, "srcappversioncode", this.srcappversioncode);
            if (srcappversioncode != null) {
                this.srcappversioncode(srcappversioncode);
            }

            String srcappversionname = extractStringValueFromMap("MenuSettingPageLogInfo", map, "srcappversionname", this.srcappversionname);
            if (srcappversionname != null) {
                this.srcappversionname(srcappversionname);
            }

            Long srcchannelid = extractLongValueFromMap("MenuSettingPageLogInfo", map, "srcchannelid", this.srcchannelid);
            if (srcchannelid != null) {
                this.srcchannelid(srcchannelid);
            }

            Integer srccolumnid = extractIntValueFromMap("MenuSettingPageLogInfo", map, "srccolumnid", this.srccolumnid);
            if (srccolumnid != null) {
                this.srccolumnid(srccolumnid);
            }

            String srceventcode = extractStringValueFromMap("MenuSettingPageLogInfo", map, "srceventcode", this.srceventcode);
            if (srceventcode != null) {
                this.srceventcode(srceventcode);
            }

            Long srcgroupid = extractLongValueFromMap("MenuSettingPageLogInfo", map, "srcgroupid", this.srcgroupid);
            if (srcgroupid != null) {
                this.srcgroupid(srcgroupid);
            }

            Integer srcrowid = extractIntValueFromMap("MenuSettingPageLogInfo", map, "srcrowid", this.srcrowid);
            if (srcrowid != null) {
                this.srcrowid(srcrowid);
            }

            String srctabid = extractStringValueFromMap("MenuSettingPageLogInfo", map, "srctabid", this.srctabid);
            if (srctabid != null) {
                this.srctabid(srctabid);
            }

            String subscriberid = extractStringValueFromMap("MenuSettingPageLogInfo", map, "subscriberid", this.subscriberid);
            if (subscriberid != null) {
                this.subscriberid(subscriberid);
            }

            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }

            // Returns the same builder so further setters, elementView or build can follow.
            return this;
        }

        /**
         * 对于View导航类事件，设定View、View ID及扩展信息
         */
        public Builder elementView(View view, String viewId, Map<String, String> map) {
            // Sets the three view-node values together; passing null for any of them clears it,
            // and the map reference is stored, not copied.
            this.elementView = view;
            this.elementId = viewId;
            this.extendViewMap = map;
            return this;
        }

        @Override
        public MenuSettingPageLogInfo build() {
            // Builder.this is this builder; the constructor reads its fields directly, so nothing
            // is validated and unset fields stay null in the record.
            return new MenuSettingPageLogInfo(Builder.this);
        }
    }

}
