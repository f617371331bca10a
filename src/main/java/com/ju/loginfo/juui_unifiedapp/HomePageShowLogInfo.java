/*
 * Builds and flattens a home-page show log record that also reports the page it was shown on.
 * Callers fill a Builder through its setters, extraObjMethod (which copies matching keys out of a
 * map or an IConverter result) and pageView or pageActivity, then call build(), which copies every
 * builder field into an immutable record. The record keeps the page view only through a weak
 * reference. It exposes the view, page id and extra view map through the IViewNode getters.
 * convert() starts from the base class map and adds the event action, the page-data flag and each
 * field that was set.
 */
package com.ju.loginfo.juui_unifiedapp;

import android.app.Activity;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 首页展示日志1级模型
 */
public class HomePageShowLogInfo extends AbsLogInfo implements IViewNode {

    // 组件
    private final String component;
    // 当前页面id
    private final String curpageid;
    // 当前页面类型
    private final String curpagetype;
    // 是否是返回后展示的页面
    private final java.lang.Integer isreturnshow;
    // 产品code
    private final String productcode;
    // 证件包名
    private final String userpkg;

    // 页面view
    private final WeakReference<View> pageView;
    // 页面id
    private final String pageId;
    // 页面当前状态的额外信息
    private final Map<String, String> extendViewMap;

