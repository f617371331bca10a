/*
 * Describes a page-display report that also exposes the page's view for view-hierarchy collection.
 * The Builder takes page attributes and a page view, given either directly or as an Activity's
 * decor view, along with a pageId and an extra map. build() copies these into the record and holds
 * the view only weakly. convert adds the fixed action number 0, iscontainspage "1", the optional
 * curpagetype and productid, and an isreturnshow value that defaults to "0".
 */
package com.ju.loginfo.widgetpro;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

//页面展现, 带view层级
public class WidgetProPageShowLogInfo extends AbsLogInfo implements IViewNode {

    //自有属性
    private String curpagetype;

    private String isreturnshow;

    private String productid;

    private WeakReference<View> pageView;

    private String pageId;

    private Map<String, String> extendViewMap;

    private WidgetProPageShowLogInfo(Builder builder) {
        super();
        this.curpagetype = builder.curpagetype;
        this.isreturnshow = builder.isreturnshow;
        this.productid = builder.productid;
        // If no page view was set, the reference wraps null and getView returns null; a view that
        // has been garbage-collected also reads back as null.
        this.pageView = new WeakReference<>(builder.pageView);
        this.pageId = builder.pageId;
        this.extendViewMap = builder.extendViewMap;

        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> params = super.convert();
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (curpagetype != null) {
            params.put("curpagetype", curpagetype);//curpagetype
        }
        // Unlike the other optional fields, this key is always sent: null becomes "0", and any
        // other value is sent as given, so "1" stays "1".
        params.put("isreturnshow", isreturnshow != null ? isreturnshow.toString() : "0");//isreturnshow
        if (productid != null) {
            params.put("productid", productid);//productid
        }
        return params;
    }

    @Override
    public final int getEventTypeAction() {
        return 0;
    }

    @Nullable
    @Override
    public View getView() {
        return pageView.get();
    }

    @Nullable
    @Override
    public String getViewId() {
        return pageId;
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
        return "200002";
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


    public static class Builder implements IBuilder<WidgetProPageShowLogInfo> {
        //特有属性
        private String curpagetype;
        private String isreturnshow;
        private String productid;
        private View pageView;
        private String pageId;
        private Map<String, String> extendViewMap;

        //公用属性
        private Map<String,String> extendedMap;
        private String addition;

        public Builder() {
            super();
        }

        public Builder curpagetype(@Nullable String param) {
            this.curpagetype = param;
            return this;
        }

        public Builder isreturnshow(@Nullable String param) {
            this.isreturnshow = param;
            return this;
        }

        public Builder productid(@Nullable String param) {
            this.productid = param;
            return this;
        }

        /**
         * 只设置非空的参数
         */
        public Builder pageView(View param, String pageId, Map<String, String> otherInfo) {
            // A null view, a null or empty pageId, or a null or empty map each leave the earlier
            // value untouched, so calling this after pageActivity overrides only what is supplied.
            if (param != null) {
                this.pageView = param;
            }
            if (!NullUtils.isEmpty(pageId)) {
                this.pageId = pageId;
            }
            if (!NullUtils.isMapEmpty(otherInfo)) {
                this.extendViewMap = otherInfo;
            }
            return this;
        }

        /**
         * 以activity的decorView为页面view, 类名为页面id
         */
        public Builder pageActivity(Activity activity, Map<String, String> otherInfo) {
            // A null activity makes this call a no-op that returns the Builder unchanged.
            if (activity != null) {
                // The whole window's decor view serves as the page view; getWindow() is called
                // with no null check, so the activity must have a window.
                this.pageView = activity.getWindow().getDecorView();
                // For example, an activity of class MainActivity gives the pageId "MainActivity".
                this.pageId = activity.getClass().getSimpleName();
                // A null or empty otherInfo keeps any map set earlier.
                if (!NullUtils.isMapEmpty(otherInfo)) {
                    this.extendViewMap = otherInfo;
                }
            }
            return this;
        }

        /**
         * activityId为空时使用activity的类名
         */
        public Builder pageActivity(Activity activity, String activityId, Map<String, String> otherInfo) {
            if (activity != null) {
                this.pageView = activity.getWindow().getDecorView();
                // A null or empty activityId falls back to the simple class name, the same as in
                // the two-argument overload.
                this.pageId = activityId != null && activityId.length() != 0 ? activityId : activity.getClass().getSimpleName();
                // Here otherInfo is stored as given, even when null or empty, and replaces any
                // earlier map.
                this.extendViewMap = otherInfo;
            }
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
        public WidgetProPageShowLogInfo build() {
            // Fields never set stay null, so pageId and extendViewMap then read back as null
            // through the view-node getters.
            return new WidgetProPageShowLogInfo(this);
        }

    }
}
