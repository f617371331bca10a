/*
 * Builds a single report record for a failed gift-package data fetch and turns it into the string
 * map that the reporting library sends. Values flow from a Builder, filled by chained setters or
 * by extraObjMethod from a map or IConverter source, through build into the private constructor.
 * convert later merges them with AbsLogInfo's map. Event code 065001, type action 6, log stamp 63,
 * version "0.1" and dev version "0.0.10" are fixed by final getters. iscontainspage is therefore
 * always "0".
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 获取礼包数据失败日志
 */
public class GDPgGetGiftDetailFailLogInfo extends AbsLogInfo{

    /**
     * 业务线apk名
     */
    private String apkkey;

    /**
     * Component
     */
    private String component;

    /**
     * 分发id
     */
    private String distributeid;

    /**
     * 异常信息
     */
    private String exceptionmessage;

    /**
     * 异常信息拓展字段
     */
    private String extramessage;

    /**
     * 操作名字
     */
    private String operationname;

    /**
     * PackageName
     */
    private String packagename;

    /**
     * m+jp的商品码
     */
    private String productcode;

    /**
     * The constructor is private, so instances exist only through Builder.build. Later changes to
     * the builder do not reach a record that has already been built.
     */
    private GDPgGetGiftDetailFailLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        
        // Fills inherited fields. extendedMap refers to the same map object the builder was given.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * The fixed keys are added after super.convert, so they override any same key in the base map.
     * Each of the eight fields is written only when it is non-null. A record built with
     * exceptionmessage and operationname only therefore adds those two keys and leaves out the
     * other six.
     */
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // With getEventTypeAction fixed at 6, this stores LogStringUtils.intToStr's text for 6.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));

        if (null != this.apkkey) {
            map.put("apkkey", this.apkkey);
        }

        if (null != this.component) {
            map.put("component", this.component);
        }

        if (null != this.distributeid) {
            map.put("distributeid", this.distributeid);
        }

        if (null != this.exceptionmessage) {
            map.put("exceptionmessage", this.exceptionmessage);
        }

        if (null != this.extramessage) {
            map.put("extramessage", this.extramessage);
        }

        if (null != this.operationname) {
            map.put("operationname", this.operationname);
        }

        if (null != this.packagename) {
            map.put("packagename", this.packagename);
        }

        if (null != this.productcode) {
            map.put("productcode", this.productcode);
        }

        return map;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * The app key is the value that the LogReporter singleton's getFinalAppKey returns for this
     * constant.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * This code and the class name literals in the builder are all that set this type apart from
     * GADePgRelateAppExLogInfo and GADownloadUpdateFailLogInfo. Their version, app key argument,
     * type action and log stamp match.
     */
    @Override
    public final String getEventCode() {
        return "065001";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    /**
     * Setters overwrite the field each time and return this. A null argument clears the field,
     * which convert then skips.
     */
    public static class Builder implements IBuilder<GDPgGetGiftDetailFailLogInfo> {
        /**
         * 业务线apk名
         */
        private String apkkey;

        /**
         * Component
         */
        private String component;

        /**
         * 分发id
         */
        private String distributeid;

        /**
         * 异常信息
         */
        private String exceptionmessage;

        /**
         * 异常信息拓展字段
         */
        private String extramessage;

        /**
         * 操作名字
         */
        private String operationname;

        /**
         * PackageName
         */
        private String packagename;

        /**
         * m+jp的商品码
         */
        private String productcode;
        
        /**
         * Passed through to the record as is. extraObjMethod does not touch it.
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
         * A null source returns at once. An IConverter is tried before a Map, so an object that is
         * both is read through convert. A convert result that is not a Map, or any other object
         * type, leaves the builder unchanged. The map cast is unchecked.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;

            if (extraObj instanceof IConverter) {
                Object objTmp = ((IConverter) extraObj).convert();
                if (objTmp instanceof Map) {
                    map = (Map<String, String>)objTmp;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>)extraObj;
            }

            if (map == null) {
                return this;
            }
            // Each lookup receives the builder's current value as its last argument. A non-null
            // result overwrites the field through its setter, and a null one keeps the prior
            // value. For example, with productcode already "p1", a lookup returning null leaves
            // "p1", while one returning "p2" replaces it.
            Object tmpObj = null;
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "apkkey", this.apkkey);
            if (null != tmpObj) {
                this.apkkey((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "component", this.component);
            if (null != tmpObj) {
                this.component((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "distributeid", this.distributeid);
            if (null != tmpObj) {
                this.distributeid((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "exceptionmessage", this.exceptionmessage);
            if (null != tmpObj) {
                this.exceptionmessage((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "extramessage", this.extramessage);
            if (null != tmpObj) {
                this.extramessage((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "operationname", this.operationname);
            if (null != tmpObj) {
                this.operationname((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "packagename", this.packagename);
            if (null != tmpObj) {
                this.packagename((String)tmpObj);
            }
            tmpObj = extractStringValueFromMap("GDPgGetGiftDetailFailLogInfo",map, "productcode", this.productcode);
            if (null != tmpObj) {
                this.productcode((String)tmpObj);
            }

            // addition is read last, with the builder's simple class name as label instead of the
            // literal used for the eight fields above.
            tmpObj = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (null != tmpObj) {
                this.addition((String)tmpObj);
            }
            return this;
        }

        /**
         * Each call returns a new record holding the builder's values at that moment.
         */
        public GDPgGetGiftDetailFailLogInfo build() {
            return new GDPgGetGiftDetailFailLogInfo(this);
        }
    }
}