    /*
     * 构造函数，在采用Builder模式时仅仅用于转换时使用
     */
    private HomePageShowLogInfo(Builder builder) {
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.isreturnshow = builder.isreturnshow;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        // A weak reference lets the record live on without keeping the view, and the Activity that
        // owns it, from being collected; if the builder never got a view this wraps null, and
        // getView then returns null.
        this.pageView = new WeakReference<View>(builder.pageView);
        this.pageId = builder.pageId;
        this.extendViewMap = builder.extendViewMap;
        // extendedMap and addition are fields inherited from AbsLogInfo; this constructor is the
        // only place they are filled from the builder.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 获取该日志的App标识
     */
    @Override
    public final String getAppKey() {
        // The literal key is not returned as is; the value returned is whatever LogReporter's
        // getFinalAppKey gives back for it.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    /**
     * 获取该日志的应用软件版本
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * 获取该日志的数据版本
     */
    @Override
    public final String getVersion() {
        return "4.5";
    }

    /**
     * 获取该日志的标签ID
     */
    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * 获取日志的事件代码
     */
    @Override
    public final String getEventCode() {
        return "200010";
    }

    /**
     * 获取该日志的事件动作
     */
    @Override
    public final int getEventTypeAction() {
        // Action 0 is exposure in the table written in convert, and it pairs with withViewNodeInfo
        // returning true.
        return 0;
    }

    /**
     * 是否需要收集页面数据
     */
    @Override
    public final boolean withViewNodeInfo() {
        // Returning true makes convert write iscontainspage as "1", which is what its comment
        // requires when the action is 0 or 1.
        return true;
    }

    /**
     * 获取页面View
     */
    @Override
    public View getView() {
        // This can be null if the view was never set or has already been garbage collected, so
        // callers must check before use.
        return pageView.get();
    }

    /**
     * 获取页面id
     */
    @Override
    public String getViewId() {
        return pageId;
    }

    /**
     * 获取页面当前状态的额外信息
     */
    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    /**
     * 对象转换，将对象转换为Map< String, String >
     */
    @Override
    public final Map<String, String> convert() {

        // The keys below are put after the base map is built, so any key with the same name coming
        // from the base class is overwritten here.
        Map<String, String> params = super.convert();

        // 事件动作0-曝光 1-点击 2-商务事件3-调用第三方 4-独立事件 5-默认键鼠事件
        params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

        // 是否携带页面数据，0-否 1-是，若eventtypeaction=0/1，则为1。
        params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // 组件
        if (component != null) {
            params.put("component", component);
        }

        // 当前页面id
        if (curpageid != null) {
            params.put("curpageid", curpageid);
        }

        // 当前页面类型
        if (curpagetype != null) {
            params.put("curpagetype", curpagetype);
        }

        // 是否是返回后展示的页面
        params.put("isreturnshow", isreturnshow != null ? isreturnshow.toString() : "0");

        // 产品code
        if (productcode != null) {
            params.put("productcode", productcode);
        }

        // 证件包名
        if (userpkg != null) {
            params.put("userpkg", userpkg);
        }

        return params;
    }

    /**
     * HomePageShowLogInfo各项属性的构建类
     */
    public static class Builder implements IBuilder<HomePageShowLogInfo> {

        // 组件
        private String component;
        // 当前页面id
        private String curpageid;
        // 当前页面类型
        private String curpagetype;
        // 是否是返回后展示的页面
        private java.lang.Integer isreturnshow;
        // 产品code
        private String productcode;
        // 证件包名
        private String userpkg;

        // 页面View
        private View pageView;
        // 页面id
        private String pageId;
        // 页面当前状态的额外信息
        private Map<String, String> extendViewMap;
        // 扩展信息键值对
        private Map<String, String> extendedMap;
        // 附加值
        private String addition;

        /* 构造一个默认的Builder对象 */
        public Builder() {

        }

        /**
         * 组件
         */
        public Builder component(String component) {

            this.component = component;

            return this;
        }

        /**
         * 当前页面id
         */
        public Builder curpageid(String curpageid) {

            this.curpageid = curpageid;

            return this;
        }

        /**
         * 当前页面类型
         */
        public Builder curpagetype(String curpagetype) {

            this.curpagetype = curpagetype;

            return this;
        }

        /**
         * 是否是返回后展示的页面
         */
        public Builder isreturnshow(int isreturnshow) {

            this.isreturnshow = isreturnshow;

            return this;
        }

        /**
         * 产品code
         */
        public Builder productcode(String productcode) {

            this.productcode = productcode;

            return this;
        }

        /**
         * 证件包名
         */
        public Builder userpkg(String userpkg) {

            this.userpkg = userpkg;

            return this;
        }

        /**
         * 扩展信息键值对
         */
        public Builder extendedMap(Map<String, String> extendedMap) {

            this.extendedMap = extendedMap;

            return this;
        }

        /**
         * 附加值
         */
        public Builder addition(String addition) {

            this.addition = addition;

            return this;
        }

        /**
         * 默认方法，用以获取带有默认属性的HomePageShowLogInfo
         */
        public Builder extraObjMethod(Object extraObj) {

            // A null argument, or an object that is neither a Map nor an IConverter whose
            // convert() returns a Map, leaves the builder unchanged and returns it.
            if (extraObj == null) {

                return this;
            }

            Map<String, String> extraObjMap = null;

            if (extraObj instanceof IConverter) {

                Object objValue = ((IConverter) extraObj).convert();

                if (objValue instanceof Map) {

                    // The casts are unchecked; the map's keys and values are used as strings by
                    // the extract helpers below.
                    extraObjMap = (Map<String, String>) objValue;
                }

            } else if (extraObj instanceof Map) {

                extraObjMap = (Map<String, String>) extraObj;
            }

            if (extraObjMap == null) {

                return this;
            }

            // 组件
            String component = extractStringValueFromMap("HomePageShowLogInfo", extraObjMap, "component", this.component);
            if (component != null) {

                this.component(component);
            }

            // 当前页面id
            String curpageid = extractStringValueFromMap("HomePageShowLogInfo", extraObjMap, "curpageid", this.curpageid);
            if (curpageid != null) {

                this.curpageid(curpageid);
            }

            // 当前页面类型
            String curpagetype = extractStringValueFromMap("HomePageShowLogInfo", extraObjMap, "curpagetype", this.curpagetype);
            if (curpagetype != null) {

                this.curpagetype(curpagetype);
            }

            // 是否是返回后展示的页面
            Integer isreturnshow = extractIntValueFromMap("HomePageShowLogInfo", extraObjMap, "isreturnshow", this.isreturnshow);
            if (isreturnshow != null) {

                // The null check above is what keeps this unboxing into the int setter from
                // throwing.
                this.isreturnshow(isreturnshow);
            }

            // 产品code
            String productcode = extractStringValueFromMap("HomePageShowLogInfo", extraObjMap, "productcode", this.productcode);
            if (productcode != null) {

                this.productcode(productcode);
            }

            // 证件包名
            String userpkg = extractStringValueFromMap("HomePageShowLogInfo", extraObjMap, "userpkg", this.userpkg);
            if (userpkg != null) {

                this.userpkg(userpkg);
            }

            // 附加值
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraObjMap, "addition", this.addition);
            if (addition != null) {

                this.addition(addition);
            }

            return this;
        }

        /**
         * 构造出一个新的HomePageShowLogInfo对象
         */
        @Override
        public HomePageShowLogInfo build() {

            // Each call makes a new record, but the maps are stored by reference, so a later
            // change to a map the caller passed in will show in every record built from it.
            return new HomePageShowLogInfo(this);
        }

        /**
         * 设置View信息
         */
        public Builder pageView(View pageView, String pageId, Map<String, String> pageInfoExtendMap) {

            // Each argument is applied on its own, and a null or empty one leaves the earlier
            // value in place, so this method can add or replace page data but can never clear it.
            if (pageView != null) {

                this.pageView = pageView;
            }

            if (!NullUtils.isEmpty(pageId)) {

                this.pageId = pageId;
            }

            if (!NullUtils.isMapEmpty(pageInfoExtendMap)) {

                this.extendViewMap = pageInfoExtendMap;
            }

            return this;
        }

        /**
         * 设置Activity信息
         */
        public Builder pageActivity(Activity pageActivity, Map<String, String> pageInfoExtendMap) {

            if (pageActivity != null) {

                // The window's decor view stands for the whole page, and the Activity's simple
                // class name becomes the page id; for example, an Activity of class MainActivity
                // gives the id "MainActivity".
                pageView = pageActivity.getWindow().getDecorView();
                pageId = pageActivity.getClass().getSimpleName();

                // An empty or null map is ignored here, so a map set earlier is kept.
                if (!NullUtils.isMapEmpty(pageInfoExtendMap)) {

                    this.extendViewMap = pageInfoExtendMap;
                }
            }

            return this;
        }

        /**
         * 设置Activity信息(本方法适用于使用同一个Class承载多个不同页面时)
         */
        public Builder pageActivity(Activity pageActivity, String customPageId, Map<String, String> pageInfoExtendMap) {

            if (pageActivity != null) {

                pageView = pageActivity.getWindow().getDecorView();

                // A null or empty custom id falls back to the Activity's simple class name, as in
                // the two-argument overload.
                if (customPageId == null || customPageId.length() == 0) {

                    pageId = pageActivity.getClass().getSimpleName();

                } else {

                    pageId = customPageId;
                }

                // Unlike the other page setters, this one assigns the map even when it is null or
                // empty, which clears any map set earlier.
                this.extendViewMap = pageInfoExtendMap;
            }

            return this;
        }
    }
}
