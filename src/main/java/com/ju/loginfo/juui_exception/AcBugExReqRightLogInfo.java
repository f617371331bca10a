/*
 * Builds a log record for event code 080008 and flattens it into a string map for reporting
 * through the datareportV2 library. Callers fill a Builder with chained setters, can optionally
 * pull values from a Map or an IConverter with extraObjMethod, and then call build(), which copies
 * the builder's values into a new record through the private constructor. convert() starts from
 * the base class map and adds the event type, a page flag and each non-null field. The overridden
 * getters supply fixed constants, while getAppKey asks the LogReporter singleton each time it is
 * called.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Each of the eight string fields is optional; a null one is left out of the converted map rather
 * than written as an empty value.
 */
public class AcBugExReqRightLogInfo extends AbsLogInfo {
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;
    // Constructor
    private AcBugExReqRightLogInfo(Builder builder) {
        // The constructor is private, so only the Builder creates instances; values are copied at
        // build time, so setter calls made on the builder later do not change this record.
        super();
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // extendedMap and addition are inherited from AbsLogInfo; the map is assigned by
        // reference, so later changes to the caller's map object stay visible through this record.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    /**
     * 转换成Map
     * @see com.ju.lib.datareportV2.loginfo.AbsLogInfo#convert()
     */
    @Override
    public final Map<String, String> convert() {
        // The base map is filled first, so any key written below that the base also wrote, such as
        // eventtypeaction, replaces the base value.
        Map<String,String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is fixed to false here, so iscontainspage is always "0".
        map.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // The null checks produce missing keys, not null values; for example, a record built with
        // only apkkey("k") adds just the apkkey entry among these eight.
        if (this.apkkey != null) {
            map.put("apkkey", this.apkkey);
        }
        if (this.component != null) {
            map.put("component", this.component);
        }
        if (this.distributeid != null) {
            map.put("distributeid", this.distributeid);
        }
        if (this.exceptionmessage != null) {
            map.put("exceptionmessage", this.exceptionmessage);
        }
        if (this.extramessage != null) {
            map.put("extramessage", this.extramessage);
        }
        if (this.operationname != null) {
            map.put("operationname", this.operationname);
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }
        return map;
    }

    /**
     * Mutable and unsynchronized; one builder can be reused, and each build() makes a fresh record
     * from the values it holds at that moment.
     */
    public static class Builder implements IBuilder<AcBugExReqRightLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage; 
        private String operationname;
        private String packagename;
        private String productcode;

        /**
         * extraObjMethod never fills this; only the extendedMap setter sets it.
         */
        private Map<String, String> extendedMap;
        private String addition;

        // Setter
        public Builder apkkey(String apkkey) {
            // Each setter overwrites the previous value, including with null, and returns the
            // builder for chaining, so the last call wins.
            this.apkkey = apkkey;
            return this;
        }
        public Builder component(String component) {
            this.component = component;
            return this;
        }
        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }
        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }
        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }
        
    // extend 1
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
        return this;
        }
    // extend 2
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

    // extend 4:extract property value from Object
        @SuppressWarnings("unchecked")
        public Builder extraObjMethod(Object extraObj) {
            // A null argument leaves every field unchanged.
            if (null == extraObj) {
                return this;
            }
            Map<String, String> logInfoMap = null;
            // An object that is both an IConverter and a Map takes only this branch, so its own
            // entries are ignored unless convert() returns a Map; the cast is unchecked, so values
            // are not verified as strings here.
            if(extraObj instanceof IConverter){
                Object temp = ((IConverter)extraObj).convert();
                if(temp instanceof Map){
                    logInfoMap = (Map<String, String>)temp;
            }
            }else
            if(extraObj instanceof Map){
                logInfoMap = (Map<String, String>)extraObj;
            }
            // Any other type, or a converter whose convert() result is not a Map, also leaves the
            // builder unchanged.
            if (null == logInfoMap) {
                return this;
            }
            String tmp;
            // Each lookup also receives the current field value; only a non-null result replaces
            // the field, so a null result keeps what a setter stored earlier, and setters called
            // after this method override extracted values.
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "apkkey", this.apkkey);
            if (tmp != null) {
                apkkey(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "component", this.component);
            if (tmp != null) {
                component(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "distributeid", this.distributeid);
            if (tmp != null) {
                distributeid(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "exceptionmessage", this.exceptionmessage);
            if (tmp != null) {
                exceptionmessage(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "extramessage", this.extramessage);
            if (tmp != null) {
                extramessage(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "operationname", this.operationname);
            if (tmp != null) {
                operationname(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "packagename", this.packagename);
            if (tmp != null) {
                packagename(tmp);
            }
            tmp = extractStringValueFromMap("AcBugExReqRightLogInfo", logInfoMap, "productcode", this.productcode);
            if (tmp != null) {
                productcode(tmp);
            }
            // Unlike the lookups above, the tag here is the builder's runtime simple name, which
            // is "Builder" for this class rather than "AcBugExReqRightLogInfo".
            tmp = extractStringValueFromMap(AcBugExReqRightLogInfo.Builder.this.getClass().getSimpleName(), logInfoMap, "addition", this.addition);
            if (tmp != null) {
                addition(tmp);
            }
            return this;
        }


        // build
        @Override
        public AcBugExReqRightLogInfo build() {
            // Returns a new record on every call; the builder keeps its values afterwards.
            return new AcBugExReqRightLogInfo(this);
        }
    }
    
    // =========== get Function. ================ 
    /* 定义事件类型，固定为6 */
    @Override
    public final int getEventTypeAction() {
        // convert() reads this for the eventtypeaction entry.
        return 6;
    }
    /* 当前的版本号 */
    @Override
    public final String getVersion() {
        return "0.1";
    }
    /* 日志的打印时间点标记 */
    @Override
    public final int getLogStamp() {
        return 63;
    } 
    /* 日志的应用标记 */
    @Override
    public final String getAppKey() {
        // Resolved on every call through the LogReporter singleton, so the result follows that
        // reporter's state at the time of the call.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }
    /* 应用版本号 */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }
    /* 事件代码 */
    @Override
    public final String getEventCode() {
        // Among these getters, only the event code differs between this class and
        // ActivityNotFoundExLogInfo and AppExceptionCrashLogInfo.
        return "080008";
    }
    /* 该日志是否包含视图节点信息 */
    @Override
    public final boolean withViewNodeInfo() {
    	// convert() also reads this to set the iscontainspage entry.
    	return false;
    }
}
