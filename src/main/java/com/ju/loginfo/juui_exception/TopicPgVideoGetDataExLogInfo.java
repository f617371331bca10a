/*
 * Produces an exception log record whose fields are final strings and converts it into a flat
 * string map for reporting with the datareportV2 library. The nested Builder gathers values
 * through chained setters or pulls them from an IConverter or Map in extraObjMethod; build() then
 * snapshots them into a record. convert() extends the base class map with two derived entries and
 * with each field that is set. Event code, versions, log stamp, event type action and the
 * view-node flag are constants from final overrides, so they cannot be altered by subclassing.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 专题页视频接口数据异常
 */
public class TopicPgVideoGetDataExLogInfo extends AbsLogInfo {

    /**
     * Each is null unless the builder set it, and convert() leaves out any null one.
     */
    private final String apkkey;
    private final String component;
    private final String distributeid;
    private final String exceptionmessage;
    private final String extramessage;
    private final String operationname;
    private final String packagename;
    private final String productcode;

    /**
     * Reachable only from build(). The Strings are copied at build time, but extendedMap is the
     * same map object the builder holds, so changes to that map are visible from both.
     */
    private TopicPgVideoGetDataExLogInfo(Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        extramessage = builder.extramessage;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Later puts replace any entry with the same key that the base class map already holds.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is fixed to false here, so the value written is always "0".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Skipping nulls means an unset field is absent from the map instead of mapped to null.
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

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        // This event code is what sets the record apart from the sibling classes in this package,
        // whose codes are 060051 and 060061.
        return "060041";
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getAppKey() {
        // Fetched from the LogReporter singleton on each call instead of being stored in the
        // record.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * Accumulates values for build(); setters store whatever they are given, including null, which
     * clears the field, and return this so calls can be chained.
     */
    public static class Builder implements IBuilder<TopicPgVideoGetDataExLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;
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

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从IConverter或Map中提取字段值并填充
         *
         * @param extraObj IConverter或Map
         * @return 当前Builder
         */
        public Builder extraObjMethod(Object extraObj) {
            // With a null source there is nothing to read, so the builder is returned as it is.
            if (extraObj == null) {
                return this;
            }
            Map extraMap = null;
            // Because IConverter is checked before Map, an object that is both goes through
            // convert(); if that result is not a Map, extraMap stays null and the method returns.
            if (extraObj instanceof IConverter) {
                Object o = ((IConverter) extraObj).convert();
                if (o instanceof Map) {
                    extraMap = (Map) o;
                }
            } else if (extraObj instanceof Map) {
                // Raw, unchecked cast; entry types are not verified at this point.
                extraMap = (Map) extraObj;
            }
            // 若不能转换为Map，返回
            if (extraMap == null) {
                return this;
            }
            // The current value goes in as the last argument and only a non-null result is
            // applied, so bulk filling never clears an existing field and never sets extendedMap.
            String _apkkey = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "apkkey", apkkey);
            if (_apkkey != null) {
                apkkey(_apkkey);
            }
            String _component = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "component", component);
            if (_component != null) {
                component(_component);
            }
            String _distributeid = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "distributeid", distributeid);
            if (_distributeid != null) {
                distributeid(_distributeid);
            }
            String _exceptionmessage = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "exceptionmessage", exceptionmessage);
            if (_exceptionmessage != null) {
                exceptionmessage(_exceptionmessage);
            }
            String _extramessage = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "extramessage", extramessage);
            if (_extramessage != null) {
                extramessage(_extramessage);
            }
            String _operationname = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "operationname", operationname);
            if (_operationname != null) {
                operationname(_operationname);
            }
            String _packagename = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "packagename", packagename);
            if (_packagename != null) {
                packagename(_packagename);
            }
            String _productcode = extractStringValueFromMap("TopicPgVideoGetDataExLogInfo", extraMap, "productcode", productcode);
            if (_productcode != null) {
                productcode(_productcode);
            }
            // addition follows the same rule, but its tag is the builder's runtime simple name
            // rather than the fixed class name passed above.
            String _addtion = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", addition);
            if (_addtion != null) {
                addition(_addtion);
            }
            return this;
        }
        
        @Override
        public TopicPgVideoGetDataExLogInfo build() {
            // A new record is created on each call from whatever the builder holds at that moment,
            // so one builder may be reused.
            return new TopicPgVideoGetDataExLogInfo(this);
        }
    }
}
