/*
 * Describes one play authorization result event. A Builder gathers serial number, result, control
 * party, error and MAC text, and build() copies them into an immutable-by-API instance through the
 * private constructor. convert() extends the base class map with the constant type action, a page
 * flag and every field that was set. The overridden getters fix the event's version, code,
 * developer version and log stamp, and the app key is resolved at call time through the
 * LogReporter singleton.
 */
package com.ju.loginfo.playcontrol;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PlayAuthResultLogInfo extends AbsLogInfo {

    /**
     * These fields have no setters on the event itself and are only filled from the builder. A
     * null field means its key is left out of convert()'s output.
     */
    private String    serialnumber;
    private String    eventresult;
    private String    otttvcontrolparty;
    private String    thriderrormsg;
    private String    errorcode;
    private String    devicemacs;
    private String    mac;
    private PlayAuthResultLogInfo(Builder builder) {
        super();
        this.serialnumber = builder.serialnumber;
        this.eventresult = builder.eventresult;
        this.otttvcontrolparty = builder.otttvcontrolparty;
        this.thriderrormsg = builder.thriderrormsg;
        this.errorcode = builder.errorcode;
        this.devicemacs = builder.devicemacs;
        this.mac = builder.mac;
        // The builder's extendedMap reference is shared, not copied, so later edits to that map
        // also affect this event.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }
    @Override
    public final String getVersion() {
        return "1.0";
    }
    @Override
    public final String getEventCode() {
        return "201001";
    }
    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }
    @Override
    public final int getEventTypeAction() {
        return 4;
    }
    /**
     * Constant false, so the "iscontainspage" entry is always "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return 0!=0;
    }
    /**
     * The key comes from LogReporter's getFinalAppKey applied to this constant, not from the
     * constant alone.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_PLAY_CONTROL_APP_KEY");
    }
    @Override
    public final int getLogStamp() {
        return 209;
    }    @Override
    public final Map<String, String> convert() {
        // Base class entries come first. Keys written below override any duplicates already
        // present in the map.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", (withViewNodeInfo() ? "1" : "0"));
        // A field is added only when it is non-null. For example, setting just errorcode and mac
        // produces those two keys alongside the base and flag entries.
        if (null != serialnumber) { map.put("serialnumber", serialnumber); }
        if (null != eventresult) { map.put("eventresult", eventresult); }
        if (null != otttvcontrolparty) { map.put("otttvcontrolparty", otttvcontrolparty); }
        if (null != thriderrormsg) { map.put("thriderrormsg", thriderrormsg); }
        if (null != errorcode) { map.put("errorcode", errorcode); }
        if (null != devicemacs) { map.put("devicemacs", devicemacs); }
        if (null != mac) { map.put("mac", mac); }
        return map;
    }
    /**
     * Each setter replaces the stored value and returns this same builder, so calls can be chained
     * and the last value wins.
     */
    public static class Builder implements IBuilder<PlayAuthResultLogInfo> {
        private String serialnumber;
        private String eventresult;
        private String otttvcontrolparty;
        private String thriderrormsg;
        private String errorcode;
        private String devicemacs;
        private String mac;
        private String addition;
        private Map<String, String> extendedMap;
        public Builder serialnumber(String serialnumber) {
            this.serialnumber = serialnumber;
            return this;
        }
        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
            return this;
        }
        public Builder otttvcontrolparty(String otttvcontrolparty) {
            this.otttvcontrolparty = otttvcontrolparty;
            return this;
        }
        public Builder thriderrormsg(String thriderrormsg) {
            this.thriderrormsg = thriderrormsg;
            return this;
        }
        public Builder errorcode(String errorcode) {
            this.errorcode = errorcode;
            return this;
        }
        public Builder devicemacs(String devicemacs) {
            this.devicemacs = devicemacs;
            return this;
        }
        public Builder mac(String mac) {
            this.mac = mac;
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
         * Accepts a raw Map or an IConverter whose convert() yields a Map. Any other type, a null
         * argument, or a non-Map conversion result returns the builder untouched.
         */
        public Builder extraObjMethod(Object extraValue) {
            if (null == extraValue) { return this; }
            Map<String, Object> map = null;
            if (extraValue instanceof IConverter) {
                Object convertValue = ((IConverter) extraValue).convert();
                if (convertValue instanceof Map) {
                    map = (Map<String, Object>) convertValue;
                }
            } else if (extraValue instanceof Map) {
                map = (Map<String, Object>) extraValue;
            }
            if (null == map) { return this; }
            String tempStr;
            // The current value is passed in with each key. A field changes only when the returned
            // string is non-null, so absent entries keep what the chained setters already stored.
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "serialnumber", this.serialnumber);
            if (null != tempStr) { this.serialnumber(tempStr); }
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "eventresult", this.eventresult);
            if (null != tempStr) { this.eventresult(tempStr); }
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "otttvcontrolparty", this.otttvcontrolparty);
            if (null != tempStr) { this.otttvcontrolparty(tempStr); }
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "thriderrormsg", this.thriderrormsg);
            if (null != tempStr) { this.thriderrormsg(tempStr); }
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "errorcode", this.errorcode);
            if (null != tempStr) { this.errorcode(tempStr); }
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "devicemacs", this.devicemacs);
            if (null != tempStr) { this.devicemacs(tempStr); }
            tempStr = extractStringValueFromMap("PlayAuthResultLogInfo", map, "mac", this.mac);
            if (null != tempStr) { this.mac(tempStr); }
            // Here the lookup is tagged with the builder's own simple class name rather than the
            // event name.
            tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (null != tempStr) { this.addition(tempStr); }
            return this;
        }
        /**
         * Builds a fresh event from the current builder state. The builder can be reused
         * afterwards, and later builds start from the same values.
         */
        @Override
        public PlayAuthResultLogInfo build() {
            return new PlayAuthResultLogInfo(this);
        }
    }
}
