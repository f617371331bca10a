/*
 * Builds one fixed kind of analytics log record and flattens it into a string map for the
 * datareportV2 reporter. Callers fill a Builder through its chained setters, or in bulk through
 * extraObjMethod, then call build, which copies every builder field into a new record. convert
 * starts from the map made by AbsLogInfo, adds two derived keys, then adds one key for each field
 * that is not null. The remaining overrides return constants that identify the event, its version
 * and its app key to the base class and the reporter.
 */
package com.ju.loginfo.carouselexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Only the nested Builder can create instances, because the sole constructor is private. Every
 * field is set once there, and the record itself has no setters.
 */
public class RightStabilityPointReportLogInfo extends AbsLogInfo {

    private String appname;

    private String customerid;

    private String operationname;

    private String subscriberid;

    private String eventtime;

    private String secondvender;

    private String productcode;

    private String extramessage;

    private String isbuy;

    private String vendorid;

    private String appversion;

    private String isvideofee;

    private String plugininfoversion;

    private String issingle;

    private String ispositive;

    private String component;

    private String devicemsg;

    /**
     * Boxed rather than primitive so that null can mean never set; convert then leaves the key out
     * instead of writing a zero.
     */
    private Long channelid;

    private String mediatitle;

    private String apiversion;

    /**
     * Copies the builder's current values by reference, so later calls on the same builder do not
     * change this record. A Map passed to extendedMap is shared, though, so any later change to it
     * stays visible here.
     */
    private RightStabilityPointReportLogInfo(Builder builder) {
        this.appname = builder.appname;
        this.customerid = builder.customerid;
        this.operationname = builder.operationname;
        this.subscriberid = builder.subscriberid;
        this.eventtime = builder.eventtime;
        this.secondvender = builder.secondvender;
        this.productcode = builder.productcode;
        this.extramessage = builder.extramessage;
        this.isbuy = builder.isbuy;
        this.vendorid = builder.vendorid;
        this.appversion = builder.appversion;
        this.isvideofee = builder.isvideofee;
        this.plugininfoversion = builder.plugininfoversion;
        this.issingle = builder.issingle;
        this.ispositive = builder.ispositive;
        this.component = builder.component;
        this.devicemsg = builder.devicemsg;
        this.channelid = builder.channelid;
        this.mediatitle = builder.mediatitle;
        this.apiversion = builder.apiversion;
        // extendedMap and addition are not declared in this class, so they are inherited from
        // AbsLogInfo; this class fills them but never reads them itself.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Fields are written after the base map is built, so if the base map already holds a key
        // such as appname, a non-null value here overwrites it.
        Map<String, String> baseMap = super.convert();
        // The value comes from getEventTypeAction, which is fixed at 6 below, and is turned into
        // text by LogStringUtils.intToStr.
        baseMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Since withViewNodeInfo always returns false in this class, this key is always "0".
        baseMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field follows the same rule: null leaves the key out entirely, and any other value,
        // including an empty string, is written as is. For example, a record built with only
        // appname("tv") and channelid(42) yields the base keys, eventtypeaction, iscontainspage
        // "0", appname "tv" and channelid "42", and no other key from this class.
        if (appname != null) {
            baseMap.put("appname", appname);
        }

        if (customerid != null) {
            baseMap.put("customerid", customerid);
        }

        if (operationname != null) {
            baseMap.put("operationname", operationname);
        }

        if (subscriberid != null) {
            baseMap.put("subscriberid", subscriberid);
        }

        if (eventtime != null) {
            baseMap.put("eventtime", eventtime);
        }

        if (secondvender != null) {
            baseMap.put("secondvender", secondvender);
        }

        if (productcode != null) {
            baseMap.put("productcode", productcode);
        }

        if (extramessage != null) {
            baseMap.put("extramessage", extramessage);
        }

        if (isbuy != null) {
            baseMap.put("isbuy", isbuy);
        }

        if (vendorid != null) {
            baseMap.put("vendorid", vendorid);
        }

        if (appversion != null) {
            baseMap.put("appversion", appversion);
        }

        if (isvideofee != null) {
            baseMap.put("isvideofee", isvideofee);
        }

        if (plugininfoversion != null) {
            baseMap.put("plugininfoversion", plugininfoversion);
        }

        if (issingle != null) {
            baseMap.put("issingle", issingle);
        }

        if (ispositive != null) {
            baseMap.put("ispositive", ispositive);
        }

        if (component != null) {
            baseMap.put("component", component);
        }

        if (devicemsg != null) {
            baseMap.put("devicemsg", devicemsg);
        }

        // channelid is the one non-string field, so Long.toString turns it into text: 42L becomes
        // "42", and a negative id keeps its minus sign.
        if (channelid != null) {
            baseMap.put("channelid", channelid.toString());
        }

        if (mediatitle != null) {
            baseMap.put("mediatitle", mediatitle);
        }

        if (apiversion != null) {
            baseMap.put("apiversion", apiversion);
        }

        // The map returned is the one super.convert created, extended in place; no copy is made
        // here.
        return baseMap;
    }

