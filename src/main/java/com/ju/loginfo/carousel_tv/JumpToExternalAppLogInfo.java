/*
 * Builds one report record for the event of jumping from this app into another app, and flattens
 * it into a string map for reporting. Callers fill a Builder, either field by field or in bulk
 * with extraObjMethod from a Map or an IConverter. build() then copies the builder's values into a
 * new record through the private constructor. convert() adds the set fields to the map from the
 * superclass. The final getters supply fixed metadata for every instance of this event.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 进入外部应用
 */
public class JumpToExternalAppLogInfo extends AbsLogInfo {

    private String apiversion;     //接口的版本号
    private String customerid;     //设备的用户类型
    private Long eventtime;        //事件的发生时间（毫秒数）
    private Integer isall;         //是否需要通知所有的应用切换回调
    private String license;        //授权码
    private Integer mode;          //跳转应用的方式
    private String packagename;    //跳转应用的包名
    private String playactionuuid; //公用数据字段
    private String plugininfoversion; //插件的版本号
    private String sessionid;      //公用数据字段
    private String srcappversioncode; //所在应用的版本号
    private String srcappversionname; //所在应用的名称
    private Long srcchannelid;         //栏目的channelid
    private Integer srccolumnid;       //栏目的columnid
    private String srceventcode;       //所在页面的EVENTCODE
    private Long srcgroupid;           //内部使用字段
    private String srcobjectid;        //所在页面的objectid
    private Long srcpictid;            //内部使用字段
    private Integer srcrowid;          //栏目的rowid
    private String srctabid;           //页面的tabid
    private String srcvendorid;        //所在页面的VendorId
    private String subscriberid;      //设备的标准机顶盒号


    /**
     * Only reachable through Builder.build(), so every instance gets its values from a builder.
     * The constructor copies each reference once; later builder changes do not reach an instance
     * that was already built.
     */
    private JumpToExternalAppLogInfo(Builder builder) {
        apiversion = builder.apiversion;
        customerid = builder.customerid;
        eventtime = builder.eventtime;
        isall = builder.isall;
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
        srcobjectid = builder.srcobjectid;
        srcpictid = builder.srcpictid;
        srcrowid = builder.srcrowid;
        srctabid = builder.srctabid;
        srcvendorid = builder.srcvendorid;
        subscriberid = builder.subscriberid;

        // extendedMap and addition are not declared in this class, so they are superclass fields
        // that this event fills from the builder. The map reference is assigned as given, so the
        // record and the builder share the same Map object.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Starts from the superclass map and adds this event's keys. A field left null is skipped, so
     * the key is absent rather than holding "null". Numeric fields are written with toString; for
     * example, an eventtime of 1500 becomes "1500".
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();

        // Both entries are written on every call, whatever the builder set; they come from the
        // final getters below, not from the fields.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns false here, so this entry is always "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each later block follows the same rule: put the key only when the field is non-null. A
        // caller who never touched a setter leaves that key out of the report.
        if (apiversion != null) {
            map.put("apiversion", apiversion);
        }
        if (customerid != null) {
            map.put("customerid", customerid);
        }
        if (eventtime != null) {
            map.put("eventtime", eventtime.toString());
        }
        if (isall != null) {
            map.put("isall", isall.toString());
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
        if (srcobjectid != null) {
            map.put("srcobjectid", srcobjectid);
        }
        if (srcpictid != null) {
            map.put("srcpictid", srcpictid.toString());
        }
        if (srcrowid != null) {
            map.put("srcrowid", srcrowid.toString());
        }
        if (srctabid != null) {
            map.put("srctabid", srctabid);
        }
        if (srcvendorid != null) {
            map.put("srcvendorid", srcvendorid);
        }
        if (subscriberid != null) {
            map.put("subscriberid", subscriberid);
        }

        // The returned map is the one super.convert() produced, with the keys above added or
        // overwritten, so a key the superclass wrote under the same name gets this class's value.
        return map;
    }

    /**
     * Every getter from here down is final and returns a fixed value, so no subclass can change
     * how this event is tagged.
     */
    @Override
    final public int getLogStamp() {
        return 9;
    }

    @Override
    final public String getVersion() {
        return VERSION;
    }

    /**
     * Does not return APPKEY directly; it passes it through the LogReporter singleton, which
     * decides the key that is actually reported.
     */
    @Override
    final public String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey(APPKEY);
    }

    @Override
    final public String getAppDevVersion() {
        return APP_DEV_VERSION;
    }

    @Override
    final public String getEventCode() {
        return EVENTCODE;
    }

    @Override
    final public int getEventTypeAction() {
        return EVENT_TYPE_ACTION;
    }

    /**
     * Returning false marks this event as carrying no view node information, which is what makes
     * the iscontainspage entry in convert() "0".
     */
    @Override
    final public boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Log Version
     */
    static final String VERSION = "2.11";

    /**
     * AppKey
     */
    static final String APPKEY = "1120130979";

    /**
     * App Dev Version
     */
    static final String APP_DEV_VERSION = "0.0.3";

    /**
     * Event Type ID
     */
    static final String EVENTCODE = "277000";

    /**
     * Event TypeAction
     */
    static final int EVENT_TYPE_ACTION = 4;

