/*
 * Builds the record for a successful order payment and turns it into a flat string map for
 * reporting. Callers fill a Builder through chained setters, or through extraObjMethod, which
 * reads values out of a Map or an IConverter result. build then copies the builder's fields into a
 * new instance. convert starts from the base class map, adds the event type action and page flag,
 * and adds each of the seven string fields only when it is non-null. The remaining getters return
 * fixed values for this event.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/*
 +---------------+---------------+---------------------+----+
 | component     | S             |                     |    |
 | extra         | S             |                     |    |
 | original      | S             |                     |    |
 | productcode   | S             |                     |    |
 | sid           | S             |                     |    |
 | sourcetype    | S             |                     |    |
 | userpkg       | S             |                     |    |
 | addition      | S             |                     |    |
 +---------------+---------------+---------------------+----+
 */
public class OrderPaymentSucceedLogInfo extends AbsLogInfo {
    // 支付控件
    private String component;
    private String extra;
    private String original;
    // 商品ID
    private String productcode;
    private String sid;
    // 来源类型
    private String sourcetype;
    // 用户包名
    private String userpkg;

    /**
     * This getter and the fixed getters below are final, so a subclass cannot change this event's
     * key, code, version or flags. The key returned is whatever getFinalAppKey gives for the fixed
     * key passed in.
     */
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
        return "206010";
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
     * Returning false makes convert write iscontainspage as "0" for this event.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Private, so instances come only from Builder.build. extendedMap and addition are not
     * declared here and are inherited from AbsLogInfo. The extendedMap reference is assigned
     * rather than copied, so the record and the builder share one map.
     */
    private OrderPaymentSucceedLogInfo(Builder builder) {
        this.component = builder.component;
        this.extra = builder.extra;
        this.original = builder.original;
        this.productcode = builder.productcode;
        this.sid = builder.sid;
        this.sourcetype = builder.sourcetype;
        this.userpkg = builder.userpkg;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Keys put after this call replace any same key the base map already holds, because
        // Map.put overwrites.
        Map<String, String> params = super.convert();

        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // A null field is left out of the map entirely, so a field never set on the builder
        // produces no key at all.
        if (this.component != null) {
            params.put("component", this.component);
        }

        if (this.extra != null) {
            params.put("extra", this.extra);
        }

        if (this.original != null) {
            params.put("original", this.original);
        }

        if (this.productcode != null) {
            params.put("productcode", this.productcode);
        }

        if (this.sid != null) {
            params.put("sid", this.sid);
        }

        if (this.sourcetype != null) {
            params.put("sourcetype", this.sourcetype);
        }

        if (this.userpkg != null) {
            params.put("userpkg", this.userpkg);
        }

        return params;
    }

    /**
     * Every setter stores its argument, null included, and returns the same builder so calls can
     * chain. A later call for the same field replaces the earlier value.
     */
    public static class Builder implements IBuilder<OrderPaymentSucceedLogInfo> {
        // 支付控件
        private String component;
        private String extra;
        private String original;
        // 商品ID
        private String productcode;
        private String sid;
        // 来源类型
        private String sourcetype;
        // 用户包名
        private String userpkg;

        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;

            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;

            return this;
        }

        public Builder original(String original) {
            this.original = original;

            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;

            return this;
        }

        public Builder sid(String sid) {
            this.sid = sid;

            return this;
        }

        public Builder sourcetype(String sourcetype) {
            this.sourcetype = sourcetype;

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
         * Accepts an IConverter, whose convert result is used only if it is a Map, or a Map
         * itself. IConverter is checked first, so an object that is both is read through convert.
         * Null or any other type leaves the builder unchanged.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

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

            // Each key is looked up with the field's current value passed in, and only a non-null
            // result calls the setter. For example, with component already "a", a null result
            // leaves it "a".
            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "component", this.component);
            if (tempStr != null) {
                component(tempStr);
            }

            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "extra", this.extra);
            if (tempStr != null) {
                extra(tempStr);
            }

            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "original", this.original);
            if (tempStr != null) {
                original(tempStr);
            }

            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "productcode", this.productcode);
            if (tempStr != null) {
                productcode(tempStr);
            }

            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "sid", this.sid);
            if (tempStr != null) {
                sid(tempStr);
            }

            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "sourcetype", this.sourcetype);
            if (tempStr != null) {
                sourcetype(tempStr);
            }

            tempStr = extractStringValueFromMap("OrderPaymentSucceedLogInfo", objMap, "userpkg", this.userpkg);
            if (tempStr != null) {
                userpkg(tempStr);
            }

            // The name passed here is computed at run time from the builder's own class, which is
            // Builder, instead of the literal log-info name used above.
            tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), objMap, "addition", this.addition);
            if (tempStr != null) {
                addition(tempStr);
            }

            return this;
        }

        @Override
        public OrderPaymentSucceedLogInfo build() {
            return new OrderPaymentSucceedLogInfo(this);
        }
    }
}
