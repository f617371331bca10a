/*
 * Describes a control-exposure report that also carries a view for view-hierarchy collection.
 * Callers fill a Builder and call build(), which copies each Builder field into the record; the
 * view is held only through a WeakReference, so the record does not keep it alive. convert adds
 * the fixed action number 1, iscontainspage "1", and the optional columnlist and pageHashCode to
 * the parent's map. getView, getViewId and getExtendViewMap expose the view node through
 * IViewNode.
 */
package com.ju.loginfo.widgetpro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

//控件曝光, 带view层级
public class WidgetProEleExposeLogInfo extends AbsLogInfo implements IViewNode {

    //自有属性
    private final WeakReference<View> elementView;

    /**
     * Identifier reported for the view: "parentEleId" when the one-argument elementView was used,
     * and null when elementView was never called.
     */
    private final String elementId;

    private final Map<String, String> extendViewMap;

    private String columnlist;

    private Integer pageHashCode;

    private WidgetProEleExposeLogInfo(Builder builder) {
        super();
        this.columnlist = builder.columnlist;
        this.pageHashCode = builder.pageHashCode;
        // The wrap happens even when no view was given, and get() then returns null; it also
        // returns null once the view has been garbage-collected.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;

        // extendedMap and addition are inherited from AbsLogInfo; all maps are taken by reference,
        // so later changes to a caller's map show in this record.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1" here, because withViewNodeInfo is fixed to true.
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (columnlist != null) {
            params.put("columnlist", columnlist);//columnlist
        }
        // The key is absent when the Builder's pageHashCode was never called; for example,
        // pageHashCode(42) yields the string "42".
        if (pageHashCode != null) {
            params.put("pageHashCode", pageHashCode.toString());
        }
        return params;
    }

    @Override
    public final int getEventTypeAction() {
        return 1;
    }

    @Nullable
    @Override
    public View getView() {
        return elementView.get();
    }

    @Nullable
    @Override
    public String getViewId() {
        return elementId;
    }

    @Nullable
    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    @Override
    @NonNull
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    @NonNull
    public final String getEventCode() {
        return "208000";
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
        return true;
    }

    /**
     * Unboxes the stored code and falls back to 0 when none was set, so an explicit 0 and a
     * missing code read the same here.
     */
    public final int getPageHashCode() {
        return pageHashCode == null ? 0 : pageHashCode;
    }

    public static class Builder implements IBuilder<WidgetProEleExposeLogInfo> {
        //特有属性
        private String columnlist;
        private Integer pageHashCode;
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        //公用属性
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
            super();
        }

        public Builder columnlist(@Nullable String param) {
            this.columnlist = param;
            return this;
        }

        /**
         * Takes an int, so any explicit value is boxed and non-null; leaving this unset is the
         * only way to keep the field null.
         */
        public Builder pageHashCode(int param) {
            this.pageHashCode = param;
            return this;
        }

        /**
         * 如果带view层级, 为elementView.
         */
        public Builder elementView(@NonNull View param, String viewId, Map<String, String> extInfo) {
            this.elementView = param;
            this.elementId = viewId;
            this.extendViewMap = extInfo;
            return this;
        }

        /**
         * 如果不带view层级, 不用调用, 为parentEleId.
         * 如果希望添加view层级信息, 必用调用此方法或者带参数的同名方法
         */
        public Builder elementView(@NonNull View param) {
            this.elementView = param;
            this.elementId = "parentEleId";
            // An empty map is stored here, while the three-argument overload keeps whatever
            // extInfo the caller passes, including null.
            this.extendViewMap = Collections.emptyMap();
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
        public WidgetProEleExposeLogInfo build() {
            return new WidgetProEleExposeLogInfo(this);
        }

    }
}
