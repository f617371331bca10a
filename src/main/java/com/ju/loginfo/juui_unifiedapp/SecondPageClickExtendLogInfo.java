/*
 * Builds one click analytics record that can carry the clicked view, and flattens it into a string
 * map for reporting. A Builder collects string values and a duration through chained setters or
 * extraObjMethod, and collects a view, an element id and a view map through elementView. build()
 * copies all of them into a new record. convert() extends the superclass map with the event
 * action, the view-node flag and each non-null field. Through IViewNode, getView, getViewId and
 * getExtendViewMap expose the view data, and withViewNodeInfo returns true, so the flag is always
 * "1".
 */
package com.ju.loginfo.juui_unifiedapp;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Implements IViewNode so the view, its id and its extra map can be read back from the record by
 * code that accepts that interface.
 */
public class SecondPageClickExtendLogInfo extends AbsLogInfo implements IViewNode{

    // 算法
    private String algid;
    // 组件
    private String component;
    // 当前页面Id
    private String curpageid;
    // 当前页面类型
    private String curpagetype;
    // 耗时
    private Long duration;
    // 元素类型
    private String elementtype;
    // 扩展字段
    private String extra;
    // 扩展字段
    private String extracode;
    // ip
    private String ip;
    // 对象ID
    private String objectid;
    // 对象类型
    private String objecttype;
    private String original;
    // 父级ID
    private String parentid;
    // 父级类型
    private String parenttype;
    // 产品码
    private String productcode;
    // 用户包名
    private String userpkg;

