/*
 * Builds a single-title paid video playback event as a datareportV2 log entry. Values go into a
 * Builder, either one setter at a time or in bulk through extraObjMethod from a Map or an
 * IConverter, and build copies them into an immutable instance. Constant final getters identify
 * the event, and convert adds the seven report fields that are non-null to the base map from
 * AbsLogInfo.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 视频单片付费播放
 */
public class VideoSinglePayLogInfo extends AbsLogInfo {

    /**
     * Null fields are skipped by convert, so an unset field produces no key rather than a null
     * entry.
     */
    private final String apkkey;
    private final String component;
    private final String distributeid;
    private final String exceptionmessage;
    private final String operationname;
    private final String packagename;
    private final String productcode;

    /**
     * Also fills the inherited extendedMap and addition. The map is shared by reference with
     * whatever the builder was given.
     */
    private VideoSinglePayLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Setters overwrite unconditionally, including with null, and return the builder so calls can
     * be chained.
     */
    public static class Builder implements IBuilder<VideoSinglePayLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String operationname;
        private String packagename;
        private String productcode;
        /**
         * Set only through its own setter; the bulk map import ignores it.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apkkey(String apkkey) {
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Accepts a Map directly, or an IConverter whose convert output is a Map. Anything else,
         * including null, returns the builder untouched.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, String> map = null;
            // An IConverter is always handled by this branch, even if it also implements Map, so a
            // non-Map conversion result ends the import with no fields changed.
            if (obj instanceof IConverter) {
                Object converted = ((IConverter) obj).convert();
                if (converted instanceof Map) {
                    map = (Map<String, String>) converted;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }

            if(null == map){
                return this;
            }

            // For every key, a non-null result from extractStringValueFromMap replaces the field,
            // and a null result leaves the earlier value in place. The current value is passed in
            // alongside the key.
            String logInfoName = "VideoSinglePayLogInfo";
            String tmp = null;
            tmp = extractStringValueFromMap(logInfoName, map, "apkkey", apkkey);
            if (tmp != null) {
                apkkey(tmp);
            }
            tmp = extractStringValueFromMap(logInfoName, map, "component", component);
            if (tmp != null) {
                component(tmp);
            }
            tmp = extractStringValueFromMap(logInfoName, map, "distributeid", distributeid);
            if (tmp != null) {
                distributeid(tmp);
            }
            tmp = extractStringValueFromMap(logInfoName, map, "exceptionmessage", exceptionmessage);
            if (tmp != null) {
                exceptionmessage(tmp);
            }
            tmp = extractStringValueFromMap(logInfoName, map, "operationname", operationname);
            if (tmp != null) {
                operationname(tmp);
            }
            tmp = extractStringValueFromMap(logInfoName, map, "packagename", packagename);
            if (tmp != null) {
                packagename(tmp);
            }
            tmp = extractStringValueFromMap(logInfoName, map, "productcode", productcode);
            if (tmp != null) {
                productcode(tmp);
            }
            // The name passed here comes from getClass().getSimpleName() on the builder, not from
            // logInfoName as for the other keys.
            tmp = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
            if (tmp != null) {
                addition(tmp);
            }
            return this;
        }

        /**
         * Reads the builder without resetting it, so the same builder can produce several
         * instances.
         */
        @Override
        public VideoSinglePayLogInfo build() {
            return new VideoSinglePayLogInfo(this);
        }
    }

    /**
     * Every value below is a final constant, so subclasses cannot change them and builder input
     * never affects them.
     */
    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppKey() {

        // LogReporter's singleton resolves the reported app key from this literal.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {

        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // A string rather than a number, so the leading zeros are preserved.
        return "086003";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Base entries come first, then eventtypeaction from intToStr of 6, iscontainspage "0" because
     * withViewNodeInfo is false, then each non-null field. A later put wins over any equal key
     * from the base map. With only operationname set, the output gains eventtypeaction,
     * iscontainspage and operationname and nothing for the other six fields.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        String str = null;
        str = this.apkkey;
        if (null != str) {
            map.put("apkkey", str);
        }
        str = this.component;
        if (null != str) {
            map.put("component", str);
        }
        str = this.distributeid;
        if (null != str) {
            map.put("distributeid", str);
        }
        str = this.exceptionmessage;
        if (null != str) {
            map.put("exceptionmessage", str);
        }
        str = this.operationname;
        if (null != str) {
            map.put("operationname", str);
        }
        str = this.packagename;
        if (null != str) {
            map.put("packagename", str);
        }
        str = this.productcode;
        if (null != str) {
            map.put("productcode", str);
        }
        return map;
    }
}
