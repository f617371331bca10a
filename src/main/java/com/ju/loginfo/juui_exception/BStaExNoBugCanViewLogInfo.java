/*
 * Holds one report record for event 081003, version 0.1, and converts it into a flat string map
 * for the datareportV2 reporting library. A Builder collects the eight string fields, either
 * through chained setters or through extraObjMethod. extraObjMethod reads the same keys from a
 * Map, or from the Map an IConverter returns. build copies those values into a new record that
 * cannot be changed through setters. The record's metadata is fixed by final overrides, and
 * convert merges the action and page flags plus each non-null field into the superclass's map.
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
 *  事件码： 081003
 *
 * Version - 0.1
 */


public class BStaExNoBugCanViewLogInfo extends AbsLogInfo {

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
     * Each builder value is copied once, so builder changes made after build do not reach this
     * record. The one exception is extendedMap, whose Map is shared by reference. extendedMap and
     * addition are fields inherited from AbsLogInfo.
     */
    private BStaExNoBugCanViewLogInfo(Builder builder) {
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
     * These final methods return constants: no view node info, stamp 63, action 6, event code
     * 081003, version 0.1 and dev version 0.0.10. No subclass can override them, and convert reads
     * the action and the view-node flag back.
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
        return "081003";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * The key is looked up on every call by asking the LogReporter singleton to resolve the fixed
     * string. It therefore reflects LogReporter's configuration at call time.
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
     * Extends the map returned by super.convert. Since Map.put overwrites, any key that appears
     * below wins over a value the superclass already put under it.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> info = super.convert();
        // The int action 6 is stored as the string "6" through LogStringUtils.intToStr, because
        // the map is string-valued.
        info.put( "eventtypeaction", LogStringUtils.intToStr( getEventTypeAction() ) );
        // withViewNodeInfo always returns false, so this entry is always "0".
        info.put( "iscontainspage", withViewNodeInfo() ? "1" : "0"  );
        // Null fields get no entry rather than a null value, so fields the builder never set are
        // simply missing from the map. An empty string still counts as set.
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
     *  Builder for BStaExNoBugCanViewLogInfo
     */
    public static class Builder implements IBuilder<BStaExNoBugCanViewLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;

        /**
         * These map onto the inherited fields of the same name. extraObjMethod reads addition but
         * never extendedMap, so only the setter can supply the Map.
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
            // Every setter replaces the stored value, takes null to clear it, and returns this
            // builder so calls can be chained.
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
         * Holds on to the caller's Map instance, so whatever the caller changes in it later is
         * visible to the built record.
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
            // The converter's output counts only when it is a Map. A null or any other result
            // makes the method return without changing a field.
            if (infoObjVal instanceof IConverter) {
                IConverter converter = (IConverter) infoObjVal;
                Object objAfterConverter = converter.convert();
                if (objAfterConverter instanceof Map) {
                    paramMapInfoObjValStr = (Map<String, String>) objAfterConverter;
                }
            } else if (infoObjVal instanceof Map) {
                paramMapInfoObjValStr = (Map) infoObjVal;
            }
            // A source of any other type, for example a List, or an IConverter with a non-Map
            // result, ends here with the builder untouched.
            if (paramMapInfoObjValStr == null) {
                return Builder.this;
            }

            //  变量公共信息
            String tmpStrVal;

            //   记录变量的信息 apkkey
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "apkkey", this.apkkey);
            // Each lookup hands the inherited extractStringValueFromMap the class name, the source
            // map, the key and the field's current value. A non-null return is stored through the
            // setter, and a null return keeps the earlier value.
            if (null != tmpStrVal) {
                this.apkkey(tmpStrVal);
            }

            //   记录变量的信息 component
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "component", this.component);
            if (null != tmpStrVal) {
                this.component(tmpStrVal);
            }

            //   记录变量的信息 distributeid
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "distributeid", this.distributeid);
            if (null != tmpStrVal) {
                this.distributeid(tmpStrVal);
            }

            //   记录变量的信息 exceptionmessage
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "exceptionmessage", this.exceptionmessage);
            if (null != tmpStrVal) {
                this.exceptionmessage(tmpStrVal);
            }

            //   记录变量的信息 extramessage
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "extramessage", this.extramessage);
            if (null != tmpStrVal) {
                this.extramessage(tmpStrVal);
            }

            //   记录变量的信息 operationname
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "operationname", this.operationname);
            if (null != tmpStrVal) {
                this.operationname(tmpStrVal);
            }

            //   记录变量的信息 packagename
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "packagename", this.packagename);
            if (null != tmpStrVal) {
                this.packagename(tmpStrVal);
            }

            //   记录变量的信息 productcode
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap("BStaExNoBugCanViewLogInfo", paramMapInfoObjValStr, "productcode", this.productcode);
            if (null != tmpStrVal) {
                this.productcode(tmpStrVal);
            }

            //   记录公共信息 在框架外部的自定义的属性 addition
            tmpStrVal =  BStaExNoBugCanViewLogInfo.extractStringValueFromMap(getClass().getSimpleName(), paramMapInfoObjValStr, "addition", this.addition);
            // This call uses the builder's runtime simple name ("Builder" for this class) where
            // the calls above use the outer class name. The null check works the same way.
            if (null != tmpStrVal) {
                this.addition(tmpStrVal);
            }

            // Because it returns this builder, extraObjMethod can appear inside a setter chain,
            // and any setter called later overrides the value it read.
            return Builder.this;
        }

        /**
         * Builds a new record from the values held right now, so the same builder can produce
         * several records, changed by setter calls in between.
         */
        @Override
        public BStaExNoBugCanViewLogInfo build() {
            return new BStaExNoBugCanViewLogInfo(Builder.this);
        }

    }
}
