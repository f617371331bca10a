/*
 * Builds the key/value record for a voice playback control event, with media, video, player type
 * and voice fields, and no view attached. A Builder gathers the values through its chained setters
 * or through extraObjMethod, which accepts a Map or an IConverter that yields one. build() copies
 * them into a new instance, and convert() extends the base class's map with the event type action,
 * an iscontainspage value of "0" and every field that is set. The event codes and versions are
 * fixed constants.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * convert() and the event identity methods are final, so subclasses inherit this exact field
 * mapping and these codes.
 */
public class VoicePlaybackControlLogInfo extends AbsLogInfo {

    //组件id
    private String component;
    //extra
    private String extra;
    //媒体id
    private String mediaid;
    //品牌
    private String productcode;
    //userpkg
    private String userpkg;
    //视频id
    private String videoid;
    //播放器类型
    private Integer vplaytype;
    //语音类型
    private Integer vtype;
    //对应语音
    private String vwords;


    /**
     * The fields are copied once from the builder; extendedMap is taken by reference, and it and
     * addition are inherited from AbsLogInfo.
     */
    private VoicePlaybackControlLogInfo(Builder builder) {
        this.component = builder.component;
        this.extra = builder.extra;
        this.mediaid = builder.mediaid;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.videoid = builder.videoid;
        this.vplaytype = builder.vplaytype;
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
        // New entries go into the base class's map, and put replaces any key of the same name that
        // the base map already held.
        Map<String, String> retMap = super.convert();
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // For this class withViewNodeInfo() is false, so this key is fixed at "0".
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // A null field contributes no key. For example, if only mediaid("m1") and vplaytype(2)
        // were set, the added keys beyond the two fixed ones are "mediaid" = "m1" and "vplaytype"
        // = "2".
        if (component != null) {
            retMap.put("component", component);
        }

        if (extra != null) {
            retMap.put("extra", extra);
        }

        if (mediaid != null) {
            retMap.put("mediaid", mediaid);
        }

        if (productcode != null) {
            retMap.put("productcode", productcode);
        }

        if (userpkg != null) {
            retMap.put("userpkg", userpkg);
        }

        if (videoid != null) {
            retMap.put("videoid", videoid);
        }

        // Integer fields are rendered with toString(), giving decimal text such as "2" for
        // vplaytype(2).
        if (vplaytype != null) {
            retMap.put("vplaytype", vplaytype.toString());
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
        // Playback voice records carry no view node, which is why this class does not implement
        // IViewNode.
        return false;
    }


    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getEventCode() {
        return "207004";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppKey() {
        // The key is resolved through the LogReporter singleton on each call rather than cached in
        // the record.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * Setters return this for chaining. A setter called after extraObjMethod overwrites the value
     * that was read from the map.
     */
    public static class Builder implements IBuilder<VoicePlaybackControlLogInfo> {
        //组件id
        private String component;
        //extra
        private String extra;
        //媒体id
        private String mediaid;
        //品牌
        private String productcode;
        //userpkg
        private String userpkg;
        //视频id
        private String videoid;
        //播放器类型
        private Integer vplaytype;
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

        //extra
        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        //媒体id
        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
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

        //视频id
        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        //播放器类型
        public Builder vplaytype(int vplaytype) {
            // The int is boxed into the Integer field, so once set the key is present in convert()
            // output and cannot be cleared through the builder.
            this.vplaytype = vplaytype;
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
         * A null argument, a type other than Map or IConverter, or an IConverter whose result is
         * not a Map leaves the builder untouched.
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
            String component = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "component", this.component);
            if (component != null) {
                this.component(component);
            }
            //extra
            String extra = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "extra", this.extra);
            if (extra != null) {
                this.extra(extra);
            }
            //mediaid
            String mediaid = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "mediaid", this.mediaid);
            if (mediaid != null) {
                this.mediaid(mediaid);
            }
            //productcode
            String productcode = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "productcode", this.productcode);
            if (productcode != null) {
                this.productcode(productcode);
            }
            //userpkg
            String userpkg = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }
            //videoid
            String videoid = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "videoid", this.videoid);
            if (videoid != null) {
                this.videoid(videoid);
            }
            //vplaytype
            Integer vplaytype = extractIntValueFromMap("VoicePlaybackControlLogInfo", dataMap, "vplaytype", this.vplaytype);
            if (vplaytype != null) {
                this.vplaytype(vplaytype);
            }
            //vtype
            Integer vtype = extractIntValueFromMap("VoicePlaybackControlLogInfo", dataMap, "vtype", this.vtype);
            if (vtype != null) {
                this.vtype(vtype);
            }
            //vwords
            String vwords = extractStringValueFromMap("VoicePlaybackControlLogInfo", dataMap, "vwords", this.vwords);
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
         * Each call makes a new record from the current state; the builder and every record built
         * from it share the same extendedMap reference.
         */
        public VoicePlaybackControlLogInfo build() {
            return new VoicePlaybackControlLogInfo(this);
        }

    }
}
