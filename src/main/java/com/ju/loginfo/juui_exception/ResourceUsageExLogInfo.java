/*
 * Models one log event for the datareportV2 reporting library as an AbsLogInfo subclass with
 * constant event metadata and eight optional string fields. Values enter only through the nested
 * Builder, either by direct setter calls or by extraObjMethod reading them out of a Map or an
 * IConverter result. build() hands the Builder to a private constructor that copies the values
 * across. When reported, convert() extends the base map with the event type action, the
 * iscontainspage flag and whichever optional fields are non-null.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 事件代码: 000998
 *
 */
public class ResourceUsageExLogInfo extends AbsLogInfo {

    /**
     * The map starts as whatever super.convert() returns; the puts that follow add to it and take
     * precedence over base entries with the same key.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Because withViewNodeInfo() is hard-wired to false, this entry is always "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null checks keep unset fields out of the map entirely; for example, a Builder that only
        // set packagename contributes just that one optional key.
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (operationname != null) {
            map.put("operationname", operationname);
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        return map;
    }

    /**
     * 获取appKey
     * @return appKey
     */
    @Override
    public final String getAppKey() {
        // The key is fetched from the LogReporter singleton each time it is asked for, not cached
        // on the object.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * 获取appDevVersion
     * @return appDevVersion
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * 获取eventCode
     * @return eventCode
     */
    @Override
    public final String getEventCode() {
        // Constant and final, so the code cannot vary per instance or be changed by a subclass.
        return "000998";
    }

    /**
     * 获取eventTypeAction
     * @return eventTypeAction
     */
    @Override
    public final int getEventTypeAction() {
        // The same number is what convert() stores as eventtypeaction.
        return 6;
    }

    /**
     * 获取logStamp
     * @return logStamp
     */
    @Override
    public final int getLogStamp() {
        // A constant, independent of any Builder input.
        return 63;
    }

    /**
     * 获取version
     * @return version
     */
    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * 获取withViewNodeInfo
     * @return withViewNodeInfo
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Null unless the Builder set it; convert() omits it while null.
     */
    private String apkkey;

    /**
     * component 组件信息-版本号
     */
    private String component;

    /**
     * distributeid distributeId
     */
    private String distributeid;

    /**
     * exceptionmessage 异常信息
     */
    private String exceptionmessage;

    /**
     * extramessage 额外信息自由发挥。
     */
    private String extramessage;

    /**
     * Treated like the other optional strings in the constructor, convert() and extraObjMethod,
     * although it has no doc comment.
     */
    private String operationname;

    /**
     * packagename 包名
     */
    private String packagename;

    /**
     * productcode 产品标识
     */
    private String productcode;

    /**
     * Reachable only from Builder.build(). Field values are copied at construction, so modifying
     * the Builder afterwards does not affect an already built object.
     */
    private ResourceUsageExLogInfo(Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        // These two targets are inherited from AbsLogInfo. The map is assigned by reference, so
        // later edits to the map passed to extendedMap() show up in this object too.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Holds pending values until build(). Each setter returns the same Builder so calls chain, and
     * the last value set for a field is the one used.
     */
    public static class Builder implements IBuilder<ResourceUsageExLogInfo> {
        private String apkkey;

        private String component;

        private String distributeid;

        private String exceptionmessage;

        private String extramessage;

        private String operationname;

        private String packagename;

        private String productcode;

        /**
         * Only extendedMap() assigns this; map input given to extraObjMethod does not reach it.
         */
        private Map<String, String> extendedMap;

        private String addition;

        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        /**
         * component
         * @param component 组件信息-版本号
         * @return Builder
         */
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        /**
         * distributeid
         * @param distributeid distributeId
         * @return Builder
         */
        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        /**
         * exceptionmessage
         * @param exceptionmessage 异常信息
         * @return Builder
         */
        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        /**
         * extramessage
         * @param extramessage 额外信息自由发挥。
         * @return Builder
         */
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        /**
         * packagename
         * @param packagename 包名
         * @return Builder
         */
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        /**
         * productcode
         * @param productcode 产品标识
         * @return Builder
         */
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        /**
         * extendedMap
         * @param extendedMap 扩展信息
         * @return Builder
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * addition
         * @param addition 自定义内容
         * @return Builder
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields from a Map or an IConverter's converted Map
         * @param extraObj extra Obj
         * @return Builder
         */
        public Builder extraObjMethod(Object extraObj) {
            // A null argument is ignored, and the builder is returned as is.
            if (extraObj == null) {
                return this;
            }
            Map<String, String> assignedPamam = null;
            // The IConverter branch is checked before the Map branch. A converter whose convert()
            // result is not a Map therefore fills nothing, even if the converter object is itself
            // a Map.
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if (obj instanceof Map) {
                    // Unchecked cast; non-String entries are not rejected here.
                    assignedPamam = (Map<String, String>) obj;
                }
            } else if (extraObj instanceof Map) {
                assignedPamam = (Map<String, String>) extraObj;
            }
            // Neither a usable converter result nor a Map was found, so no field is touched.
            if (assignedPamam == null) {
                return this;
            }
            String tmpStr;
            // The current field value is passed in with each key. Only a non-null result is
            // applied through the matching setter, so keys that yield null leave earlier values in
            // place, and setters called later still override anything taken from the map.
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "apkkey", apkkey);
            if (tmpStr != null) {
                apkkey(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "component", component);
            if (tmpStr != null) {
                component(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "distributeid", distributeid);
            if (tmpStr != null) {
                distributeid(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "exceptionmessage", exceptionmessage);
            if (tmpStr != null) {
                exceptionmessage(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "extramessage", extramessage);
            if (tmpStr != null) {
                extramessage(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "operationname", operationname);
            if (tmpStr != null) {
                operationname(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "packagename", packagename);
            if (tmpStr != null) {
                packagename(tmpStr);
            }
            tmpStr = extractStringValueFromMap("ResourceUsageExLogInfo", assignedPamam, "productcode", productcode);
            if (tmpStr != null) {
                productcode(tmpStr);
            }
            tmpStr = extractStringValueFromMap(getClass().getSimpleName(), assignedPamam, "addition", addition);
            if (tmpStr != null) {
                addition(tmpStr);
            }
            return this;
        }

        /**
         * build
         * @return ResourceUsageExLogInfo
         */
        @Override
        public ResourceUsageExLogInfo build() {
            // Each call creates a separate instance from the Builder's present state; the Builder
            // can be reused afterwards.
            return new ResourceUsageExLogInfo(this);
        }

    }

}
