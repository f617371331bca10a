/*
 * Describes one exception report, with fixed event code 085004, as a map of string fields for the
 * data-report library. Callers fill a Builder through chained setters and, if they like,
 * extraObjMethod, which reads the same keys from a Map or an IConverter result. build() then
 * copies the builder's values into a new record through the private constructor. convert() takes
 * the map from AbsLogInfo.convert() and adds two flags and every non-null payload field.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Nothing here reassigns the fields after construction, so reusing the builder cannot alter a
 * record already built, except through edits to the shared extendedMap.
 */
public class EduDeGetCollectExLogInfo extends AbsLogInfo {

    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String operationname;
    private String packagename;
    private String productcode;


    /**
     * Private, so instances come only from Builder.build(). extendedMap and addition are not
     * declared in this class, so the last two lines fill fields inherited from AbsLogInfo, and the
     * map is stored by reference, not copied.
     */
    private EduDeGetCollectExLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;

    }

    @Override
    public final String getEventCode() {
        // The two sibling records in this package return 085003 and 085006 here; every other
        // constant getter is the same across the three.
        return "085004";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final String getAppKey() {
        // The literal is not returned directly: LogReporter's singleton passes it through
        // getFinalAppKey on each call, so the key sent is whatever that method returns.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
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
    public final Map<String, String> convert() {
        // The base map is filled first, so each put below overwrites any base entry that has the
        // same key.
        Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns false, so this key is always "0" for this
        // record.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A null field is skipped, so its key is either absent or keeps the base map's value. With
        // all eight fields null, only eventtypeaction and iscontainspage are added.
        String tem_;
        tem_ = apkkey;
        if (tem_ != null) {
            map.put("apkkey", tem_);
        }
        tem_ = component;
        if (tem_ != null) {
            map.put("component", tem_);
        }
        tem_ = distributeid;
        if (tem_ != null) {
            map.put("distributeid", tem_);
        }
        tem_ = exceptionmessage;
        if (tem_ != null) {
            map.put("exceptionmessage", tem_);
        }
        tem_ = extramessage;
        if (tem_ != null) {
            map.put("extramessage", tem_);
        }
        tem_ = operationname;
        if (tem_ != null) {
            map.put("operationname", tem_);
        }
        tem_ = packagename;
        if (tem_ != null) {
            map.put("packagename", tem_);
        }
        tem_ = productcode;
        if (tem_ != null) {
            map.put("productcode", tem_);
        }

        return map;
    }

    /**
     * Each setter stores its argument as given, so null clears an earlier value, and returns this
     * for chaining. The last write wins: a setter called after extraObjMethod replaces the map's
     * value, and the reverse also holds.
     */
    public static class Builder implements IBuilder<EduDeGetCollectExLogInfo> {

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
         * Accepts an IConverter or a Map. A null input, a converter result that is not a Map, or
         * any other type leaves the builder unchanged, and the builder is still returned.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            Map<String, String> map = null;
            /**************支持传入实现IConverter接口**************/
            if (extraObj instanceof IConverter) {
                // The IConverter test runs first, so an object that is both an IConverter and a
                // Map is read through convert(), not as the Map itself.
                Object coverResult = ((IConverter) extraObj).convert();
                if (coverResult instanceof Map) {
                    map = (Map<String, String>) coverResult;
                }
            } else if (extraObj instanceof Map) {   //支持传入map
                map = (Map<String, String>) extraObj;
            }
            if (map == null) {
                return this;
            }
                // Each lookup passes the record name, the map, the key and the field's current
                // value to extractStringValueFromMap, reached through the enclosing class. Only a
                // non-null result is written back, so a null result keeps the earlier value.
                String apkkeyV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"apkkey",apkkey);
                if (apkkeyV != null) {
                    apkkey(apkkeyV);
                }

                String componentV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"component",component);
                if (componentV != null) {
                    component(componentV);
                }

                String distributeidV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"distributeid",distributeid);
                if (distributeidV != null) {
                    distributeid(distributeidV);
                }

                String exceptionmessageV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"exceptionmessage",exceptionmessage);
                if (exceptionmessageV != null) {
                    exceptionmessage(exceptionmessageV);
                }

                String extramessageV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"extramessage",extramessage);
                if (extramessageV != null) {
                    extramessage(extramessageV);
                }

                String operationnameV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"operationname",operationname);
                if (operationnameV != null) {
                    operationname(operationnameV);
                }

                String packagenameV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"packagename",packagename);
                if (packagenameV != null) {
                    packagename(packagenameV);
                }

                String productcodeV = extractStringValueFromMap("EduDeGetCollectExLogInfo",map,"productcode",productcode);
                if (productcodeV != null) {
                    productcode(productcodeV);
                }

                // Unlike the lookups above, this one passes getClass().getSimpleName(), which is
                // "Builder" for an instance of this class, not the record's name.
                String additionV = extractStringValueFromMap(getClass().getSimpleName(),map,"addition",addition);
                if (additionV != null) {
                    addition(additionV);
                }

            return this;
        }
        /**
         * Each call makes a new record from the current values without checking them, so a builder
         * with nothing set yields a record whose payload fields are all null.
         */
        @Override
        public EduDeGetCollectExLogInfo build() {
            return new EduDeGetCollectExLogInfo(this);
        }
    }
}
