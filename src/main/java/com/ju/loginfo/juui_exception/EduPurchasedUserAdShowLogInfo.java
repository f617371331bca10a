/*
 * Builds an event record with fixed identity (event code 081012, type action 6, log stamp 63) from
 * thirteen optional text and number fields, and flattens it into a string map for the reporting
 * library. Callers fill a Builder through its chained setters or through extraObjMethod, which
 * copies values out of a Map or an IConverter's map, then call build, which copies each Builder
 * field into the record once. convert starts from the base class's map and adds only fields that
 * are not null, so unset fields are absent rather than empty. This class declares no setters, so a
 * record's own fields do not change after build.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The constructor is private, so instances come only from Builder.build; the event metadata comes
 * from the final getters below, which subclasses cannot override.
 */
public class EduPurchasedUserAdShowLogInfo extends AbsLogInfo {

    private String apkkey;

    private String component;

    private String distributeid;

    private String exceptionmessage;

    private String extramessage;

    private String ip;

    /**
     * Boxed so null can mean unset, but the Builder setter takes a primitive double, so once set
     * it cannot be cleared back to null through that setter.
     */
    private Double juuiversion;

    private String mac;

    private String operationname;

    private String packagename;

    private String productcode;

    private String realelapsetime;

    private String realtime;


    /**
     * extendedMap and addition are not declared here, so they are AbsLogInfo fields; the
     * extendedMap object itself is shared with the Builder and with every record built from it.
     */
    private EduPurchasedUserAdShowLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is filled first, so any key put below replaces a same-named key from
        // AbsLogInfo.
        Map<String, String> map = super.convert();
        //eventtypeaction
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so this key is always "0" for this event.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is written only when not null, so an unset field leaves its key out, while an
        // empty string is still written as an empty value.
        if (apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }
        if (ip != null) {
            map.put("ip", ip);
        }
        if (juuiversion != null) {
            // Double.toString gives the decimal form, so a version of 2 is written as "2.0" and
            // 1.25 as "1.25".
            map.put("juuiversion", juuiversion.toString());
        }
        if (mac != null) {
            map.put("mac", mac);
        }
        if (operationname != null) {
            map.put("operationname", operationname);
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
        // The key actually reported is whatever LogReporter's getFinalAppKey returns for this
        // literal.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * Every metadata getter is final and returns a constant, so all instances report the same
     * event identity.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final String getEventCode() {
        return "081012";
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
     * Setters return this so calls chain, and a later call overwrites an earlier one; nothing is
     * required, so build succeeds with every field left null.
     */
    public static class Builder implements IBuilder<EduPurchasedUserAdShowLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String ip;
        private Double juuiversion;
        private String mac;
        private String operationname;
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

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * The primitive parameter autoboxes into the Double field; passing a null Double here
         * would throw NullPointerException on unboxing.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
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

        /**
         * The map is stored as given, not copied, so later changes to it show up in records
         * already built.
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
         * Accepts an IConverter, whose convert result is used when it is a Map, or a Map directly;
         * null or any other type leaves the Builder unchanged. Each known key is looked up with
         * the class name, the map, the key and the current field value, and the result is applied
         * only when not null, so a null result keeps what was set before. This method and the
         * setters can be mixed, and per field the later call wins.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
            } else {
                Map<String, String> map = null;
                // IConverter is tested first, so an object that is both a converter and a Map is
                // read through convert rather than as itself.
                if (obj instanceof IConverter) {
                    Object objMap = ((IConverter) obj).convert();
                    if (objMap instanceof Map) {
                        // Generic types are erased, so the cast only checks that the result is a
                        // Map; the values are interpreted by the extract helpers.
                        map = (Map<String, String>) objMap;
                    }
                } else if (obj instanceof Map) {
                    map = (Map<String, String>) obj;
                }
                if (map == null) {
                } else {
                    String apkkeyRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "apkkey", this.apkkey);
                    if (apkkeyRes != null) {
                        apkkey(apkkeyRes);
                    }
                    String componentRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "component", this.component);
                    if (componentRes != null) {
                        component(componentRes);
                    }
                    String distributeidRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "distributeid", this.distributeid);
                    if (distributeidRes != null) {
                        distributeid(distributeidRes);
                    }
                    String exceptionmessageRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "exceptionmessage", this.exceptionmessage);
                    if (exceptionmessageRes != null) {
                        exceptionmessage(exceptionmessageRes);
                    }
                    String extramessageRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "extramessage", this.extramessage);
                    if (extramessageRes != null) {
                        extramessage(extramessageRes);
                    }
                    String ipRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "ip", this.ip);
                    if (ipRes != null) {
                        ip(ipRes);
                    }
                    // The null check must come before juuiversion(...), because that setter takes
                    // a primitive double and unboxing a null Double would throw.
                    Double juuiversionRes = extractDoubleValueFromMap("EduPurchasedUserAdShowLogInfo", map, "juuiversion", this.juuiversion);
                    if (juuiversionRes != null) {
                        juuiversion(juuiversionRes);
                    }
                    String macRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "mac", this.mac);
                    if (macRes != null) {
                        mac(macRes);
                    }
                    String operationnameRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "operationname", this.operationname);
                    if (operationnameRes != null) {
                        operationname(operationnameRes);
                    }
                    String packagenameRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "packagename", this.packagename);
                    if (packagenameRes != null) {
                        packagename(packagenameRes);
                    }
                    String productcodeRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "productcode", this.productcode);
                    if (productcodeRes != null) {
                        productcode(productcodeRes);
                    }
                    String realelapsetimeRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "realelapsetime", this.realelapsetime);
                    if (realelapsetimeRes != null) {
                        realelapsetime(realelapsetimeRes);
                    }
                    String realtimeRes = extractStringValueFromMap("EduPurchasedUserAdShowLogInfo", map, "realtime", this.realtime);
                    if (realtimeRes != null) {
                        realtime(realtimeRes);
                    }
                    // Unlike the literal names above, getClass().getSimpleName() gives "Builder"
                    // here unless a Builder subclass is used; the result is held as Object and
                    // cast back to String for the setter.
                    Object additionRes = extractStringValueFromMap(getClass().getSimpleName(), map, "addition",this.addition);
                    if (additionRes != null) {
                        addition((String) additionRes);
                    }
                }
            }
            return this;
        }

        @Override
        public EduPurchasedUserAdShowLogInfo build() {
            // Each call creates a new record from the current values; the Builder keeps them and
            // can build again.
            return new EduPurchasedUserAdShowLogInfo(this);
        }
    }
}
