/*
 * Holds one report record for event 081002, version 0.1, and turns it into a flat string map for
 * the datareportV2 reporting library. A caller fills a Builder either field by field through the
 * chained setters, or in bulk through extraObjMethod, which reads the same keys from a Map or from
 * an IConverter's result. build then copies the builder's values into a new record that has no
 * setters of its own. The fixed metadata comes from final overrides, and convert lays those flags
 * and the eight string fields over the superclass's map, leaving out any field that is still null.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 *
 * 埋点定义
 *
 *  事件码： 081002
 *
 * Version - 0.1
 */


public class BStaExAuthedFailLogInfo extends AbsLogInfo {

    /**
     *  apk key
     */
    private String apkkey;

    /**
     *  操作的组件
     */
    private String component;

    /**
     *  分发的id
     */
    private String distributeid;

    /**
     *  异常统一描述
     */
    private String exceptionmessage;

    /**
     *  备注：异常的附加信息
     */
    private String extramessage;

    /**
     *  操作名称
     */
    private String operationname;

    /**
     *  包名
     */
    private String packagename;

    /**
     *  产品代码
     */
    private String productcode;

    /**
     * Copies each builder value once, so later builder calls do not change this record.
     * extendedMap, however, is assigned by reference, so the record and the builder share one Map.
     * extendedMap and addition are not declared here and are inherited from AbsLogInfo.
     */
    private BStaExAuthedFailLogInfo(Builder builder) {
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

    /**
     * These final overrides return constants: no view node info, stamp 63, action 6, event code
     * 081002, version 0.1 and dev version 0.0.10. Subclasses cannot change them, and convert reads
     * two of them back.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getEventCode() {
        return "081002";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * The app key is not stored on the record. Each call asks the LogReporter singleton to resolve
     * it from the fixed key string, so the result depends on LogReporter's state at that moment.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey( "APP_KEY_PLACEHOLDER" );
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * Starts from the superclass's map and adds this event's entries. Map.put replaces existing
     * entries, so any key below that super.convert already filled is overwritten here.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> info = super.convert();
        // The action 6 becomes the string "6" through LogStringUtils.intToStr, because the map
        // holds only strings.
        info.put( "eventtypeaction", LogStringUtils.intToStr( getEventTypeAction() ) );
        // withViewNodeInfo is always false, so iscontainspage is always "0".
        info.put( "iscontainspage", withViewNodeInfo() ? "1" : "0"  );
        // A null field is skipped rather than put with a null value, so an unset field is absent
        // from the map. An empty string is non-null and is still put.
        if (null != apkkey) {
            info.put("apkkey", apkkey);
        }
        if (null != component) {
            info.put("component", component);
        }
        if (null != distributeid) {
            info.put("distributeid", distributeid);
        }
        if (null != exceptionmessage) {
            info.put("exceptionmessage", exceptionmessage);
        }
        if (null != extramessage) {
            info.put("extramessage", extramessage);
        }
        if (null != operationname) {
            info.put("operationname", operationname);
        }
        if (null != packagename) {
            info.put("packagename", packagename);
        }
        if (null != productcode) {
            info.put("productcode", productcode);
        }

        return info;
    }

    /**
     *  Builder for BStaExAuthedFailLogInfo
     */
    public static class Builder implements IBuilder<BStaExAuthedFailLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;

        /**
         * These feed the inherited fields of the same name. extraObjMethod can fill addition but
         * never extendedMap, which only its setter sets.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         *  apk key
         *
         * @param _apkkey
         * @return
         */
        public Builder apkkey(String _apkkey) {
            // Each setter overwrites the previous value, accepts null to clear it, and returns
            // this builder so calls can be chained.
            this.apkkey = _apkkey;
            return Builder.this;
        }

        /**
         *  操作的组件
         *
         * @param _component
         * @return
         */
        public Builder component(String _component) {
            this.component = _component;
            return Builder.this;
        }

        /**
         *  分发的id
         *
         * @param _distributeid
         * @return
         */
        public Builder distributeid(String _distributeid) {
            this.distributeid = _distributeid;
            return Builder.this;
        }

        /**
         *  异常统一描述
         *
         * @param _exceptionmessage
         * @return
         */
        public Builder exceptionmessage(String _exceptionmessage) {
            this.exceptionmessage = _exceptionmessage;
            return Builder.this;
        }

        /**
         *  备注：异常的附加信息
         *
         * @param _extramessage
         * @return
         */
        public Builder extramessage(String _extramessage) {
            this.extramessage = _extramessage;
            return Builder.this;
        }

        /**
         *  操作名称
         *
         * @param _operationname
         * @return
         */
        public Builder operationname(String _operationname) {
            this.operationname = _operationname;
            return Builder.this;
        }

        /**
         *  包名
         *
         * @param _packagename
         * @return
         */
        public Builder packagename(String _packagename) {
            this.packagename = _packagename;
            return Builder.this;
        }

        /**
         *  产品代码
         *
         * @param _productcode
         * @return
         */
        public Builder productcode(String _productcode) {
            this.productcode = _productcode;
            return Builder.this;
        }

        /**
         * Keeps the caller's Map itself, so the built record also sees any later changes the
         * caller makes to that Map.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return Builder.this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return Builder.this;
        }

        /**
         * 从 IConverter 的转换结果或 Map 中读取各字段的值
         */

        public Builder extraObjMethod(Object infoObjVal) {
            if (null == infoObjVal) {
                return Builder.this;
            }
            Map<String, String> paramMapInfoObjValStr = null;
            // The converter's result is used only when it is a Map. Any other result, including
            // null, leaves the builder unchanged.
            if (infoObjVal instanceof IConverter) {
                IConverter converter = (IConverter) infoObjVal;
                Object objAfterConverter = converter.convert();
                if (objAfterConverter instanceof Map) {
                    paramMapInfoObjValStr = (Map<String, String>) objAfterConverter;
                }
            } else if (infoObjVal instanceof Map) {
                paramMapInfoObjValStr = (Map) infoObjVal;
            }
            // Reached when the source is neither a Map nor an IConverter that yields one, for
            // example a String. The builder is returned untouched.
            if (paramMapInfoObjValStr == null) {
                return Builder.this;
            }

            //  变量公共信息
            String tmpStrVal;

            //   记录变量的信息 apkkey
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "apkkey", this.apkkey);
            // Each key goes through the inherited extractStringValueFromMap with the class name,
            // the source map, the key and the current field value. A non-null result replaces the
            // field through its setter, and a null result keeps whatever was set before.
            if (null != tmpStrVal) {
                this.apkkey(tmpStrVal);
            }

            //   记录变量的信息 component
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "component", this.component);
            if (null != tmpStrVal) {
                this.component(tmpStrVal);
            }

