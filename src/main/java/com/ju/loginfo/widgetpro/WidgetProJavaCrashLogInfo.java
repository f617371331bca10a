/*
 * Describes a Java exception report with no view-hierarchy part. A Builder collects up to four
 * optional text fields plus the shared extendedMap and addition, and build() copies them into the
 * record. convert puts the fixed action number 6 and iscontainspage "0" into the parent's map. It
 * then adds each optional field only when it is non-null, so unset fields leave their keys out
 * entirely rather than sending empty values.
 */
package com.ju.loginfo.widgetpro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

//java异常日志
public class WidgetProJavaCrashLogInfo extends AbsLogInfo {

    //自有属性
    private String datafreesize;

    private String errorname;

    private String exceptionmessage;

    private String extramessage;

    private WidgetProJavaCrashLogInfo(Builder builder) {
        super();
        this.datafreesize = builder.datafreesize;
        this.errorname = builder.errorname;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;

        // These two fields are inherited from AbsLogInfo and are assigned by reference, with no
        // copy of the map.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The parent's map is filled first, so any key put below with the same name replaces the
        // parent's value.
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", since withViewNodeInfo returns false for this record.
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // The text is passed through as given; no unit or number format is checked.
        if (datafreesize != null) {
            params.put("datafreesize", datafreesize);//datafreesize
        }
        if (errorname != null) {
            params.put("errorname", errorname);//errorname
        }
        if (exceptionmessage != null) {
            params.put("exceptionmessage", exceptionmessage);//exceptionmessage
        }
        if (extramessage != null) {
            params.put("extramessage", extramessage);//extramessage
        }
        return params;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    @NonNull
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    @NonNull
    public final String getEventCode() {
        return "000999";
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

    /**
     * Setters may be called in any order and more than once, and the last value wins; passing null
     * clears a field, so convert skips its key.
     */
    public static class Builder implements IBuilder<WidgetProJavaCrashLogInfo> {
        //特有属性
        private String datafreesize;
        private String errorname;
        private String exceptionmessage;
        private String extramessage;

        //公用属性
        private Map<String,String> extendedMap;
        private String addition;

        public Builder() {
            super();
        }

        public Builder datafreesize(@Nullable String param) {
            this.datafreesize = param;
            return this;
        }

        public Builder errorname(@Nullable String param) {
            this.errorname = param;
            return this;
        }

        public Builder exceptionmessage(@Nullable String param) {
            this.exceptionmessage = param;
            return this;
        }

        public Builder extramessage(@Nullable String param) {
            this.extramessage = param;
            return this;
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
        public WidgetProJavaCrashLogInfo build() {
            // Each call creates a new record from the Builder's current state, so one Builder can
            // produce several records.
            return new WidgetProJavaCrashLogInfo(this);
        }

    }
}
