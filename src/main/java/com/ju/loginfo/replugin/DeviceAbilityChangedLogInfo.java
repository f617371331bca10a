/*
 * Describes one device-ability-change report record with event code "210002", holding the previous
 * and current base media, ability type and control party plus an event result. Values are gathered
 * in the nested Builder, either by single setters or in bulk from a Map or an IConverter through
 * extraObjMethod. build() hands the builder to the private constructor, which copies every value
 * into a new instance that has no setters. convert() then starts from the superclass map and
 * writes each non-null field under the same KEY_ constant that extraObjMethod reads, so a map
 * produced here can be fed back into a Builder.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class DeviceAbilityChangedLogInfo extends AbsLogInfo {

    /**
     * Fixed at false, so convert() always writes "0" under iscontainspage for this record.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * These metadata getters and the event code are final constants, so every instance reports
     * them unchanged and only the payload fields differ between records.
     */
    @Override
    public final String getVersion() {
        return "1.5";
    }

    @Override
    public final int getLogStamp() {
        return 126;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getEventCode() {
        return "210002";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    /**
     * Resolved through the LogReporter singleton on every call; nothing is cached in this class.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * Private, so Builder.build() is the only way to create an instance. References are copied,
     * not cloned: the extendedMap given to the builder is the same object the instance holds, so
     * later changes to that map show through. extendedMap and addition are not declared here and
     * belong to the superclass.
     */
    private DeviceAbilityChangedLogInfo(Builder builder) {
        this.lastbasemedia = builder.lastbasemedia;
        this.lastabilitytype = builder.lastabilitytype;
        this.lastotttvcontrolparty = builder.lastotttvcontrolparty;
        this.eventresult = builder.eventresult;
        this.basemedia = builder.basemedia;
        this.businessabilitytype = builder.businessabilitytype;
        this.otttvcontrolparty = builder.otttvcontrolparty;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * put is called on the map from super.convert(), so that map must be mutable, and a key
     * already there with the same name is replaced. Null fields are skipped rather than written
     * empty: with only basemedia "hdmi" and eventresult "1" set, the map gains those two keys plus
     * eventtypeaction and iscontainspage "0". extendedMap and addition are not written by this
     * method.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (lastbasemedia != null) {
            map.put(KEY_LASTBASEMEDIA, lastbasemedia);
        }
        if (lastabilitytype != null) {
            map.put(KEY_LASTABILITYTYPE, lastabilitytype);
        }
        if (lastotttvcontrolparty != null) {
            map.put(KEY_LASTOTTTVCONTROLPARTY, lastotttvcontrolparty);
        }
        if (eventresult != null) {
            map.put(KEY_EVENTRESULT, eventresult);
        }
        if (basemedia != null) {
            map.put(KEY_BASEMEDIA, basemedia);
        }
        if (businessabilitytype != null) {
            map.put(KEY_BUSINESSABILITYTYPE, businessabilitytype);
        }
        if (otttvcontrolparty != null) {
            map.put(KEY_OTTTVCONTROLPARTY, otttvcontrolparty);
        }
        return map;
    }

    /**
     * Setters return this for chaining; build() may be called more than once, each call giving a
     * new instance from the values held at that moment.
     */
    public static class Builder implements IBuilder<DeviceAbilityChangedLogInfo> {
        private String lastbasemedia;
        private String lastabilitytype;
        private String lastotttvcontrolparty;
        private String eventresult;
        private String basemedia;
        private String businessabilitytype;
        private String otttvcontrolparty;
        /**
         * Only the extendedMap setter assigns this; extraObjMethod never fills it.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        public Builder lastbasemedia(String lastbasemedia) {
            this.lastbasemedia = lastbasemedia;
            return this;
        }

        public Builder lastabilitytype(String lastabilitytype) {
            this.lastabilitytype = lastabilitytype;
            return this;
        }

        public Builder lastotttvcontrolparty(String lastotttvcontrolparty) {
            this.lastotttvcontrolparty = lastotttvcontrolparty;
            return this;
        }

        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
            return this;
        }

        public Builder basemedia(String basemedia) {
            this.basemedia = basemedia;
            return this;
        }

        public Builder businessabilitytype(String businessabilitytype) {
            this.businessabilitytype = businessabilitytype;
            return this;
        }

        public Builder otttvcontrolparty(String otttvcontrolparty) {
            this.otttvcontrolparty = otttvcontrolparty;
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
         * Accepts a Map, or an IConverter whose convert() yields a Map. Null input, any other
         * type, or a converter returning a non-Map leaves the builder unchanged. IConverter is
         * tested first, so an object that is both is read through convert().
         */
        public Builder extraObjMethod(Object object) {
            if (null == object) {
                return this;
            }

            Map map = null;

            if (object instanceof IConverter) {
                Object convert = ((IConverter) object).convert();
                if (convert instanceof Map) {
                    map = (Map) convert;
                }
            } else if (object instanceof Map) {
                map = (Map) object;
            }

            if (map == null) {
                return this;
            }

            // Each lookup passes the current builder value as the fallback, and a null result
            // skips the setter, so a field keeps its earlier value in that case.
            String lastbasemedia = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_LASTBASEMEDIA, this.lastbasemedia);
            if (lastbasemedia != null) {
                lastbasemedia(lastbasemedia);
            }
            String lastabilitytype = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_LASTABILITYTYPE, this.lastabilitytype);
            if (lastabilitytype != null) {
                lastabilitytype(lastabilitytype);
            }
            String lastotttvcontrolparty = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_LASTOTTTVCONTROLPARTY, this.lastotttvcontrolparty);
            if (lastotttvcontrolparty != null) {
                lastotttvcontrolparty(lastotttvcontrolparty);
            }
            String eventresult = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_EVENTRESULT, this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            String basemedia = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_BASEMEDIA, this.basemedia);
            if (basemedia != null) {
                basemedia(basemedia);
            }
            String businessabilitytype = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_BUSINESSABILITYTYPE, this.businessabilitytype);
            if (businessabilitytype != null) {
                businessabilitytype(businessabilitytype);
            }
            String otttvcontrolparty = extractStringValueFromMap("DeviceAbilityChangedLogInfo", map, KEY_OTTTVCONTROLPARTY, this.otttvcontrolparty);
            if (otttvcontrolparty != null) {
                otttvcontrolparty(otttvcontrolparty);
            }
            // The tag here is the builder's runtime simple name, "Builder" for this class itself,
            // not the outer class literal, and the key is the plain string "addition".
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public DeviceAbilityChangedLogInfo build() {
            return new DeviceAbilityChangedLogInfo(this);
        }
    }

    private String lastbasemedia;
    private String lastabilitytype;
    private String lastotttvcontrolparty;

    private String eventresult;

    private String basemedia;
    private String businessabilitytype;
    private String otttvcontrolparty;

    /**
     * One set of keys serves both convert() for writing and extraObjMethod for reading, so
     * renaming a key changes the output map and the accepted input together.
     */
    private static final String KEY_LASTBASEMEDIA                   = "lastbasemedia";
    private static final String KEY_LASTABILITYTYPE                 = "lastabilitytype";
    private static final String KEY_LASTOTTTVCONTROLPARTY           = "lastotttvcontrolparty";
    private static final String KEY_EVENTRESULT                     = "eventresult";
    private static final String KEY_BASEMEDIA                       = "basemedia";
    private static final String KEY_BUSINESSABILITYTYPE             = "businessabilitytype";
    private static final String KEY_OTTTVCONTROLPARTY               = "otttvcontrolparty";
}
