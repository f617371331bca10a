/*
 * Builds one push-message analytics record and flattens it into a string map for reporting.
 * Callers fill a Builder through chained setters or through extraObjMethod, then build() copies
 * every builder value into a new record. convert() starts from the superclass map, adds the event
 * action and the view-node flag, then adds each field that is non-null under a key equal to its
 * name. The final overrides give fixed identifiers for this event.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Values are set only by the constructor from a Builder, because this class declares no setters of
 * its own.
 */
public class QQMessagePushLogInfo extends AbsLogInfo {

    // 组件
    private String component;
    // 产品码
    private String productcode;
    // qq群id
    private String qqgroupid;
    // 消息id
    private String qqmsgid;
    // 消息个数
    private Integer qqpushnum;
    // 消息类型
    private Integer qqpushtype;
    // 用户包名
    private String userpkg;

    /**
     * Copies each builder field one to one, including the inherited extendedMap and addition. Map
     * references are shared, not copied, so a later change to the map passed to the builder is
     * also seen by this record.
     */
    private QQMessagePushLogInfo(Builder builder) {
        this.component = builder.component;
        this.productcode = builder.productcode;
        this.qqgroupid = builder.qqgroupid;
        this.qqmsgid = builder.qqmsgid;
        this.qqpushnum = builder.qqpushnum;
        this.qqpushtype = builder.qqpushtype;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * This and the overrides below return fixed literals and are final, so every record of this
     * event reports the same values and subclasses cannot change them.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getEventCode() {
        return "200003";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getAppKey() {
        // The literal key is passed through the reporter singleton, which decides the key that is
        // returned.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final Map<String, String> convert() {
        // Adds entries to the map that the superclass returns, so that map must accept put.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");    // 是否带有控件信息1：是 0：否
        // Each field is written only when non-null, so an unset field is left out of the map
        // instead of being sent as an empty value.
        if (this.component != null) {
            map.put("component", this.component);
        }

        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }

        if (this.qqgroupid != null) {
            map.put("qqgroupid", this.qqgroupid);
        }

        if (this.qqmsgid != null) {
            map.put("qqmsgid", this.qqmsgid);
        }

        // Numeric fields are stringified with toString, so a qqpushnum of 3 is sent as "3".
        if (this.qqpushnum != null) {
            map.put("qqpushnum", this.qqpushnum.toString());
        }

        if (this.qqpushtype != null) {
            map.put("qqpushtype", this.qqpushtype.toString());
        }

        if (this.userpkg != null) {
            map.put("userpkg", this.userpkg);
        }

        return map;
    }

    /**
     * Mutable collector with chaining setters. build() can be called more than once, and each
     * record takes the builder's values at that moment.
     */
    public static class Builder implements IBuilder<QQMessagePushLogInfo> {
        // 组件
        private String component;
        // 产品码
        private String productcode;
        // qq群id
        private String qqgroupid;
        // 消息id
        private String qqmsgid;
        // 消息个数
        private Integer qqpushnum;
        // 消息类型
        private Integer qqpushtype;
        // 用户包名
        private String userpkg;

        private Map<String, String> extendedMap;

        //可选参数，自定义字段
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder qqgroupid(String qqgroupid) {
            this.qqgroupid = qqgroupid;
            return this;
        }

        public Builder qqmsgid(String qqmsgid) {
            this.qqmsgid = qqmsgid;
            return this;
        }

        /**
         * The parameter is a primitive, so this setter can make the stored Integer non-null but
         * can never set it back to null.
         */
        public Builder qqpushnum(int qqpushnum) {
            this.qqpushnum = qqpushnum;
            return this;
        }

        public Builder qqpushtype(int qqpushtype) {
            this.qqpushtype = qqpushtype;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
         * Merges values from a Map, or from an IConverter whose convert() yields a Map. A null
         * argument, any other object or a non-map result leaves the builder unchanged.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> map = null;

            if (obj instanceof IConverter) {
                Object temp = ((IConverter) obj).convert();
                if (temp instanceof Map) {
                    map = (Map<String, String>) temp;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }

            if (map == null) {
                return this;
            }


            // Each key is looked up with the current builder value passed along. A non-null result
            // overwrites the field through its setter, and a null result keeps the existing value.
            String componentGet= extractStringValueFromMap("QQMessagePushLogInfo", map,"component",  component);
            if (componentGet != null ) {
                component(componentGet);
            }

            String productcodeGet= extractStringValueFromMap("QQMessagePushLogInfo", map,"productcode",  productcode);
            if (productcodeGet != null ) {
                productcode(productcodeGet);
            }

            String qqgroupidGet= extractStringValueFromMap("QQMessagePushLogInfo", map,"qqgroupid",  qqgroupid);
            if (qqgroupidGet != null ) {
                qqgroupid(qqgroupidGet);
            }

            String qqmsgidGet= extractStringValueFromMap("QQMessagePushLogInfo", map,"qqmsgid",  qqmsgid);
            if (qqmsgidGet != null ) {
                qqmsgid(qqmsgidGet);
            }

            // The null check is required before calling the int setter, because passing a null
            // Integer would unbox and throw NullPointerException.
            Integer qqpushnumGet= extractIntValueFromMap("QQMessagePushLogInfo", map,"qqpushnum",  qqpushnum);
            if (qqpushnumGet != null ) {
                qqpushnum(qqpushnumGet);
            }

            Integer qqpushtypeGet= extractIntValueFromMap("QQMessagePushLogInfo", map,"qqpushtype",  qqpushtype);
            if (qqpushtypeGet != null ) {
                qqpushtype(qqpushtypeGet);
            }

            String userpkgGet= extractStringValueFromMap("QQMessagePushLogInfo", map,"userpkg",  userpkg);
            if (userpkgGet != null ) {
                userpkg(userpkgGet);
            }

            // addition is read last under the key "addition". Its first argument is the builder's
            // runtime simple class name instead of the literal used above.
            String additionGet= extractStringValueFromMap(getClass().getSimpleName(),map,"addition",addition);
            if (additionGet != null) {
                addition(additionGet);
            }
            return this;
        }

        @Override
        public QQMessagePushLogInfo build() {
            // Each call creates a new record from the builder's current state.
            return new QQMessagePushLogInfo(this);
        }
    }
}
