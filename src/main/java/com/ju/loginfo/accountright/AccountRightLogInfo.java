/*
 * Log record whose values are set once through its nested Builder. It adds extramessage and
 * exceptionmessage to the base map and reports fixed version, stamp, app key and event type
 * values. Its event code comes from the builder. Builder setters return the builder for chaining.
 * extraObjMethod can fill the two message fields from a Map, or from an IConverter whose convert
 * result is a Map.
 */
package com.ju.loginfo.accountright;

import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;

import java.util.Map;

public class AccountRightLogInfo extends AbsLogInfo {

    private final String extramessage;

    private final String exceptionmessage;

    private final String eventcode;

    /**
     * addition and extendedMap are assigned to fields not declared here, so they come from
     * AbsLogInfo. The builder's map object itself is stored, not a copy, and any builder field
     * never set stays null.
     */
    private AccountRightLogInfo(Builder builder) {
        this.extramessage = builder.extramessage;

        this.exceptionmessage = builder.exceptionmessage;

        this.addition = builder.addition;

        this.eventcode = builder.eventcode;

        this.extendedMap = builder.extendedMap;
    }

    /**
     * eventcode is not written into this map; it is exposed only through getEventCode.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("extramessage", extramessage);
        map.put("exceptionmessage", exceptionmessage);
        return map;
    }

    @Override
    public final String getVersion() {
        return "3.0";
    }

    @Override
    public final int getLogStamp() {
        return 230;
    }

    @Override
    public final String getEventCode() {
        return this.eventcode;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    @Override
    public final String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public int getEventTypeAction() {
        return 4;
    }

    @Override
    public boolean withViewNodeInfo() {
        return false;
    }

    public static class Builder implements IBuilder<AccountRightLogInfo> {

        private String extramessage;

        private String exceptionmessage;

        private String eventcode;

        private String addition;

        private Map<String, String> extendedMap;

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
            return this;
        }

        public Builder eventcode(String eventcode) {
            this.eventcode = eventcode;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Returns the builder unchanged when extraObj is null, is neither a Map nor an IConverter,
         * or converts to something that is not a Map. Otherwise both message fields are reset from
         * the map, each call passing the field's current value as the last argument. The builder's
         * simple class name is passed first.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) return this;
            Map extra = null;
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) extra = (Map) converted;
            } else if (extraObj instanceof Map) {
                extra = (Map) extraObj;
            }
            if (extra == null) return this;
            extramessage(AccountRightLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extra, "extramessage", extramessage));
            exceptionmessage(AccountRightLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extra, "exceptionmessage", exceptionmessage));
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current state, so the builder can be
         * changed and built again.
         */
        @Override
        public AccountRightLogInfo build() {
            return new AccountRightLogInfo(this);
        }
    }
}
