/*
 * Carries one monitoring report whose values, eventresult, failmsg, gslbhost, host, parsedip and
 * servertimestamp, are all plain strings. Callers fill a Builder field by field or give
 * extraObjMethod a map or IConverter, and then call build. convert starts from the base map, adds
 * the fixed type action and the page flag, and then adds each field that is set. The event code,
 * version, dev version and log stamp are constants returned by final getters.
 */
package com.ju.loginfo.terminalpublicservice;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class GSLBMonitorLogInfo extends AbsLogInfo {
    private String eventresult;
    private String failmsg;
    private String gslbhost;
    private String host;
    private String parsedip;
    private String servertimestamp;

    /**
     * Builder values are copied once here; the timestamp is stored as supplied and is never
     * generated or checked by this class.
     */
    private GSLBMonitorLogInfo(Builder builder) {
        eventresult = builder.eventresult;
        failmsg = builder.failmsg;
        gslbhost = builder.gslbhost;
        host = builder.host;
        parsedip = builder.parsedip;
        servertimestamp = builder.servertimestamp;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        // The reported key is whatever LogReporter's getFinalAppKey returns for this fixed key,
        // not the constant itself.
        return LogReporter.getInstance().getFinalAppKey("<TERMINAL_PUBLIC_SERVICE_APP_KEY>");
    }

    @Override
    public final String getEventCode() {
        return "099001";
    }

    @Override
    public final int getEventTypeAction() {
        // The replugin records use 4, but this event reports 6, which convert writes under
        // "eventtypeaction".
        return 6;
    }

    @Override
    public final String getVersion() {
        return "3.0";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.2";
    }

    @Override
    public final int getLogStamp() {
        return 239;
    }

    @Override
    public final Map<String, String> convert() {
        // Because the event entries are put after super.convert, they overwrite any same-named
        // base entries.
        Map<String, String> converted = super.convert();
        converted.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        converted.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Only non-null fields are added; a record with just eventresult and host set gains
        // exactly those two keys besides the fixed ones.
        if (eventresult != null) {
            converted.put("eventresult", eventresult);
        }
        if (failmsg != null) {
            converted.put("failmsg", failmsg);
        }
        if (gslbhost != null) {
            converted.put("gslbhost", gslbhost);
        }
        if (host != null) {
            converted.put("host", host);
        }
        if (parsedip != null) {
            converted.put("parsedip", parsedip);
        }
        if (servertimestamp != null) {
            converted.put("servertimestamp", servertimestamp);
        }
        return converted;
    }

    /**
     * Mirrors the record's fields, all null until a setter or extraObjMethod sets them.
     */
    public static class Builder implements IBuilder<GSLBMonitorLogInfo> {
        private String eventresult;
        private String failmsg;
        private String gslbhost;
        private String host;
        private String parsedip;
        private String servertimestamp;
        private Map<String, String> extendedMap;
        private String addition;
        
        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
            return this;
        }

        public Builder failmsg(String failmsg) {
            this.failmsg = failmsg;
            return this;
        }

        public Builder gslbhost(String gslbhost) {
            this.gslbhost = gslbhost;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder parsedip(String parsedip) {
            this.parsedip = parsedip;
            return this;
        }

        public Builder servertimestamp(String servertimestamp) {
            this.servertimestamp = servertimestamp;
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
         * Returns early with no change when extraObj is null, when it is neither an IConverter nor
         * a Map, or when the converter's output is not a Map.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (null == extraObj) {
                return this;
            }
            Map<String, String> extraMap = null;
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    extraMap = (Map<String, String>) converted;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map<String, String>) extraObj;
            }
            if (null == extraMap) {
                return this;
            }

            // Each lookup passes the class name, the map, the key and the current builder value; a
            // null result leaves the earlier value in place, and a non-null result replaces it.
            String eventresult = GSLBMonitorLogInfo.extractStringValueFromMap("GSLBMonitorLogInfo", extraMap, "eventresult", this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            String failmsg = GSLBMonitorLogInfo.extractStringValueFromMap("GSLBMonitorLogInfo", extraMap, "failmsg", this.failmsg);
            if (failmsg != null) {
                failmsg(failmsg);
            }
            String gslbhost = GSLBMonitorLogInfo.extractStringValueFromMap("GSLBMonitorLogInfo", extraMap, "gslbhost", this.gslbhost);
            if (gslbhost != null) {
                gslbhost(gslbhost);
            }
            String host = GSLBMonitorLogInfo.extractStringValueFromMap("GSLBMonitorLogInfo", extraMap, "host", this.host);
            if (host != null) {
                host(host);
            }
            String parsedip = GSLBMonitorLogInfo.extractStringValueFromMap("GSLBMonitorLogInfo", extraMap, "parsedip", this.parsedip);
            if (parsedip != null) {
                parsedip(parsedip);
            }
            String servertimestamp = GSLBMonitorLogInfo.extractStringValueFromMap("GSLBMonitorLogInfo", extraMap, "servertimestamp", this.servertimestamp);
            if (servertimestamp != null) {
                servertimestamp(servertimestamp);
            }
            String addition = GSLBMonitorLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        /**
         * build can be called more than once, and each call makes a separate record from the
         * builder's current values.
         */
        @Override
        public GSLBMonitorLogInfo build() {
            return new GSLBMonitorLogInfo(this);
        }
    }
}
