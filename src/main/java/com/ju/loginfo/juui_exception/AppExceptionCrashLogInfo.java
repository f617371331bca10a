/*
 * Represents an app crash as a report record with event code 000999 and converts it to a flat
 * string map for the datareportV2 library. Values enter a Builder through chained setters or
 * through extraObjMethod, which reads them from a Map or from what an IConverter returns; build()
 * then passes the builder to the private constructor, which copies them into the record. convert()
 * extends the base class map with the event type, the page flag and each non-null field. Apart
 * from getAppKey, which asks the LogReporter singleton, the overridden getters return fixed
 * values.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 *  APP崩溃的信息类
 */
public class AppExceptionCrashLogInfo extends AbsLogInfo {
    /**
     * All eight fields are optional strings; convert() skips the null ones instead of writing
     * empty entries.
     */
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;
    // Constructor
    private AppExceptionCrashLogInfo(Builder builder) {
        // Only Builder.build() can call this private constructor; values are copied here, so later
        // builder edits leave this record unchanged.
        super();
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        // The inherited extendedMap keeps a reference to the caller's map rather than a copy, so
        // changes to that map after build show through.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    /**
     * 转换成Map
     * @see com.ju.lib.datareportV2.loginfo.AbsLogInfo#convert()
     */
    @Override
    public final Map<String, String> convert() {
        // The base map comes first, and keys put below replace any base entry with the same name.
        Map<String,String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Fixed at "0" here, because withViewNodeInfo always returns false.
        map.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // Null fields add no key; for example, setting only packagename and productcode yields two
        // entries from this block.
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
     * A mutable, unsynchronized value holder; reusing it is allowed, and each build() yields an
     * independent record.
     */
    public static class Builder implements IBuilder<AppExceptionCrashLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage; 
        private String operationname;
        private String packagename;
        private String productcode;

        /**
         * Only the extendedMap setter writes this; extraObjMethod leaves it alone.
         */
        private Map<String, String> extendedMap;
        private String addition;

        // Setter
        public Builder apkkey(String apkkey) {
            // Every setter replaces the stored value, null included, and returns this builder, so
            // chained calls apply in order and the last one wins.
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
            // Null input returns the builder without any change.
            if (null == extraObj) {
                return this;
            }
            Map<String, String> logInfoMap = null;
            // IConverter is tested before Map, so an object implementing both is read only via
            // convert(); the unchecked cast does not confirm that the values are strings.
            if(extraObj instanceof IConverter){
                Object temp = ((IConverter)extraObj).convert();
                if(temp instanceof Map){
                    logInfoMap = (Map<String, String>)temp;
            }
            }else
            if(extraObj instanceof Map){
                logInfoMap = (Map<String, String>)extraObj;
            }
            // Other input types, or a convert() result that is not a Map, leave every field as it
            // was.
            if (null == logInfoMap) {
                return this;
            }
            String tmp;
            // The lookup is given the current value as well; only a non-null result is stored, so
            // values already set survive a null result, and setters called after this method
            // replace extracted values.
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "apkkey", this.apkkey);
            if (tmp != null) {
                apkkey(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "component", this.component);
            if (tmp != null) {
                component(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "distributeid", this.distributeid);
            if (tmp != null) {
                distributeid(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "exceptionmessage", this.exceptionmessage);
            if (tmp != null) {
                exceptionmessage(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "extramessage", this.extramessage);
            if (tmp != null) {
                extramessage(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "operationname", this.operationname);
            if (tmp != null) {
                operationname(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "packagename", this.packagename);
            if (tmp != null) {
                packagename(tmp);
            }
            tmp = extractStringValueFromMap("AppExceptionCrashLogInfo", logInfoMap, "productcode", this.productcode);
            if (tmp != null) {
                productcode(tmp);
            }
            // Here the tag is the builder's runtime simple name, which is "Builder" for this
            // class, not "AppExceptionCrashLogInfo" as in the lookups above.
            tmp = extractStringValueFromMap(AppExceptionCrashLogInfo.Builder.this.getClass().getSimpleName(), logInfoMap, "addition", this.addition);
            if (tmp != null) {
                addition(tmp);
            }
            return this;
        }


        // build
        @Override
        public AppExceptionCrashLogInfo build() {
            // Every call builds a new record from whatever the builder holds at that moment.
            return new AppExceptionCrashLogInfo(this);
        }
    }
    
    // =========== get Function. ================ 
    /* 定义事件类型，固定为6 */
    @Override
    public final int getEventTypeAction() {
        // convert() uses this for the eventtypeaction entry.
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
        // Looked up through the LogReporter singleton on each call, so the result depends on its
        // state at that time.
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
        // The event code is the one getter value that differs from AcBugExReqRightLogInfo and
        // ActivityNotFoundExLogInfo.
        return "000999";
    }
    /* 该日志是否包含视图节点信息 */
    @Override
    public final boolean withViewNodeInfo() {
    	// convert() reads this to fill the iscontainspage entry.
    	return false;
    }
}
