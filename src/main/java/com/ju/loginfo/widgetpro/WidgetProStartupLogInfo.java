/*
 * Describes a startup report with no fields of its own. It fixes the action number 4, the event
 * code, the version strings and the stamp, and reports no view-node information. It does not
 * override convert, so it adds no keys of its own to the map built by AbsLogInfo.
 */
package com.ju.loginfo.widgetpro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;

import java.util.Map;

//启动
public class WidgetProStartupLogInfo extends AbsLogInfo {

    private WidgetProStartupLogInfo(Builder builder) {
        super();
        // Only the two shared fields come over from the Builder, and both may be null, since their
        // setters accept null.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    @NonNull
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }


    @Override
    @NonNull
    public final String getEventCode() {
        return "200001";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.5";
    }

    @Override
    public final int getLogStamp() {
        return 1000;
    }

    @Override
    public final String getVersion() {
        return "1.0";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    public static class Builder implements IBuilder<WidgetProStartupLogInfo> {
        //公用属性
        private Map<String,String> extendedMap;
        private String addition;

        public Builder() {
            super();
        }

        public Builder extendedMap(@Nullable Map<String, String> param) {
            this.extendedMap = param;
            return this;
        }

        public Builder addition(@Nullable String param) {
            this.addition = param;
            return this;
        }

        @Override
        @NonNull
        public WidgetProStartupLogInfo build() {
            // Each call builds a new record; if no setter was called, extendedMap and addition are
            // both null.
            return new WidgetProStartupLogInfo(this);
        }
    }
}