            //   记录变量的信息 distributeid
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "distributeid", this.distributeid);
            if (null != tmpStrVal) {
                this.distributeid(tmpStrVal);
            }

            //   记录变量的信息 exceptionmessage
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "exceptionmessage", this.exceptionmessage);
            if (null != tmpStrVal) {
                this.exceptionmessage(tmpStrVal);
            }

            //   记录变量的信息 extramessage
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "extramessage", this.extramessage);
            if (null != tmpStrVal) {
                this.extramessage(tmpStrVal);
            }

            //   记录变量的信息 operationname
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "operationname", this.operationname);
            if (null != tmpStrVal) {
                this.operationname(tmpStrVal);
            }

            //   记录变量的信息 packagename
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "packagename", this.packagename);
            if (null != tmpStrVal) {
                this.packagename(tmpStrVal);
            }

            //   记录变量的信息 productcode
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap("BStaExAuthedFailLogInfo", paramMapInfoObjValStr, "productcode", this.productcode);
            if (null != tmpStrVal) {
                this.productcode(tmpStrVal);
            }

            //   记录公共信息 在框架外部的自定义的属性 addition
            tmpStrVal =  BStaExAuthedFailLogInfo.extractStringValueFromMap(getClass().getSimpleName(), paramMapInfoObjValStr, "addition", this.addition);
            // This call passes the builder's runtime simple name ("Builder" for this class)
            // instead of the outer class name. The null rule is the same.
            if (null != tmpStrVal) {
                this.addition(tmpStrVal);
            }

            // Returning the same builder lets extraObjMethod sit inside a setter chain. Setters
            // called after it override the values it read.
            return Builder.this;
        }

        /**
         * Each call creates a new record from the builder's current values, so one builder can
         * produce several records, with setter calls in between to vary them.
         */
        @Override
        public BStaExAuthedFailLogInfo build() {
            return new BStaExAuthedFailLogInfo(Builder.this);
        }

    }
}
