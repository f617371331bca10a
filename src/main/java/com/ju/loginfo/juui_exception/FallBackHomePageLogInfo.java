/*
 * Describes one reporting event with fixed metadata (event code 083016, type action 6, log stamp
 * 63) and eleven optional fields, and turns it into a flat string map for the reporting library. A
 * Builder gathers values from chained setters and from extraObjMethod, which reads a Map or the
 * map an IConverter produces; build then passes the Builder to the private constructor, which
 * copies its fields once. convert extends the base map with the non-null fields only. The layout
 * matches EduPurchasedUserAdShowLogInfo, with detailmessage in place of exceptionmessage,
 * extramessage and operationname.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances exist only through Builder.build; the overrides below are final and constant, so only
 * the field values differ between instances.
 */
public class FallBackHomePageLogInfo extends AbsLogInfo {

    private String apkkey;

    private String component;

    private String detailmessage;

    private String distributeid;

    private String ip;

    /**
     * Boxed so an unset version stays null and is left out of convert's output.
     */
    private Double juuiversion;

    private String mac;

    private String packagename;

    private String productcode;

    private String realelapsetime;

    private String realtime;

    /**
     * Copies every Builder field, including the AbsLogInfo fields extendedMap and addition; the
     * extendedMap object is shared, not copied.
     */
    private FallBackHomePageLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.detailmessage = builder.detailmessage;
        this.distributeid = builder.distributeid;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Keys added after super.convert overwrite any matching keys the base class already
        // placed.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo is final and returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Null fields are skipped, so a record built with only apkkey set adds just apkkey beyond
        // the base keys and the two keys above.
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (detailmessage != null) {
            map.put("detailmessage", detailmessage);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (ip != null) {
            map.put("ip", ip);
        }
        if (juuiversion != null) {
            // Written through Double.toString, so juuiversion(3) appears as "3.0".
            map.put("juuiversion", juuiversion.toString());
        }
        if (mac != null) {
            map.put("mac", mac);
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (productcode != null) {
            map.put("productcode", productcode);
        }
        if (realelapsetime != null) {
            map.put("realelapsetime", realelapsetime);
        }
        if (realtime != null) {
            map.put("realtime", realtime);
        }
        return map;
    }

    @Override
    public final String getAppKey() {
        // Goes through the LogReporter singleton, whose getFinalAppKey decides the key used for
        // this literal.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "083016";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Mutable collector with chainable setters; no field is required, and setting a field twice
     * keeps the last value.
     */
    public static class Builder implements IBuilder<FallBackHomePageLogInfo> {

        private String apkkey;
        private String component;
        private String detailmessage;
        private String distributeid;
        private String ip;
        private Double juuiversion;
        private String mac;
        private String packagename;
        private String productcode;
        private String realelapsetime;
        private String realtime;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder detailmessage(String detailmessage) {
            this.detailmessage = detailmessage;
            return this;
        }

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * The double parameter autoboxes into the Double field; a null Double argument would fail
         * when unboxed.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime;
            return this;
        }

        public Builder realtime(String realtime) {
            this.realtime = realtime;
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
         * Reads an optional object: an IConverter's convert result when that is a Map, otherwise
         * the object itself when it is a Map; anything else, including null, is ignored and this
         * Builder is returned unchanged. Each key is looked up with the current field as the last
         * argument, and only a non-null result replaces the field through its setter.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
            } else {
                Map<String, String> map = null;
                if (obj instanceof IConverter) {
                    Object objMap = ((IConverter) obj).convert();
                    if (objMap instanceof Map) {
                        map = (Map<String, String>) objMap;
                    }
                } else if (obj instanceof Map) {
                    map = (Map<String, String>) obj;
                }
                if (map == null) {
                } else {
                    String apkkeyRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "apkkey", this.apkkey);
                    if (apkkeyRes != null) {
                        apkkey(apkkeyRes);
                    }
                    String componentRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "component", this.component);
                    if (componentRes != null) {
                        component(componentRes);
                    }
                    String detailmessageRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "detailmessage", this.detailmessage);
                    if (detailmessageRes != null) {
                        detailmessage(detailmessageRes);
                    }
                    String distributeidRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "distributeid", this.distributeid);
                    if (distributeidRes != null) {
                        distributeid(distributeidRes);
                    }
                    String ipRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "ip", this.ip);
                    if (ipRes != null) {
                        ip(ipRes);
                    }
                    // Checking for null before calling juuiversion is required, since the setter's
                    // primitive parameter would unbox a null Double and throw
                    // NullPointerException.
                    Double juuiversionRes = extractDoubleValueFromMap("FallBackHomePageLogInfo", map, "juuiversion", this.juuiversion);
                    if (juuiversionRes != null) {
                        juuiversion(juuiversionRes);
                    }
                    String macRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "mac", this.mac);
                    if (macRes != null) {
                        mac(macRes);
                    }
                    String packagenameRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "packagename", this.packagename);
                    if (packagenameRes != null) {
                        packagename(packagenameRes);
                    }
                    String productcodeRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "productcode",this. productcode);
                    if (productcodeRes != null) {
                        productcode(productcodeRes);
                    }
                    String realelapsetimeRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "realelapsetime",this. realelapsetime);
                    if (realelapsetimeRes != null) {
                        realelapsetime(realelapsetimeRes);
                    }
                    String realtimeRes = extractStringValueFromMap("FallBackHomePageLogInfo", map, "realtime", this.realtime);
                    if (realtimeRes != null) {
                        realtime(realtimeRes);
                    }
                    // The name passed here is getClass().getSimpleName(), which is "Builder" for
                    // this nested class, while the other lookups pass the outer class name.
                    Object additionRes = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
                    if (additionRes != null) {
                        addition((String) additionRes);
                    }
                }
            }
            return this;
        }

        @Override
        public FallBackHomePageLogInfo build() {
            // Creates a fresh record each time; the Builder keeps its values and can build again.
            return new FallBackHomePageLogInfo(this);
        }
    }
}
