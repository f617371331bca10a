/*
 * Builds a purchase event record through a Builder and turns it into a flat string map for the
 * reporting library. Fields are set one by one or pulled in bulk by extraObjMethod from a Map or
 * from an IConverter whose convert() yields a Map. The private constructor copies them over.
 * convert() then layers the non-null ones onto the base class's map together with the event type
 * action and the view-node flag. No validity rule is added beyond the base isOK(), and unlike the
 * view-node records it holds no view reference.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Description:视频购买
 */
public class ShoppingPurchaseLogInfo extends AbsLogInfo {
    /**
     * Every field starts null. convert() writes a key only for fields that were set, and step is
     * boxed so an unset step is omitted rather than sent as 0.
     */
    private String buycontent;
    private String component;
    private String elementtype;
    private String ip;
    private String productcode;
    private String sourceid;
    private String sourcetype;
    private String srcpackagename;
    private Integer step;
    private String userpkg;

    /**
     * Collects values before build(). Each setter returns the builder for chaining, and a later
     * call to the same setter overwrites the earlier value.
     */
    public static class Builder implements IBuilder<ShoppingPurchaseLogInfo> {
        private String buycontent;
        private String component;
        private String elementtype;
        private String ip;
        private String productcode;
        private String sourceid;
        private String sourcetype;
        private String srcpackagename;
        private Integer step;
        private String userpkg;

        public Builder buycontent(String buycontent) {
            this.buycontent = buycontent;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder sourceid(String sourceid) {
            this.sourceid = sourceid;
            return this;
        }

        public Builder sourcetype(String sourcetype) {
            this.sourcetype = sourcetype;
            return this;
        }

        public Builder srcpackagename(String srcpackagename) {
            this.srcpackagename = srcpackagename;
            return this;
        }

        /**
         * Takes a primitive, so once called the field is non-null and "step" is always emitted,
         * including for 0.
         */
        public Builder step(int step) {
            this.step = step;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        /**
         * Copied by the constructor into fields inherited from AbsLogInfo, since the record
         * declares no fields of these names.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        @Override
        public ShoppingPurchaseLogInfo build() {
            return new ShoppingPurchaseLogInfo(this);
        }

        /**
         * Null input, a non-Map object, or an IConverter whose convert() does not return a Map all
         * leave the builder unchanged. IConverter is tested first, so an object that is both types
         * is read only through convert().
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map extraMap = null;
            if (extraObj instanceof IConverter) {
                Object convert = ((IConverter) extraObj).convert();
                if (convert instanceof Map) {
                    extraMap = (Map) convert;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map) extraObj;
            }

            if (extraMap == null) {
                return this;
            }
            // The builder's current value is passed as the final argument. A non-null result goes
            // through the setter, while a null result keeps whatever was set before.
            String tempBuycontent = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "buycontent", buycontent);
            if (tempBuycontent != null) {
                this.buycontent(tempBuycontent);
            }

            String tempComponent = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "component", component);
            if (tempComponent != null) {
                this.component(tempComponent);
            }

            String tempElementtype = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "elementtype", elementtype);
            if (tempElementtype != null) {
                this.elementtype(tempElementtype);
            }

            String tempIp = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "ip", ip);
            if (tempIp != null) {
                this.ip(tempIp);
            }

            String tempProductcode = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "productcode", productcode);
            if (tempProductcode != null) {
                this.productcode(tempProductcode);
            }

            String tempSourceid = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "sourceid", sourceid);
            if (tempSourceid != null) {
                this.sourceid(tempSourceid);
            }

            String tempSourcetype = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "sourcetype", sourcetype);
            if (tempSourcetype != null) {
                this.sourcetype(tempSourcetype);
            }

            String tempSrcpackagename = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "srcpackagename", srcpackagename);
            if (tempSrcpackagename != null) {
                this.srcpackagename(tempSrcpackagename);
            }

            // The Integer result is unboxed into step(int) only after the null check, which avoids
            // a NullPointerException.
            Integer tempStep = extractIntValueFromMap("ShoppingPurchaseLogInfo", extraMap, "step", step);
            if (tempStep != null) {
                this.step(tempStep);
            }

            String tempUserpkg = extractStringValueFromMap("ShoppingPurchaseLogInfo", extraMap, "userpkg", userpkg);
            if (tempUserpkg != null) {
                this.userpkg(tempUserpkg);
            }
            // Uses getClass().getSimpleName(), which here evaluates to "Builder", as the first
            // argument instead of the record's name.
            String additionStr = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if(additionStr != null){
                this.addition(additionStr);
            }
            return this;
        }
    }

    /**
     * Plain field-by-field copy. The extended map is shared with the builder and its caller, not
     * duplicated.
     */
    private ShoppingPurchaseLogInfo(Builder builder) {
        this.buycontent = builder.buycontent;
        this.component = builder.component;
        this.elementtype = builder.elementtype;
        this.ip = builder.ip;
        this.productcode = builder.productcode;
        this.sourceid = builder.sourceid;
        this.sourcetype = builder.sourcetype;
        this.srcpackagename = builder.srcpackagename;
        this.step = builder.step;
        this.userpkg = builder.userpkg;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Base entries come first. Any field-named key added below replaces a base entry of the
        // same name.
        Map<String, String> logInfo = super.convert();

        // getEventTypeAction() is fixed at 4, so this entry is the intToStr form of 4.
        logInfo.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns true, so this writes "1" even though the record
        // exposes no view.
        logInfo.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        if (buycontent != null) {
            logInfo.put("buycontent", buycontent);
        }
        if (component != null) {
            logInfo.put("component", component);
        }
        if (elementtype != null) {
            logInfo.put("elementtype", elementtype);
        }
        if (ip != null) {
            logInfo.put("ip", ip);
        }
        if (productcode != null) {
            logInfo.put("productcode", productcode);
        }
        if (sourceid != null) {
            logInfo.put("sourceid", sourceid);
        }
        if (sourcetype != null) {
            logInfo.put("sourcetype", sourcetype);
        }
        if (srcpackagename != null) {
            logInfo.put("srcpackagename", srcpackagename);
        }
        // For example, step(2) produces "step"="2". A builder that never set step produces no
        // "step" key.
        if (step != null) {
            logInfo.put("step", step.toString());
        }
        if (userpkg != null) {
            logInfo.put("userpkg", userpkg);
        }
        return logInfo;
    }

    @Override
    public final String getAppKey() {
        // Resolved through the LogReporter singleton at each call, so the result follows the
        // reporter's current configuration.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * The event code and the other metadata getters are final constants, so every instance reports
     * identical values.
     */
    @Override
    public final String getEventCode() {
        return "206001";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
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
    public final boolean withViewNodeInfo() {
        return true;
    }
}
