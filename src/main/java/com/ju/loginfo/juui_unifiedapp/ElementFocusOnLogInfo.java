/*
 * Holds the data for an element-focus event and, unlike a plain log record, also carries the
 * Android View it concerns through the IViewNode interface. Callers fill the nested Builder with
 * setters or extraObjMethod and attach the view, its id and an extra map through elementView().
 * They then call build(). The constructor copies the builder's values and holds the view only
 * through a WeakReference. convert() turns the non-null fields into a string map on top of
 * super.convert(), and because withViewNodeInfo() returns true it reports iscontainspage as "1".
 * The constant getters give the same values for every instance.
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
 * 元素聚焦
 **/
public class ElementFocusOnLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * 推荐策略id
     */
    private String algid;
    /**
     * 频道id
     */
    private String channelid;
    /**
     * 栏目id
     */
    private String columnid;
    /**
     * CommonParams
     */
    private String common_params;
    /**
     * 组件名或控件Id
     */
    private String component;
    /**
     * 当前页面ID
     */
    private String curpageid;
    /**
     * 当前页面类型
     */
    private String curpagetype;
    /**
     * 用户ID
     */
    private String customerid;
    /**
     * 元素类型
     */
    private String elementtype;
    /**
     * 附加属性字段
     */
    private String extra;
    /**
     * 日志关联导航日志的id
     */
    private Long navid;
    /**
     * 对象ID
     */
    private String objectid;
    /**
     * 对象类型
     */
    private String objecttype;
    private String original;
    /**
     * 父对象id
     */
    private String parentid;
    /**
     * 父对象类型
     */
    private String parenttype;
    /**
     * 产品码
     */
    private String productcode;
    /**
     * 二维码ID
     */
    private String qrcodeid;
    /**
     * 推荐信息
     */
    private String recinfo;
    /**
     * 请求的sourceid
     */
    private String sourceid;
    /**
     * 源类型
     */
    private String sourcetype;
    /**
     * 附加的自定义ID
     */
    private String subscriberid;
    /**
     * 唯一标识
     */
    private String uniqueid;
    /**
     * 用户所用包名
     */
    private String userpkg;

    /**
     * Reads the view through the weak reference. The result is null when no view was given to the
     * builder or when the view has since been garbage-collected, so callers must handle null.
     */
    @Override
    public View getView() {
        return elementView.get();
    }

    @Override
    public String getViewId() {
        // Returns the id passed together with the view in Builder.elementView, or null if that
        // method was never called.
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        // Returns the map reference given to Builder.elementView as is, so changes the caller
        // makes to that map later are visible here.
        return extendViewMap;
    }

    /**
     * The weak reference lets the View be collected even while this record is still held, for
     * example while it waits to be reported. Only the View is held weakly; the id and the map are
     * ordinary references.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;


    /**
     * Copies every builder value, including extendedMap and addition, which are not declared here
     * and so are fields inherited from AbsLogInfo. Map fields share the builder's references
     * rather than copying contents.
     */
    private ElementFocusOnLogInfo(Builder builder) {
        algid = builder.algid;
        channelid = builder.channelid;
        columnid = builder.columnid;
        common_params = builder.common_params;
        component = builder.component;
        curpageid = builder.curpageid;
        curpagetype = builder.curpagetype;
        customerid = builder.customerid;
        elementtype = builder.elementtype;
        extra = builder.extra;
        navid = builder.navid;
        objectid = builder.objectid;
        objecttype = builder.objecttype;
        original = builder.original;
        parentid = builder.parentid;
        parenttype = builder.parenttype;
        productcode = builder.productcode;
        qrcodeid = builder.qrcodeid;
        recinfo = builder.recinfo;
        sourceid = builder.sourceid;
        sourcetype = builder.sourcetype;
        subscriberid = builder.subscriberid;
        uniqueid = builder.uniqueid;
        userpkg = builder.userpkg;
        // A WeakReference is created even when builder.elementView is null. The field itself is
        // therefore never null, and getView only has to deal with a null result.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map and adds this event's keys. A key written here replaces
        // an entry of the same name from super.convert().
        Map<String, String> result = super.convert();
        // The value is the string that LogStringUtils.intToStr makes from getEventTypeAction(),
        // which is 5 in this class.
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() returns true here, so this key is always "1" for this class.
        result.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // Each optional field becomes a key only when non-null. Unset fields are left out rather
        // than written as empty strings.
        if (algid != null) {
            result.put("algid", algid);
        }
        if (channelid != null) {
            result.put("channelid", channelid);
        }
        if (columnid != null) {
            result.put("columnid", columnid);
        }
        if (common_params != null) {
            result.put("common_params", common_params);
        }
        if (component != null) {
            result.put("component", component);
        }
        if (curpageid != null) {
            result.put("curpageid", curpageid);
        }
        if (curpagetype != null) {
            result.put("curpagetype", curpagetype);
        }
        if (customerid != null) {
            result.put("customerid", customerid);
        }
        if (elementtype != null) {
            result.put("elementtype", elementtype);
        }
        if (extra != null) {
            result.put("extra", extra);
        }
        // navid is a boxed Long, null until set. For example, builder.navid(42L) appears here as
        // "42".
        if (navid != null) {
            result.put("navid", navid.toString());
        }
        if (objectid != null) {
            result.put("objectid", objectid);
        }
        if (objecttype != null) {
            result.put("objecttype", objecttype);
        }
        // original has the same null rule as the other fields and is passed through unchanged
        // under the key "original".
        if (original != null) {
            result.put("original", original);
        }
        if (parentid != null) {
            result.put("parentid", parentid);
        }
        if (parenttype != null) {
            result.put("parenttype", parenttype);
        }
        if (productcode != null) {
            result.put("productcode", productcode);
        }
        if (qrcodeid != null) {
            result.put("qrcodeid", qrcodeid);
        }
        if (recinfo != null) {
            result.put("recinfo", recinfo);
        }
        if (sourceid != null) {
            result.put("sourceid", sourceid);
        }
        if (sourcetype != null) {
            result.put("sourcetype", sourcetype);
        }
        if (subscriberid != null) {
            result.put("subscriberid", subscriberid);
        }
        if (uniqueid != null) {
            result.put("uniqueid", uniqueid);
        }
        if (userpkg != null) {
            result.put("userpkg", userpkg);
        }
        return result;
    }

    @Override
    public final String getAppKey() {
        // The constant is passed through the LogReporter singleton, so the reported key is
        // whatever getFinalAppKey returns for it.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "202005";
    }

    /**
     * Fixed per class. This value also feeds the eventtypeaction entry in convert().
     */
    @Override
    public final int getEventTypeAction() {
        return 5;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    /**
     * Returning true marks the record as carrying a view node and makes convert() write "1" for
     * iscontainspage. The view itself still comes only from Builder.elementView, so it may be
     * null.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Every field starts null. build() works with any subset set, and fields left null are simply
     * skipped by convert().
     */
    public static class Builder implements IBuilder<ElementFocusOnLogInfo> {
        private String algid;
        private String channelid;
        private String columnid;
        private String common_params;
        private String component;
        private String curpageid;
        private String curpagetype;
        private String customerid;
        private String elementtype;
        private String extra;
        private Long navid;
        private String objectid;
        private String objecttype;
        private String original;
        private String parentid;
        private String parenttype;
        private String productcode;
        private String qrcodeid;
        private String recinfo;
        private String sourceid;
        private String sourcetype;
        private String subscriberid;
        private String uniqueid;
        private String userpkg;

        /**
         * These three fields are set only together through elementView(...). extraObjMethod never
         * touches them, so a view cannot be supplied through a map.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        private Map<String,String> extendedMap;
        private String addition;

        public Builder() {
        }

        public Builder algid(String algid) {
            this.algid = algid;
            return this;
        }

        public Builder channelid(String channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder columnid(String columnid) {
            this.columnid = columnid;
            return this;
        }

        public Builder common_params(String common_params) {
            this.common_params = common_params;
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

        public Builder customerid(String customerid) {
            this.customerid = customerid;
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

        /**
         * Accepts a primitive long and boxes it. Once set, navid cannot be returned to null
         * through this setter.
         */
        public Builder navid(long navid) {
            this.navid = navid;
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

        public Builder qrcodeid(String qrcodeid) {
            this.qrcodeid = qrcodeid;
            return this;
        }

        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
            return this;
        }

        public Builder sourceid(String sourceid) {
            this.sourceid = sourceid;
            return this;
        }

        public Builder sourcetype(String sourcetype) {
            this.sourcetype = sourcetype;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder uniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap){
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Copies known keys from a map, or from an IConverter's converted result, into the
         * builder. A null argument, or one that yields no Map, returns the builder unchanged.
         */
        public  Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, Object> map = null;
            // IConverter is checked before Map. An object implementing both is read only through
            // convert(), and a non-Map result from convert() ends the call without changes.
            if (obj instanceof IConverter) {
                final Object result = ((IConverter) obj).convert();
                if (result instanceof Map) {
                    map = (Map<String, Object>) result;
                }
            } else if (obj instanceof Map) {
                // The cast is unchecked, so values of any type may be present. Typed reading of
                // each value is left to the extract helpers called below.
                map = (Map<String, Object>) obj;
            }
            if (map == null) {
                return this;
            }
            // For each key, the field's current value is passed as the last argument. The setter
            // runs only on a non-null result, so a null result never clears a value that was set
            // earlier.
            String tmpAlgid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "algid", this.algid);
            if (tmpAlgid != null) {
                this.algid(tmpAlgid);
            }
            String tmpChannelid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "channelid", this.channelid);
            if (tmpChannelid != null) {
                this.channelid(tmpChannelid);
            }
            String tmpColumnid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "columnid", this.columnid);
            if (tmpColumnid != null) {
                this.columnid(tmpColumnid);
            }
            String tmpCommon_params = extractStringValueFromMap("ElementFocusOnLogInfo", map, "common_params", this.common_params);
            if (tmpCommon_params != null) {
                this.common_params(tmpCommon_params);
            }
            String tmpComponent = extractStringValueFromMap("ElementFocusOnLogInfo", map, "component", this.component);
            if (tmpComponent != null) {
                this.component(tmpComponent);
            }
            String tmpCurpageid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "curpageid", this.curpageid);
            if (tmpCurpageid != null) {
                this.curpageid(tmpCurpageid);
            }
            String tmpCurpagetype = extractStringValueFromMap("ElementFocusOnLogInfo", map, "curpagetype", this.curpagetype);
            if (tmpCurpagetype != null) {
                this.curpagetype(tmpCurpagetype);
            }
            String tmpCustomerid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "customerid", this.customerid);
            if (tmpCustomerid != null) {
                this.customerid(tmpCustomerid);
            }
            String tmpElementtype = extractStringValueFromMap("ElementFocusOnLogInfo", map, "elementtype", this.elementtype);
            if (tmpElementtype != null) {
                this.elementtype(tmpElementtype);
            }
            String tmpExtra = extractStringValueFromMap("ElementFocusOnLogInfo", map, "extra", this.extra);
            if (tmpExtra != null) {
                this.extra(tmpExtra);
            }
            // The Long lookup is checked for null before the long setter unboxes it, which keeps
            // unboxing from throwing.
            Long tmpNavid = extractLongValueFromMap("ElementFocusOnLogInfo", map, "navid", this.navid);
            if (tmpNavid != null) {
                this.navid(tmpNavid);
            }
            String tmpObjectid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "objectid", this.objectid);
            if (tmpObjectid != null) {
                this.objectid(tmpObjectid);
            }
            String tmpObjecttype = extractStringValueFromMap("ElementFocusOnLogInfo", map, "objecttype", this.objecttype);
            if (tmpObjecttype != null) {
                this.objecttype(tmpObjecttype);
            }
            String tmpOriginal = extractStringValueFromMap("ElementFocusOnLogInfo", map, "original", this.original);
            if (tmpOriginal != null) {
                this.original(tmpOriginal);
            }
            String tmpParentid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "parentid", this.parentid);
            if (tmpParentid != null) {
                this.parentid(tmpParentid);
            }
            String tmpParenttype = extractStringValueFromMap("ElementFocusOnLogInfo", map, "parenttype", this.parenttype);
            if (tmpParenttype != null) {
                this.parenttype(tmpParenttype);
            }
            String tmpProductcode = extractStringValueFromMap("ElementFocusOnLogInfo", map, "productcode", this.productcode);
            if (tmpProductcode != null) {
                this.productcode(tmpProductcode);
            }
            String tmpQrcodeid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "qrcodeid", this.qrcodeid);
            if (tmpQrcodeid != null) {
                this.qrcodeid(tmpQrcodeid);
            }
            String tmpRecinfo = extractStringValueFromMap("ElementFocusOnLogInfo", map, "recinfo", this.recinfo);
            if (tmpRecinfo != null) {
                this.recinfo(tmpRecinfo);
            }
            String tmpSourceid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "sourceid", this.sourceid);
            if (tmpSourceid != null) {
                this.sourceid(tmpSourceid);
            }
            String tmpSourcetype = extractStringValueFromMap("ElementFocusOnLogInfo", map, "sourcetype", this.sourcetype);
            if (tmpSourcetype != null) {
                this.sourcetype(tmpSourcetype);
            }
            String tmpSubscriberid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "subscriberid", this.subscriberid);
            if (tmpSubscriberid != null) {
                this.subscriberid(tmpSubscriberid);
            }
            String tmpUniqueid = extractStringValueFromMap("ElementFocusOnLogInfo", map, "uniqueid", this.uniqueid);
            if (tmpUniqueid != null) {
                this.uniqueid(tmpUniqueid);
            }
            String tmpUserpkg = extractStringValueFromMap("ElementFocusOnLogInfo", map, "userpkg", this.userpkg);
            if (tmpUserpkg != null) {
                this.userpkg(tmpUserpkg);
            }
            // addition is handled last. It fills the field that the constructor copies into the
            // inherited addition of the record.
            String tmpAddition = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (tmpAddition != null) {
                this.addition(tmpAddition);
            }
            return this;
        }


        @Override
        public ElementFocusOnLogInfo build() {
            return new ElementFocusOnLogInfo(this);
        }

        /**
         * Sets the view, its id and the extra view map in one step. A second call replaces all
         * three. A null view gives a record whose getView() returns null, while withViewNodeInfo()
         * still returns true.
         */
        public Builder elementView(View view, String viewId, Map<String,String> extendViewMap) {
            this.elementView = view;
            this.elementId = viewId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }
}
