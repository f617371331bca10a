/*
 * Assembles one log record for a fixed event code, action 4 and no view-node data, so unlike
 * view-based records it has no view fields and does not implement IViewNode. The nested Builder
 * collects eleven optional business fields plus the inherited extendedMap and addition, either one
 * by one or in bulk through extraObjMethod, which reads them by name from a Map or an IConverter's
 * Map result. build() hands the builder to the private constructor, which copies every value.
 * convert() then layers the action number, a "0" page flag and each non-null business field onto
 * the base class's map.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class OfflineCacheOperationLogInfo extends AbsLogInfo {

    // 内置值
    @Override
    public final String getEventCode() {
        return "240000";
    }

    @Override
    public final int getEventTypeAction() {
        // Copied into the reported map as eventtypeaction by convert(), so changing it changes the
        // output.
        return 4;
    }

    @Override
    public final java.lang.String getVersion() {
        return "4.5";
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Fixed false, which makes convert() write iscontainspage as "0". No view, view id or view
        // map is kept for this record.
        return false;
    }

    // 业务字段
    private Integer actiontype;
    private String component;
    private java.lang.Long duration;
    private String extra;
    private String mediaid;
    private String mediatypecode;
    private String playsequenceid;
    private String productcode;
    private String userpkg;
    private String vendorid;
    private String videoid;

    // 业务字段不再添加set/get方法
    private OfflineCacheOperationLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.component = builder.component;
        this.duration = builder.duration;
        this.extra = builder.extra;
        this.mediaid = builder.mediaid;
        this.mediatypecode = builder.mediatypecode;
        this.playsequenceid = builder.playsequenceid;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        // extendedMap and addition are declared in the base class, not here, and are filled from
        // the builder along with the business fields.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }


    /**
     * 业务字段不再添加set/get方法，但是此接口需要实现
     */
    @Override
    public final Map<String, String> convert() {
        // The base map is built first. The entries added below overwrite any key of the same name
        // that it already contains.
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        params.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // actiontype is an Integer and is written with toString. For example, actiontype 3 becomes
        // "3", and a null actiontype writes no entry at all.
        if (null != this.actiontype) {
            params.put("actiontype", this.actiontype.toString());
        }
        if (null != this.component) {
            params.put("component", this.component);
        }
        // duration is written in plain decimal as well. For example, 1500 becomes "1500"; no unit
        // conversion happens here.
        if (null != this.duration) {
            params.put("duration", this.duration.toString());
        }
        // The String fields are copied as they are, but only when non-null. An empty string is
        // still written, because only null is skipped.
        if (null != this.extra) {
            params.put("extra", this.extra);
        }
        if (null != this.mediaid) {
            params.put("mediaid", this.mediaid);
        }
        if (null != this.mediatypecode) {
            params.put("mediatypecode", this.mediatypecode);
        }
        if (null != this.playsequenceid) {
            params.put("playsequenceid", this.playsequenceid);
        }
        if (null != this.productcode) {
            params.put("productcode", this.productcode);
        }
        if (null != this.userpkg) {
            params.put("userpkg", this.userpkg);
        }
        if (null != this.vendorid) {
            params.put("vendorid", this.vendorid);
        }
        if (null != this.videoid) {
            params.put("videoid", this.videoid);
        }
        return params;
    }

    @Override
    public final String getAppKey() {
        // The fixed key is passed to the LogReporter singleton, and its getFinalAppKey result is
        // what this method returns.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    public static class Builder implements IBuilder<OfflineCacheOperationLogInfo>{
        private Integer actiontype;
        private String component;
        private java.lang.Long duration;
        private String extra;
        private String mediaid;
        private String mediatypecode;
        private String playsequenceid;
        private String productcode;
        private String userpkg;
        private String vendorid;
        private String videoid;
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Takes a primitive int that is autoboxed into the Integer field. This setter can set
         * actiontype but never clear it to null.
         */
        public Builder actiontype(int actiontype) {
            this.actiontype = actiontype;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        /**
         * Like actiontype, this is a primitive parameter boxed into a Long, so once duration is
         * set it cannot be reset to null through the setter.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatypecode(String mediatypecode) {
            this.mediatypecode = mediatypecode;
            return this;
        }

        public Builder playsequenceid(String playsequenceid) {
            this.playsequenceid = playsequenceid;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * The map is kept by reference and later shared with the built record, so changes made to
         * it afterwards are visible there too.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Returns the builder unchanged for a null argument, and for any object that is neither a
         * Map nor an IConverter whose convert() yields a Map.
         */
        public Builder extraObjMethod(Object extraObj) {
            if(null == extraObj) {
                return this;
            }
            Map extraParams = null;

            // The IConverter check is made first, so an object implementing both types is read
            // through its convert() result rather than as a map.
            if(extraObj instanceof IConverter) {
                Object obj = ((IConverter) extraObj).convert();
                if(obj instanceof Map) {
                    extraParams = (Map) obj;
                }
            }else if (extraObj instanceof Map) {
                extraParams = (Map) extraObj;
            }

            if(null == extraParams) {
                return this;
            }

            // Each key is looked up with the class name, the raw map, the key and the current
            // field value. Only a non-null result is applied through the matching setter, so a
            // null result leaves the field as it was.
            Integer actiontype = extractIntValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "actiontype", this.actiontype);
            // The null check must precede actiontype(actiontype), because that setter takes a
            // primitive int and unboxing a null would throw NullPointerException; the same holds
            // for duration below.
            if(null != actiontype) {
                actiontype(actiontype);
            }
            String component = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "component", this.component);
            if(null != component) {
                component(component);
            }
            java.lang.Long duration = extractLongValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "duration", this.duration);
            if(null != duration) {
                duration(duration);
            }
            String extra = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "extra", this.extra);
            if(null != extra) {
                extra(extra);
            }
            String mediaid = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "mediaid", this.mediaid);
            if(null != mediaid) {
                mediaid(mediaid);
            }
            String mediatypecode = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "mediatypecode", this.mediatypecode);
            if(null != mediatypecode) {
                mediatypecode(mediatypecode);
            }
            String playsequenceid = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "playsequenceid", this.playsequenceid);
            if(null != playsequenceid) {
                playsequenceid(playsequenceid);
            }
            String productcode = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "productcode", this.productcode);
            if(null != productcode) {
                productcode(productcode);
            }
            String userpkg = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "userpkg", this.userpkg);
            if(null != userpkg) {
                userpkg(userpkg);
            }
            String vendorid = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "vendorid", this.vendorid);
            if(null != vendorid) {
                vendorid(vendorid);
            }
            String videoid = extractStringValueFromMap(OfflineCacheOperationLogInfo.class.getSimpleName(), extraParams, "videoid", this.videoid);
            if(null != videoid) {
                videoid(videoid);
            }
            // addition is looked up like the other fields, but with
            // this.getClass().getSimpleName() as its first argument instead of the outer class's
            // literal.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraParams, "addition", this.addition);
            if(null != addition) {
                addition(addition);
            }
            return this;
        }

        /**
         * Each call builds a new record from the current builder values. The builder can keep
         * being changed afterwards without touching records already built, apart from the shared
         * extendedMap.
         */
        public OfflineCacheOperationLogInfo build() {
            return new OfflineCacheOperationLogInfo(this);
        }

    }
}
