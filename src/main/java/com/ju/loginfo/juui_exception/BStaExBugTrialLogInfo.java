/*
 * Holds one report record for event 081001, version 0.1, and flattens it into a string map for the
 * datareportV2 reporting library. The record's fields can be filled one at a time through the
 * Builder's chained setters. They can also be filled in bulk through extraObjMethod, which accepts
 * a Map or an IConverter whose result is a Map. build copies the builder's current values into a
 * new record that has no setters. convert adds the fixed action and page flags and every non-null
 * field on top of the map that AbsLogInfo produces.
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
 *  事件码： 081001
 *
 * Version - 0.1
 */


public class BStaExBugTrialLogInfo extends AbsLogInfo {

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
     * Takes a one-time copy of each builder value, so changing the builder afterwards leaves this
     * record alone. The exception is extendedMap: its reference is shared, so the record and the
     * builder point to the same Map. extendedMap and addition come from AbsLogInfo.
     */
    private BStaExBugTrialLogInfo(Builder builder) {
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
     * The overrides below are final and return constants: no view node info, stamp 63, action 6,
     * event code 081001, version 0.1 and dev version 0.0.10. convert reuses the action and the
     * view-node flag.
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
        return "081001";
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * Nothing is cached here. Every call has the LogReporter singleton resolve the key from the
     * fixed string, so the answer follows LogReporter's current setup.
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
     * Builds on super.convert's map. Because Map.put overwrites, any key below that the superclass
     * had already set now carries this class's value.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> info = super.convert();
        // intToStr turns the action 6 into "6", since the map accepts only strings.
        info.put( "eventtypeaction", LogStringUtils.intToStr( getEventTypeAction() ) );
        // With withViewNodeInfo fixed at false, iscontainspage is always "0".
        info.put( "iscontainspage", withViewNodeInfo() ? "1" : "0"  );
        // A null field produces no entry at all, rather than an entry with a null value. An empty
        // string is not null and is still put.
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
     *  Builder for BStaExBugTrialLogInfo
     */
    public static class Builder implements IBuilder<BStaExBugTrialLogInfo> {
        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String operationname;
        private String packagename;
        private String productcode;

        /**
         * These fill the inherited fields of the same name. extraObjMethod can set addition, while
         * extendedMap is set only by its own setter.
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
            // Each setter replaces the stored value, accepts null to clear it, and returns this
            // builder for chaining.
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
         * Stores the given Map without copying it, so later edits by the caller show up in the
         * built record.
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
            // Only a Map result from convert is used. A null or non-Map result leaves every field
            // as it was.
            if (infoObjVal instanceof IConverter) {
                IConverter converter = (IConverter) infoObjVal;
                Object objAfterConverter = converter.convert();
                if (objAfterConverter instanceof Map) {
                    paramMapInfoObjValStr = (Map<String, String>) objAfterConverter;
                }
            } else if (infoObjVal instanceof Map) {
                paramMapInfoObjValStr = (Map) infoObjVal;
            }
            // Reached for a source that is neither a Map nor an IConverter returning a Map, such
            // as an Integer. Nothing changes.
            if (paramMapInfoObjValStr == null) {
                return Builder.this;
            }

            //  变量公共信息
            String tmpStrVal;

            //   记录变量的信息 apkkey
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "apkkey", this.apkkey);
            // The inherited extractStringValueFromMap receives the class name, the map, the key
            // and the current value. When its result is non-null, the setter stores it. When it is
            // null, the earlier value stays.
            if (null != tmpStrVal) {
                this.apkkey(tmpStrVal);
            }

            //   记录变量的信息 component
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "component", this.component);
            if (null != tmpStrVal) {
                this.component(tmpStrVal);
            }

            //   记录变量的信息 distributeid
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "distributeid", this.distributeid);
            if (null != tmpStrVal) {
                this.distributeid(tmpStrVal);
            }

            //   记录变量的信息 exceptionmessage
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "exceptionmessage", this.exceptionmessage);
            if (null != tmpStrVal) {
                this.exceptionmessage(tmpStrVal);
            }

            //   记录变量的信息 extramessage
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "extramessage", this.extramessage);
            if (null != tmpStrVal) {
                this.extramessage(tmpStrVal);
            }

            //   记录变量的信息 operationname
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "operationname", this.operationname);
            if (null != tmpStrVal) {
                this.operationname(tmpStrVal);
            }

            //   记录变量的信息 packagename
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "packagename", this.packagename);
            if (null != tmpStrVal) {
                this.packagename(tmpStrVal);
            }

            //   记录变量的信息 productcode
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap("BStaExBugTrialLogInfo", paramMapInfoObjValStr, "productcode", this.productcode);
            if (null != tmpStrVal) {
                this.productcode(tmpStrVal);
            }

            //   记录公共信息 在框架外部的自定义的属性 addition
            tmpStrVal =  BStaExBugTrialLogInfo.extractStringValueFromMap(getClass().getSimpleName(), paramMapInfoObjValStr, "addition", this.addition);
            if (null != tmpStrVal) {
                this.addition(tmpStrVal);
            }

            // Returning this builder keeps extraObjMethod usable mid-chain, and setters called
            // afterwards take precedence over what it read.
            return Builder.this;
        }

        /**
         * Every call makes a fresh record from the builder's present values, so the builder can be
         * reused to produce more than one record.
         */
        @Override
        public BStaExBugTrialLogInfo build() {
            return new BStaExBugTrialLogInfo(Builder.this);
        }

    }
}