    /**
     * Only a weak reference is kept, so this field does not keep the view alive. The builder holds
     * the view strongly until the builder itself is discarded.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * builder.elementView is wrapped in a new WeakReference even when it is null, so elementView
     * is never null itself, and getView then returns null. Maps are shared with the builder by
     * reference.
     */
    private SecondPageClickExtendLogInfo(Builder builder) {
        this.algid = builder.algid;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.duration = builder.duration;
        this.elementtype = builder.elementtype;
        this.extra = builder.extra;
        this.extracode = builder.extracode;
        this.ip = builder.ip;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.original = builder.original;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.productcode = builder.productcode;
        this.userpkg = builder.userpkg;
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * This and the overrides below return fixed literals and are final, so every record of this
     * event reports the same identifiers.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getEventCode() {
        return "202002";
    }

    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    /**
     * Because this returns true, convert() writes iscontainspage as "1" for every record of this
     * class.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public final String getAppKey() {
        // The literal key is passed through the reporter singleton, which decides the key that is
        // returned.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final Map<String, String> convert() {
        // Adds entries to the map that the superclass returns, so that map must accept put.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");    // 是否带有控件信息1：是 0：否
        // Each of the sixteen fields is written only when non-null, under a key equal to its name.
        // An unset field is left out instead of being sent as an empty value.
        if (this.algid != null) {
            map.put("algid", this.algid);
        }

        if (this.component != null) {
            map.put("component", this.component);
        }

        if (this.curpageid != null) {
            map.put("curpageid", this.curpageid);
        }

        if (this.curpagetype != null) {
            map.put("curpagetype", this.curpagetype);
        }

        // duration is held as a Long and stringified as is, so 1500 is sent as "1500", with no
        // unit conversion here.
        if (this.duration != null) {
            map.put("duration", this.duration.toString());
        }

        if (this.elementtype != null) {
            map.put("elementtype", this.elementtype);
        }

        if (this.extra != null) {
            map.put("extra", this.extra);
        }

        if (this.extracode != null) {
            map.put("extracode", this.extracode);
        }

        if (this.ip != null) {
            map.put("ip", this.ip);
        }

        if (this.objectid != null) {
            map.put("objectid", this.objectid);
        }

        if (this.objecttype != null) {
            map.put("objecttype", this.objecttype);
        }

        if (this.original != null) {
            map.put("original", this.original);
        }

        if (this.parentid != null) {
            map.put("parentid", this.parentid);
        }

        if (this.parenttype != null) {
            map.put("parenttype", this.parenttype);
        }

        if (this.productcode != null) {
            map.put("productcode", this.productcode);
        }

        if (this.userpkg != null) {
            map.put("userpkg", this.userpkg);
        }

        return map;
    }

    /**
     * Returns null if the view has been garbage-collected or was never supplied, so callers must
     * check the result.
     */
    @Override
    public View getView() {
        return this.elementView.get();
    }

    /**
     * Returns the id exactly as given to Builder.elementView, or null if that method was never
     * called.
     */
    @Override
    public String getViewId() {
        return this.elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    /**
     * Mutable collector with chaining setters. build() can be called more than once, and each
     * record takes the builder's values, including the current view, at that moment.
     */
    public static class Builder implements IBuilder<SecondPageClickExtendLogInfo> {
        /**
         * These three view fields are set together and only through elementView(...).
         */
        private Map<String, String> extendViewMap;
        private String elementId;
        private View elementView;
        // 算法
        private String algid;
        // 组件
        private String component;
        // 当前页面Id
        private String curpageid;
        // 当前页面类型
        private String curpagetype;
        // 耗时
        private Long duration;
        // 元素类型
        private String elementtype;
        // 扩展字段
        private String extra;
        // 扩展字段
        private String extracode;
        // ip
        private String ip;
        // 对象ID
        private String objectid;
        // 对象类型
        private String objecttype;
        private String original;
        // 父级ID
        private String parentid;
        // 父级类型
        private String parenttype;
        // 产品码
        private String productcode;
        // 用户包名
        private String userpkg;

        private Map<String, String> extendedMap;

        //可选参数，自定义字段
        private String addition;

        public Builder algid(String algid) {
            this.algid = algid;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        /**
         * The parameter is a primitive long, so this setter can make the stored Long non-null but
         * can never set it back to null.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder extracode(String extracode) {
            this.extracode = extracode;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        public Builder original(String original) {
            this.original = original;
            return this;
        }

        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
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
         * Merges values from a Map, or from an IConverter whose convert() yields a Map. A null
         * argument, any other object or a non-map result leaves the builder unchanged.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> map = null;

            if (obj instanceof IConverter) {
                Object temp = ((IConverter) obj).convert();
                if (temp instanceof Map) {
                    map = (Map<String, String>) temp;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }

            if (map == null) {
                return this;
            }


            // Each key is looked up with the current builder value passed along. A non-null result
            // overwrites the field through its setter, and a null result keeps the existing value.
            String algidGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"algid",  algid);
            if (algidGet != null ) {
                algid(algidGet);
            }

            String componentGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"component",  component);
            if (componentGet != null ) {
                component(componentGet);
            }

            String curpageidGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"curpageid",  curpageid);
            if (curpageidGet != null ) {
                curpageid(curpageidGet);
            }

            String curpagetypeGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"curpagetype",  curpagetype);
            if (curpagetypeGet != null ) {
                curpagetype(curpagetypeGet);
            }

            // duration goes through extractLongValueFromMap. The null check prevents a null Long
            // from being unboxed into the long setter, which would throw NullPointerException.
            Long durationGet= extractLongValueFromMap("SecondPageClickExtendLogInfo", map,"duration",  duration);
            if (durationGet != null ) {
                duration(durationGet);
            }

            String elementtypeGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"elementtype",  elementtype);
            if (elementtypeGet != null ) {
                elementtype(elementtypeGet);
            }

            String extraGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"extra",  extra);
            if (extraGet != null ) {
                extra(extraGet);
            }

            String extracodeGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"extracode",  extracode);
            if (extracodeGet != null ) {
                extracode(extracodeGet);
            }

            String ipGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"ip",  ip);
            if (ipGet != null ) {
                ip(ipGet);
            }

            String objectidGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"objectid",  objectid);
            if (objectidGet != null ) {
                objectid(objectidGet);
            }

            String objecttypeGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"objecttype",  objecttype);
            if (objecttypeGet != null ) {
                objecttype(objecttypeGet);
            }

            String originalGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"original",  original);
            if (originalGet != null ) {
                original(originalGet);
            }

            String parentidGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"parentid",  parentid);
            if (parentidGet != null ) {
                parentid(parentidGet);
            }

            String parenttypeGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"parenttype",  parenttype);
            if (parenttypeGet != null ) {
                parenttype(parenttypeGet);
            }

            String productcodeGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"productcode",  productcode);
            if (productcodeGet != null ) {
                productcode(productcodeGet);
            }

            String userpkgGet= extractStringValueFromMap("SecondPageClickExtendLogInfo", map,"userpkg",  userpkg);
            if (userpkgGet != null ) {
                userpkg(userpkgGet);
            }

            // addition is read last under the key "addition". Its first argument is the builder's
            // runtime simple class name instead of the literal used above.
            String additionGet= extractStringValueFromMap(getClass().getSimpleName(),map,"addition",addition);
            if (additionGet != null) {
                addition(additionGet);
            }
            // The view fields are never read from the map, so only elementView can set them.
            return this;
        }

        @Override
        public SecondPageClickExtendLogInfo build() {
            // Each call creates a new record that weakly wraps whatever view the builder holds at
            // that moment.
            return new SecondPageClickExtendLogInfo(this);
        }

        /**
         * Replaces all three view values at once. Passing a null view makes getView return null on
         * records built afterwards.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }
}