    /**
     * Gathers values before build(). Every setter returns this, so calls can be chained in any
     * order, and a later call to the same setter replaces the earlier value. Fields use boxed
     * types so that null can mean "never set", which convert() relies on.
     */
    public static class Builder implements IBuilder<JumpToExternalAppLogInfo> {
        private String apiversion;
        private String customerid;
        private Long eventtime;
        private Integer isall;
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
        private String srcobjectid;
        private Long srcpictid;
        private Integer srcrowid;
        private String srctabid;
        private String srcvendorid;
        private String subscriberid;
        /**
         * Kept apart from the event fields; it is passed to the record unchanged and is only set
         * through extendedMap() or by the caller.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        /**
         * Takes a primitive and autoboxes it. Once called, the field can no longer be set back to
         * null through the builder, so the key will always appear in convert(). The other long and
         * int setters behave the same way.
         */
        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder isall(int isall) {
            this.isall = isall;
            return this;
        }

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        public Builder srcappversioncode(String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcobjectid(String srcobjectid) {
            this.srcobjectid = srcobjectid;
            return this;
        }

        public Builder srcpictid(long srcpictid) {
            this.srcpictid = srcpictid;
            return this;
        }

        public Builder srcrowid(int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(String srctabid) {
            this.srctabid = srctabid;
            return this;
        }

        public Builder srcvendorid(String srcvendorid) {
            this.srcvendorid = srcvendorid;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        /**
         * Stores the caller's map reference without copying it, so changes the caller makes before
         * build() or afterwards are seen by the record.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Bulk-fills the builder from a loosely typed object. A null input, or one that is neither
         * a Map nor an IConverter whose convert() returns a Map, leaves the builder unchanged and
         * returns it.
         */
        public Builder extraObjMethod(Object dataObj) {
            if (dataObj == null) {
                return this;
            }
            Map<String, String> map = null;
            // An IConverter is checked first, so an object that is both a converter and a Map is
            // read through its convert() result.
            if (dataObj instanceof IConverter) {
                Object o = ((IConverter)dataObj).convert();
                if (o instanceof Map) {
                    map = (Map<String, String>) o;
                }
            } else if (dataObj instanceof Map) {
                // The cast to Map<String, String> is unchecked. Each field below is read by key
                // through a typed extract helper.
                map = (Map<String, String>) dataObj;
            }
            // Reached when the converter returned something that is not a Map, or when dataObj
            // matched neither type.
            if (map == null) {
                return this;
            }

            // Each extraction passes the class tag, the map, the key and the field's current
            // value. A result is applied through the normal setter only when it is non-null, so a
            // null result never clears a value the caller already set.
            String tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "apiversion", this.apiversion);
            if (tempStr != null) {
                apiversion(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "customerid", this.customerid);
            if (tempStr != null) {
                customerid(tempStr);
            }

            // For long and int fields, the boxed result is checked for null before it is unboxed
            // into the primitive setter, which avoids a NullPointerException on unboxing.
            Long tempLong = extractLongValueFromMap("JumpToExternalAppLogInfo", map, "eventtime", this.eventtime);
            if (tempLong != null) {
                eventtime(tempLong);
            }

            Integer tempInt = extractIntValueFromMap("JumpToExternalAppLogInfo", map, "isall", this.isall);
            if (tempInt != null) {
                isall(tempInt);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "license", this.license);
            if (tempStr != null) {
                license(tempStr);
            }

            tempInt = extractIntValueFromMap("JumpToExternalAppLogInfo", map, "mode", this.mode);
            if (tempInt != null) {
                mode(tempInt);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "packagename", this.packagename);
            if (tempStr != null) {
                packagename(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "playactionuuid", this.playactionuuid);
            if (tempStr != null) {
                playactionuuid(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "plugininfoversion", this.plugininfoversion);
            if (tempStr != null) {
                plugininfoversion(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "sessionid", this.sessionid);
            if (tempStr != null) {
                sessionid(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "srcappversioncode", this.srcappversioncode);
            if (tempStr != null) {
                srcappversioncode(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "srcappversionname", this.srcappversionname);
            if (tempStr != null) {
                srcappversionname(tempStr);
            }

            tempLong = extractLongValueFromMap("JumpToExternalAppLogInfo", map, "srcchannelid", this.srcchannelid);
            if (tempLong != null) {
                srcchannelid(tempLong);
            }

            tempInt = extractIntValueFromMap("JumpToExternalAppLogInfo", map, "srccolumnid", this.srccolumnid);
            if (tempInt != null) {
                srccolumnid(tempInt);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "srceventcode", this.srceventcode);
            if (tempStr != null) {
                srceventcode(tempStr);
            }

            tempLong = extractLongValueFromMap("JumpToExternalAppLogInfo", map, "srcgroupid", this.srcgroupid);
            if (tempLong != null) {
                srcgroupid(tempLong);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "srcobjectid", this.srcobjectid);
            if (tempStr != null) {
                srcobjectid(tempStr);
            }

            tempLong = extractLongValueFromMap("JumpToExternalAppLogInfo", map, "srcpictid", this.srcpictid);
            if (tempLong != null) {
                srcpictid(tempLong);
            }

            tempInt = extractIntValueFromMap("JumpToExternalAppLogInfo", map, "srcrowid", this.srcrowid);
            if (tempInt != null) {
                srcrowid(tempInt);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "srctabid", this.srctabid);
            if (tempStr != null) {
                srctabid(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "srcvendorid", this.srcvendorid);
            if (tempStr != null) {
                srcvendorid(tempStr);
            }

            tempStr = extractStringValueFromMap("JumpToExternalAppLogInfo", map, "subscriberid", this.subscriberid);
            if (tempStr != null) {
                subscriberid(tempStr);
            }

            // addition is read from the same map as the event fields, so a single source map can
            // also supply it. This call's first argument is this.getClass().getSimpleName()
            // instead of the literal tag used above.
            tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (tempStr != null) {
                addition(tempStr);
            }
            return this;
        }

        /**
         * Creates a new record each time it is called, from the builder's current values. It does
         * no validation, so every field may be null except where a primitive setter was called.
         */
        @Override
        public JumpToExternalAppLogInfo build() {
            return new JumpToExternalAppLogInfo(this);
        }
    }
}
