/*
 * Builds the key/value record for a voice control event that has no view attached. A Builder
 * collects the optional component, object, product, package and voice-search fields, either
 * through its chained setters or through extraObjMethod, which reads them from a Map or from an
 * IConverter's map result. build() copies the builder's state into a new instance. convert()
 * starts from the base class's map, adds the event type action and an iscontainspage value of "0",
 * and then adds each field that is set.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The event identity methods and convert() are final, so subclasses cannot change how this event
 * is coded or mapped.
 */
public class VoiceControlLogInfo extends AbsLogInfo {

    //组件id
    private String component;
    //上报对象Id
    private String objectid;
    //上报对象类型
    private String objecttype;
    //品牌
    private String productcode;
    //userpkg
    private String userpkg;
    //语音搜索的序列号
    private Integer vsearchindex;
    //语音搜索序列
    private String vsearchseq;
    //语音类型
    private Integer vtype;
    //对应语音
    private String vwords;


    /**
     * The extendedMap field is assigned without copying, so a map changed after build() is seen by
     * this record; extendedMap and addition are inherited from AbsLogInfo.
     */
    private VoiceControlLogInfo(Builder builder) {
        this.component = builder.component;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.vsearchindex = builder.vsearchindex;
        this.vsearchseq = builder.vsearchseq;
        this.vtype = builder.vtype;
        this.vwords = builder.vwords;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 转化为上报字段map
     */
    @Override
    public final Map<String, String> convert() {
        // The extra keys are put into the map that the base class returns, and they overwrite any
        // entries of the same name already in it.
        Map<String, String> retMap = super.convert();
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is fixed to false here, so this key is always "0" for this class.
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A field that was never set, or was set to null, adds no key; for example, a record with
        // only vwords("next") gets "vwords" but no "vsearchseq".
        if (component != null) {
            retMap.put("component", component);
        }

        if (objectid != null) {
            retMap.put("objectid", objectid);
        }

        if (objecttype != null) {
            retMap.put("objecttype", objecttype);
        }

        if (productcode != null) {
            retMap.put("productcode", productcode);
        }

        if (userpkg != null) {
            retMap.put("userpkg", userpkg);
        }

        // The Integer fields are written in decimal, so vsearchindex(3) yields "3" and vtype(-1)
        // yields "-1".
        if (vsearchindex != null) {
            retMap.put("vsearchindex", vsearchindex.toString());
        }

        if (vsearchseq != null) {
            retMap.put("vsearchseq", vsearchseq);
        }

        if (vtype != null) {
            retMap.put("vtype", vtype.toString());
        }

        if (vwords != null) {
            retMap.put("vwords", vwords);
        }

        return retMap;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // No view node is attached to voice control records, and so this class does not implement
        // IViewNode.
        return false;
    }


    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getEventCode() {
        return "207003";
    }

    @Override
    public final int getEventTypeAction() {
        return 7;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppKey() {
        // The key comes from the LogReporter singleton on every call, so it follows whatever the
        // reporter resolves at that moment.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * Every setter returns this for chaining. Values set after extraObjMethod take precedence over
     * those read from the map, because the later setter call simply overwrites the field.
     */
    public static class Builder implements IBuilder<VoiceControlLogInfo> {
        //组件id
        private String component;
        //上报对象Id
        private String objectid;
        //上报对象类型
        private String objecttype;
        //品牌
        private String productcode;
        //userpkg
        private String userpkg;
        //语音搜索的序列号
        private Integer vsearchindex;
        //语音搜索序列
        private String vsearchseq;
        //语音类型
        private Integer vtype;
        //对应语音
        private String vwords;
        private String addition;
        private Map<String, String> extendedMap;

        //组件id
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        //上报对象Id
        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        //上报对象类型
        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        //品牌
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        //userpkg
        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        //语音搜索的序列号
        public Builder vsearchindex(int vsearchindex) {
            // The int is boxed into the Integer field; after this call the field can no longer
            // become null, so "vsearchindex" stays in the output.
            this.vsearchindex = vsearchindex;
            return this;
        }

        //语音搜索序列
        public Builder vsearchseq(String vsearchseq) {
            this.vsearchseq = vsearchseq;
            return this;
        }

        //语音类型
        public Builder vtype(int vtype) {
            this.vtype = vtype;
            return this;
        }

        //对应语音
        public Builder vwords(String vwords) {
            this.vwords = vwords;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * 插入自定义字段
         * @param addition 非上述字段的自定义字段
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Only a Map, or an IConverter whose convert() yields a Map, is read. A null argument, any
         * other type, or a non-map conversion result returns the builder unchanged.
         */
        public Builder extraObjMethod(Object extraData) {
            if (extraData == null) {
                return this;
            }
            Map dataMap = null;
            if (extraData instanceof IConverter) {
                Object convertResult = ((IConverter) extraData).convert();
                if (convertResult instanceof Map) dataMap = (Map) convertResult;
            }else if (extraData instanceof Map) {
                dataMap = (Map) extraData;
            }
            if (dataMap == null) {
                return this;
            }
            //component
            String component = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "component", this.component);
            if (component != null) {
                this.component(component);
            }
            //objectid
            String objectid = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "objectid", this.objectid);
            if (objectid != null) {
                this.objectid(objectid);
            }
            //objecttype
            String objecttype = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "objecttype", this.objecttype);
            if (objecttype != null) {
                this.objecttype(objecttype);
            }
            //productcode
            String productcode = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "productcode", this.productcode);
            if (productcode != null) {
                this.productcode(productcode);
            }
            //userpkg
            String userpkg = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }
            //vsearchindex
            Integer vsearchindex = extractIntValueFromMap("VoiceControlLogInfo", dataMap, "vsearchindex", this.vsearchindex);
            if (vsearchindex != null) {
                this.vsearchindex(vsearchindex);
            }
            //vsearchseq
            String vsearchseq = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "vsearchseq", this.vsearchseq);
            if (vsearchseq != null) {
                this.vsearchseq(vsearchseq);
            }
            //vtype
            Integer vtype = extractIntValueFromMap("VoiceControlLogInfo", dataMap, "vtype", this.vtype);
            if (vtype != null) {
                this.vtype(vtype);
            }
            //vwords
            String vwords = extractStringValueFromMap("VoiceControlLogInfo", dataMap, "vwords", this.vwords);
            if (vwords != null) {
                this.vwords(vwords);
            }
            //addition
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), dataMap, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            return this;
        }

        /**
         * Each call returns a new record built from the current builder state; the same
         * extendedMap reference is shared between the builder and each record it builds.
         */
        public VoiceControlLogInfo build() {
            return new VoiceControlLogInfo(this);
        }

    }
}
