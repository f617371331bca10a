/*
 * Describes one plugin-info-sync report record with event code "205000", carrying an event result,
 * a failure message and a stage. Values are gathered in the nested Builder, by setters or merged
 * from a Map or IConverter via extraObjMethod, and build() passes the builder to the private
 * constructor. convert() layers the non-null values onto the superclass map under the KEY_
 * constants that extraObjMethod also reads, so such a map can seed a new Builder.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginInfoSyncLogInfo extends AbsLogInfo {

    /**
     * Always false, which fixes iscontainspage at "0" in convert().
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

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
        return "205000";
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * Only reachable through build(); references, including extendedMap, are shared with the
     * builder.
     */
    private PluginInfoSyncLogInfo(Builder builder) {
        this.eventresult = builder.eventresult;
        this.failmsg = builder.failmsg;
        this.stage = builder.stage;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * put is applied to the superclass map, replacing any entry of the same name. With eventresult
     * "0", failmsg "timeout" and a null stage, the stage key is absent and the other two appear
     * alongside eventtypeaction and iscontainspage.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (eventresult != null) {
            map.put(KEY_EVENTRESULT, eventresult);
        }
        if (failmsg != null) {
            map.put(KEY_FAILMSG, failmsg);
        }
        if (stage != null) {
            map.put(KEY_STAGE, stage);
        }
        return map;
    }

    public static class Builder implements IBuilder<PluginInfoSyncLogInfo> {
        private String eventresult;
        private String failmsg;
        private String stage;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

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
         * An IConverter is tried before a plain Map. Null, other types, or a non-Map conversion
         * result return the builder without change.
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

            // The current value serves as each lookup's fallback, and the setter runs only on a
            // non-null result, so a failed lookup leaves the field as it was.
            String eventresult = extractStringValueFromMap("PluginInfoSyncLogInfo", map, KEY_EVENTRESULT, this.eventresult);
            if (eventresult != null) {
                eventresult(eventresult);
            }
            String failmsg = extractStringValueFromMap("PluginInfoSyncLogInfo", map, KEY_FAILMSG, this.failmsg);
            if (failmsg != null) {
                failmsg(failmsg);
            }
            String stage = extractStringValueFromMap("PluginInfoSyncLogInfo", map, KEY_STAGE, this.stage);
            if (stage != null) {
                stage(stage);
            }
            // The tag comes from the builder's runtime simple name, not the outer class literal
            // used above.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        @Override
        public PluginInfoSyncLogInfo build() {
            return new PluginInfoSyncLogInfo(this);
        }
    }

    private String eventresult;
    private String failmsg;
    private String stage;

    /**
     * One key set serves both the output of convert() and the input read by extraObjMethod.
     */
    private static final String KEY_EVENTRESULT                     = "eventresult";
    private static final String KEY_FAILMSG                         = "failmsg";
    private static final String KEY_STAGE                           = "stage";
}