    @Override
    public final String getAppKey() {
        // Asks the LogReporter singleton to resolve the final app key from a fixed key name; the
        // resolution itself happens inside LogReporter.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * This value and the event code, type action, log stamp and version below are fixed constants
     * for this record type. All are final, so a subclass cannot change how the record is
     * identified.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    @Override
    public final String getEventCode() {
        return "005999";
    }

    /**
     * Also read by convert to fill the eventtypeaction key.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 167;
    }

    @Override
    public final String getVersion() {
        return "2.4";
    }

    /**
     * Read by convert to fill the iscontainspage key.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Holds mutable state, so one instance can build several records, each taking a snapshot of
     * the fields set so far. Fields never set stay null, and convert leaves them out of the map.
     */
    public static class Builder implements IBuilder<RightStabilityPointReportLogInfo> {
        private String appname;

        private String customerid;

        private String operationname;

        private String subscriberid;

        private String eventtime;

        private String secondvender;

        private String productcode;

        private String extramessage;

        private String isbuy;

        private String vendorid;

        private String appversion;

        private String isvideofee;

        private String plugininfoversion;

        private String issingle;

        private String ispositive;

        private String component;

        private String devicemsg;

        /**
         * Held boxed so the builder can tell an unset value from zero. The setter takes a
         * primitive, so channelid cannot be reset to null through it.
         */
        private Long channelid;

        private String mediatitle;

        private String apiversion;

        /**
         * Stored as the given reference, not copied; build hands the same map to the record.
         */
        private Map<String, String> extendedMap;

        private String addition;


        public Builder() {
        }

        public Builder appname(String appname) {
            this.appname = appname;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public Builder isbuy(String isbuy) {
            this.isbuy = isbuy;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder appversion(String appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }

        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder devicemsg(String devicemsg) {
            this.devicemsg = devicemsg;
            return this;
        }

        /**
         * Boxes the primitive. extraObjMethod unboxes a Long from its map and calls this setter,
         * so both routes store the same Long value.
         */
        public Builder channelid(long channelid) {
            this.channelid = Long.valueOf(channelid);
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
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
         * Fills many fields at once, either from an IConverter whose convert returns a Map or from
         * a Map directly. A null target, a target of any other type, or a converter that returns a
         * non-map leaves the builder unchanged. Entries are matched by the same key names that
         * convert writes.
         */
        public Builder extraObjMethod(Object target) {
            if (target == null) {
                return this;
            }
            // Passed to each extract call as a label. The addition lookup at the end uses the
            // builder's own class name instead.
            String simpleName = "RightStabilityPointReportLogInfo";
            Map<String, Object> values = null;
            // The cast to Map<String, Object> is unchecked, so entry value types are not checked
            // here and are left to the extract helpers.
            if (target instanceof IConverter) {
                Object map = ((IConverter) target).convert();
                if (map instanceof Map) {
                    values = (Map<String, Object>) map;
                }
            } else if (target instanceof Map) {
                values = (Map<String, Object>) target;
            }
            if (values == null) {
                return this;
            }
            // Each lookup passes the builder's current value as its last argument, and only a
            // non-null result reaches the setter. A null result therefore never clears a field
            // that is already set.
            String appname0 = extractStringValueFromMap(simpleName, values, "appname", this.appname);
            if (appname0!= null) {
                appname(appname0);
            }
            String customerid1 = extractStringValueFromMap(simpleName, values, "customerid", this.customerid);
            if (customerid1!= null) {
                customerid(customerid1);
            }
            String operationname2 = extractStringValueFromMap(simpleName, values, "operationname", this.operationname);
            if (operationname2!= null) {
                operationname(operationname2);
            }
            String subscriberid3 = extractStringValueFromMap(simpleName, values, "subscriberid", this.subscriberid);
            if (subscriberid3!= null) {
                subscriberid(subscriberid3);
            }
            String eventtime4 = extractStringValueFromMap(simpleName, values, "eventtime", this.eventtime);
            if (eventtime4!= null) {
                eventtime(eventtime4);
            }
            String secondvender5 = extractStringValueFromMap(simpleName, values, "secondvender", this.secondvender);
            if (secondvender5!= null) {
                secondvender(secondvender5);
            }
            String productcode6 = extractStringValueFromMap(simpleName, values, "productcode", this.productcode);
            if (productcode6!= null) {
                productcode(productcode6);
            }
            String extramessage7 = extractStringValueFromMap(simpleName, values, "extramessage", this.extramessage);
            if (extramessage7!= null) {
                extramessage(extramessage7);
            }
            String isbuy8 = extractStringValueFromMap(simpleName, values, "isbuy", this.isbuy);
            if (isbuy8!= null) {
                isbuy(isbuy8);
            }
            String vendorid9 = extractStringValueFromMap(simpleName, values, "vendorid", this.vendorid);
            if (vendorid9!= null) {
                vendorid(vendorid9);
            }
            String appversion10 = extractStringValueFromMap(simpleName, values, "appversion", this.appversion);
            if (appversion10!= null) {
                appversion(appversion10);
            }
            String isvideofee11 = extractStringValueFromMap(simpleName, values, "isvideofee", this.isvideofee);
            if (isvideofee11!= null) {
                isvideofee(isvideofee11);
            }
            String plugininfoversion12 = extractStringValueFromMap(simpleName, values, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion12!= null) {
                plugininfoversion(plugininfoversion12);
            }
            String issingle13 = extractStringValueFromMap(simpleName, values, "issingle", this.issingle);
            if (issingle13!= null) {
                issingle(issingle13);
            }
            String ispositive14 = extractStringValueFromMap(simpleName, values, "ispositive", this.ispositive);
            if (ispositive14!= null) {
                ispositive(ispositive14);
            }
            String component15 = extractStringValueFromMap(simpleName, values, "component", this.component);
            if (component15!= null) {
                component(component15);
            }
            String devicemsg16 = extractStringValueFromMap(simpleName, values, "devicemsg", this.devicemsg);
            if (devicemsg16!= null) {
                devicemsg(devicemsg16);
            }
            // channelid goes through the Long extractor and is unboxed before the setter boxes it
            // again. Skipping a null result also avoids unboxing null, which would throw
            // NullPointerException.
            Long channelid17 = extractLongValueFromMap(simpleName, values, "channelid", this.channelid);
            if (channelid17!= null) {
                channelid(channelid17.longValue());
            }
            String mediatitle18 = extractStringValueFromMap(simpleName, values, "mediatitle", this.mediatitle);
            if (mediatitle18!= null) {
                mediatitle(mediatitle18);
            }
            String apiversion19 = extractStringValueFromMap(simpleName, values, "apiversion", this.apiversion);
            if (apiversion19!= null) {
                apiversion(apiversion19);
            }
            // Here the label is this.getClass().getSimpleName(), which is "Builder" for this class
            // rather than the record name used above. extendedMap has no bulk path in this method.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), values, "addition", this.addition);
            if (addition!= null) {
                addition(addition);
            }
            return this;
        }

        /**
         * Each call creates a new record from the current builder state. build performs no checks,
         * so a record with every field null is allowed.
         */
        @Override
        public RightStabilityPointReportLogInfo build() {
            return new RightStabilityPointReportLogInfo(this);
        }
    }
}
