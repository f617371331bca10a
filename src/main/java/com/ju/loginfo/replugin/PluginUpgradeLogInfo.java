/*
 * Describes one plugin upgrade report with a result, a failure message and a stage, and flattens
 * it into a string map for sending. A Builder gathers these three values, plus an extended map and
 * addition text, through setters or from an extra object via extraObjMethod; build passes the
 * builder to the private constructor. convert merges the base class map with the fixed event
 * entries and the upgrade fields that are not null.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginUpgradeLogInfo extends AbsLogInfo {
    private String eventresult;
    private String failmsg;
    private String stage;

    /**
     * Only copies builder state; nothing is validated, so any of these fields may be null.
     */
    private PluginUpgradeLogInfo(Builder builder) {
        eventresult = builder.eventresult;
        failmsg = builder.failmsg;
        stage = builder.stage;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("<REPLUGIN_APP_KEY>");
    }

    @Override
    public final String getEventCode() {
        // The app key, type action, version, page flag, dev version and log stamp match
        // PluginUpdateAfterRestartLogInfo; only this code and the fields added by convert differ.
        return "206000";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final String getVersion() {
        return "1.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final int getLogStamp() {
        return 126;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries put after the base map win over same-named base entries; with all three fields
        // unset, the result is the base map plus "eventtypeaction" and "iscontainspage" set to
        // "0".
        Map<String, String> converted = super.convert();
        converted.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        converted.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (eventresult != null) {
            converted.put("eventresult", eventresult);
        }
        if (failmsg != null) {
            converted.put("failmsg", failmsg);
        }
        if (stage != null) {
            converted.put("stage", stage);
        }
        return converted;
    }

    /**
     * Setters overwrite the stored value and return this, so a chain that sets eventresult and
     * stage and then calls build yields a map with no failmsg key.
     */
    public static class Builder implements IBuilder<PluginUpgradeLogInfo> {
        private String eventresult;
        private String failmsg;
        private String stage;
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

        public Builder stage(String stage) {
            this.stage = stage;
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
         * A non-null extraObj that is neither an IConverter nor a Map, or a converter whose output
         * is not a Map, returns the builder unchanged.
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

            // A null lookup result keeps whatever eventresult already holds; only a non-null
            // result goes through the setter.
            String eventresult = PluginUpgradeLogInfo.extractStringValueFromMap("PluginUpgradeLogInfo", extraMap, "eventresult", this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            String failmsg = PluginUpgradeLogInfo.extractStringValueFromMap("PluginUpgradeLogInfo", extraMap, "failmsg", this.failmsg);
            if (failmsg != null) {
                failmsg(failmsg);
            }
            String stage = PluginUpgradeLogInfo.extractStringValueFromMap("PluginUpgradeLogInfo", extraMap, "stage", this.stage);
            if (stage != null) {
                stage(stage);
            }
            String addition = PluginUpgradeLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        /**
         * Each call gives a fresh record, so the builder can be reused.
         */
        @Override
        public PluginUpgradeLogInfo build() {
            return new PluginUpgradeLogInfo(this);
        }
    }
}
