/*
 * Builds the record of how long a page was shown and turns it into a flat string map for
 * reporting. A Builder collects ten string fields and one duration, either by chained setters or
 * by extraObjMethod reading a Map or an IConverter result. build copies these into a new instance.
 * convert starts from the base class map, adds the event type action and a page flag of "1", then
 * adds each field only when it is non-null, writing duration as decimal text. The other getters
 * return fixed values for this event.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/*
 +--------------+---------------+---------------------+----+
 | common_params| S             |                     |    |
 | component    | S             |                     |    |
 | curpageid    | S             |                     |    |
 | curpagetype  | S             |                     |    |
 | duration     | L             |                     |    |
 | parentid     | S             |                     |    |
 | parenttype   | S             |                     |    |
 | productcode  | S             |                     |    |
 | qrcodeid     | S             |                     |    |
 | userpkg      | S             |                     |    |
 | addition     | S             |                     |    |
 +--------------+---------------+---------------------+----+
 */
public class PageInOutDurationLogInfo extends AbsLogInfo {
    // 通用化参数
    private String common_params;
    // 控件ID
    private String component;
    private String curpageid;
    private String curpagetype;
    // 持续时间
    private Long duration;
    // 父id
    private String parentid;
    // 父类型
    private String parenttype;
    // 商品id
    private String productcode;
    // qrcodeID
    private String qrcodeid;
    // 用户包名
    private String userpkg;

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "260000";
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * Returning true makes convert write iscontainspage as "1" for this event.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Only Builder.build calls this. extendedMap and addition are inherited from AbsLogInfo, and
     * the map reference is shared with the builder rather than copied.
     */
    private PageInOutDurationLogInfo(Builder builder) {
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.duration = builder.duration;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.productcode = builder.productcode;
        this.qrcodeid = builder.qrcodeid;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The fixed keys and field keys below are put after this call, so they replace any same
        // key already in the base map.
        Map<String, String> params = super.convert();

        // getEventTypeAction returns 4, so the value handed to intToStr is always 4 here.
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is added only when non-null, so an unset field produces no key rather than an
        // empty value.
        if (this.common_params != null) {
            params.put("common_params", this.common_params);
        }

        if (this.component != null) {
            params.put("component", this.component);
        }

        if (this.curpageid != null) {
            params.put("curpageid", this.curpageid);
        }

        if (this.curpagetype != null) {
            params.put("curpagetype", this.curpagetype);
        }

        // A duration of 1500 is written as "1500". With no duration set, the key is absent instead
        // of being "0".
        if (this.duration != null) {
            params.put("duration", this.duration.toString());
        }

        if (this.parentid != null) {
            params.put("parentid", this.parentid);
        }

        if (this.parenttype != null) {
            params.put("parenttype", this.parenttype);
        }

        if (this.productcode != null) {
            params.put("productcode", this.productcode);
        }

        if (this.qrcodeid != null) {
            params.put("qrcodeid", this.qrcodeid);
        }

        if (this.userpkg != null) {
            params.put("userpkg", this.userpkg);
        }

        return params;
    }

    /**
     * Setters store their argument and return the same builder for chaining. A later call for the
     * same field replaces the earlier value, and build reads whatever values are current at that
     * moment.
     */
    public static class Builder implements IBuilder<PageInOutDurationLogInfo> {
        // 通用化参数
        private String common_params;
        // 控件ID
        private String component;
        private String curpageid;
        private String curpagetype;
        // 持续时间
        private Long duration;
        // 父id
        private String parentid;
        // 父类型
        private String parenttype;
        // 商品id
        private String productcode;
        // qrcodeID
        private String qrcodeid;
        // 用户包名
        private String userpkg;

        private Map<String, String> extendedMap;
        private String addition;

        public Builder common_params(String common_params) {
            this.common_params = common_params;

            return this;
        }

        public Builder component(String component) {
            this.component = component;

            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;

            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;

            return this;
        }

        /**
         * Takes a primitive long, so the stored value is autoboxed and can no longer be null. This
         * setter cannot clear the field back to null.
         */
        public Builder duration(long duration) {
            this.duration = duration;

            return this;
        }

        public Builder parentid(String parentid) {
            this.parentid = parentid;

            return this;
        }

        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;

            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;

            return this;
        }

        public Builder qrcodeid(String qrcodeid) {
            this.qrcodeid = qrcodeid;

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
         * Accepts an IConverter, whose convert result is used only when it is a Map, or a Map
         * directly. IConverter is tested first. Null or any other type returns the builder
         * unchanged.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            // Raw Map type: keys and values are not type-checked here and go unchanged to the
            // extract helpers.
            Map objMap = null;
            if (extraObj instanceof IConverter) {
                Object obj = ((IConverter)extraObj).convert();
                if (obj instanceof Map) {
                    objMap = (Map)obj;
                }
            } else if (extraObj instanceof Map) {
                objMap = (Map)extraObj;
            }
            if (objMap == null) {
                return this;
            }

            String tempStr = null;
            // Holder for the one numeric field, which is read through extractLongValueFromMap
            // rather than the string helper.
            Long tempLong = null;

            // The current value is passed in with each key, and only a non-null result calls the
            // setter. A null result therefore keeps whatever was set before, for example an
            // earlier curpageid survives a map lacking that key.
            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "common_params", this.common_params);
            if (tempStr != null) {
                common_params(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "component", this.component);
            if (tempStr != null) {
                component(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "curpageid", this.curpageid);
            if (tempStr != null) {
                curpageid(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "curpagetype", this.curpagetype);
            if (tempStr != null) {
                curpagetype(tempStr);
            }

            // The null check comes before duration(tempLong), which unboxes to long and would
            // otherwise throw NullPointerException on a null result.
            tempLong = extractLongValueFromMap("PageInOutDurationLogInfo", objMap, "duration", this.duration);
            if (tempLong != null) {
                duration(tempLong);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "parentid", this.parentid);
            if (tempStr != null) {
                parentid(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "parenttype", this.parenttype);
            if (tempStr != null) {
                parenttype(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "productcode", this.productcode);
            if (tempStr != null) {
                productcode(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "qrcodeid", this.qrcodeid);
            if (tempStr != null) {
                qrcodeid(tempStr);
            }

            tempStr = extractStringValueFromMap("PageInOutDurationLogInfo", objMap, "userpkg", this.userpkg);
            if (tempStr != null) {
                userpkg(tempStr);
            }

            // The name passed here is the builder's run-time simple class name, Builder, instead
            // of the literal log-info name used for the other keys.
            tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), objMap, "addition", this.addition);
            if (tempStr != null) {
                addition(tempStr);
            }

            return this;
        }

        @Override
        public PageInOutDurationLogInfo build() {
            return new PageInOutDurationLogInfo(this);
        }
    }
}
