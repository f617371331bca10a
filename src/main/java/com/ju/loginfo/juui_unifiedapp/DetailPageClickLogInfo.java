/*
 * Describes one click event, code 203000, as a flat string map for the data-report library, and
 * exposes the clicked View so the reporter can attach view-node data. Callers fill a Builder
 * through its setters, through extraObjMethod with a Map or an IConverter, or both, and then call
 * build. build copies every builder value into a new log object, which has no setters of its own.
 * convert starts from the base class's map, adds two fixed flags, and then adds each field only
 * when it is non-null. The View is held weakly, so getView may return null once the View is gone.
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
 * DetailPageClickLogInfo
 * <br>
 * eventCode: 203000
 */
public class DetailPageClickLogInfo extends AbsLogInfo implements IViewNode {

    // eventCode: 203000

    // 算法ID
    private String algid;
    // 视频内容的封面url
    private String backgroundurl;
    // 展示位ID
    private String columnid;
    //公共属性
    private String common_params;
    // 组件类型
    private String component;
    // 内容属性
    private String content_params;
    // 节点ID
    private String curpageid;
    // 节点productcode
    private String curpageproductcode;
    // 节点类型
    private String curpagetype;
    // 元素类型
    private String elementtype;
    // extra
    private String extra;
    // 内容实例ID
    private String objectid;
    // 内容类型
    private String objecttype;
    // original
    private String original;
    // packagename
    private String packagename;
    // 父实例ID
    private String parentid;
    // 父实例类型
    private String parenttype;
    // 位置
    private Integer posindex;
    // 前一条算法
    private String previous_recinfo;
    // productcode
    private String productcode;
    // 算法
    private String recinfo;
    // 行
    private Integer rowindex;
    // 第三方节点标识
    private String thirdcurpageid;
    // 第三方内容标识
    private String thirdobjectid;
    // 宿主包名
    private String userpkg;
    // vid
    private String videoid;
    /**
     * Held weakly so this log object does not by itself keep the View, and whatever the View
     * references, reachable. get() yields null once the View is collected or if the builder never
     * received one.
     */
    private final WeakReference<View> elementView;
    /**
     * Identifier passed together with the View through Builder.elementView and returned unchanged
     * by getViewId.
     */
    private final String elementId;
    /**
     * The caller's map instance is stored as is, not copied, so later changes the caller makes to
     * it show through getExtendViewMap.
     */
    private final Map<String, String> extendViewMap;

    /**
     * Private, so instances come only from Builder.build. Each value is read once here, so builder
     * changes after build do not reach this object, except through the extendViewMap and
     * extendedMap instances it shares with the builder. extendedMap and addition are not declared
     * in this class and are assigned to fields inherited from AbsLogInfo.
     */
    private DetailPageClickLogInfo(Builder builder) {
        this.algid = builder.algid;
        this.backgroundurl = builder.backgroundurl;
        this.columnid = builder.columnid;
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.content_params = builder.content_params;
        this.curpageid = builder.curpageid;
        this.curpageproductcode = builder.curpageproductcode;
        this.curpagetype = builder.curpagetype;
        this.elementtype = builder.elementtype;
        this.extra = builder.extra;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.original = builder.original;
        this.packagename = builder.packagename;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.posindex = builder.posindex;
        this.previous_recinfo = builder.previous_recinfo;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.rowindex = builder.rowindex;
        this.thirdcurpageid = builder.thirdcurpageid;
        this.thirdobjectid = builder.thirdobjectid;
        this.userpkg = builder.userpkg;
        this.videoid = builder.videoid;
        // A WeakReference is created even when no View was set. Its get() then returns null while
        // elementView itself stays non-null, so getView needs no null check on the reference.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Builds the report map in three steps: the base class's entries, then the two fixed flags,
     * then each non-null field under its own lowercase key. Because put replaces, a field set here
     * wins over an entry with the same key from super.convert(). Unset fields add no key at all.
     * For example, with only objectid "42" and posindex 3 set, the result gains objectid=42 and
     * posindex=3 besides the base entries and the two flags. The method is final, so subclasses
     * cannot change this key set.
     */
    @Override
    public final Map<String, String> convert() {
        // The map comes from the base class; this method adds to it and returns that same
        // instance.
        Map<String, String> extendMap = super.convert();

        // Built from getEventTypeAction, which is final and returns 2 in this class.
        extendMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns true, so this key is always "1" for this event.
        extendMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Every String field below follows the same pattern: a null value skips the key, and any
        // other value is put unchanged.
        if (algid != null) {
            extendMap.put("algid", algid);
        }

        if (backgroundurl != null) {
            extendMap.put("backgroundurl", backgroundurl);
        }

        if (columnid != null) {
            extendMap.put("columnid", columnid);
        }

        if (common_params != null) {
            extendMap.put("common_params", common_params);
        }

        if (component != null) {
            extendMap.put("component", component);
        }

        if (content_params != null) {
            extendMap.put("content_params", content_params);
        }

        if (curpageid != null) {
            extendMap.put("curpageid", curpageid);
        }

        if (curpageproductcode != null) {
            extendMap.put("curpageproductcode", curpageproductcode);
        }

        if (curpagetype != null) {
            extendMap.put("curpagetype", curpagetype);
        }

        if (elementtype != null) {
            extendMap.put("elementtype", elementtype);
        }

        if (extra != null) {
            extendMap.put("extra", extra);
        }

        if (objectid != null) {
            extendMap.put("objectid", objectid);
        }

        if (objecttype != null) {
            extendMap.put("objecttype", objecttype);
        }

        if (original != null) {
            extendMap.put("original", original);
        }

        if (packagename != null) {
            extendMap.put("packagename", packagename);
        }

        if (parentid != null) {
            extendMap.put("parentid", parentid);
        }

        if (parenttype != null) {
            extendMap.put("parenttype", parenttype);
        }

        // posindex and rowindex are boxed so that null can mean never set. The builder setters
        // take int, so once set they cannot be cleared. toString gives the decimal form, for
        // example 7 becomes "7".
        if (posindex != null) {
            extendMap.put("posindex", posindex.toString());
        }

        if (previous_recinfo != null) {
            extendMap.put("previous_recinfo", previous_recinfo);
        }

        if (productcode != null) {
            extendMap.put("productcode", productcode);
        }

        if (recinfo != null) {
            extendMap.put("recinfo", recinfo);
        }

        if (rowindex != null) {
            extendMap.put("rowindex", rowindex.toString());
        }

        if (thirdcurpageid != null) {
            extendMap.put("thirdcurpageid", thirdcurpageid);
        }

        if (thirdobjectid != null) {
            extendMap.put("thirdobjectid", thirdobjectid);
        }

        if (userpkg != null) {
            extendMap.put("userpkg", userpkg);
        }

        if (videoid != null) {
            extendMap.put("videoid", videoid);
        }

        return extendMap;
    }

    /**
     * Returns null when no View was given or the View has been garbage-collected, so callers must
     * handle null.
     */
    @Override
    public View getView() {
        return elementView.get();
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }


    /**
     * Returns a fixed event code. The method is final, so a subclass cannot report under another
     * code.
     */
    @Override
    public final String getEventCode() {
        return "203000";
    }

    @Override
    public final int getEventTypeAction() {
        return 2;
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
     * The key literal is handed to LogReporter's getFinalAppKey on every call, so the reported
     * value comes from the shared LogReporter instance and is not cached here.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * True when curpagetype was never set or equals "98118" exactly. For example, null gives true,
     * "98118" gives true and "98119" gives false. The null case is taken by the first test, and
     * the literal-first equals would not throw on null either. The method is not final, so a
     * subclass may change it.
     */
    @Override
    protected boolean isNeedStackTrace() {
        return curpagetype == null || "98118".equals(curpagetype);
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * Reusable: build may be called more than once, and each call makes a new log object from the
     * builder's current values. Setters and extraObjMethod can be mixed, and whichever call runs
     * last decides a field's value. A null result from a map lookup in extraObjMethod never clears
     * a field.
     */
    public static class Builder implements IBuilder<DetailPageClickLogInfo> {
        private String algid;
        private String backgroundurl;
        private String columnid;
        private String common_params;
        private String component;
        private String content_params;
        private String curpageid;
        private String curpageproductcode;
        private String curpagetype;
        private String elementtype;
        private String extra;
        private String objectid;
        private String objecttype;
        private String original;
        private String packagename;
        private String parentid;
        private String parenttype;
        private Integer posindex;
        private String previous_recinfo;
        private String productcode;
        private String recinfo;
        private Integer rowindex;
        private String thirdcurpageid;
        private String thirdobjectid;
        private String userpkg;
        private String videoid;
        /**
         * addition and extendedMap feed inherited fields of the built object. convert in this
         * class does not read them.
         */
        private String addition;
        private Map<String, String> extendedMap;
        /**
         * These three are only set together, through elementView(View, String, Map).
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder algid(String algid) {
            this.algid = algid;
            return this;
        }

        public Builder backgroundurl(String backgroundurl) {
            this.backgroundurl = backgroundurl;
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

        public Builder content_params(String content_params) {
            this.content_params = content_params;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpageproductcode(String curpageproductcode) {
            this.curpageproductcode = curpageproductcode;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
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

        public Builder packagename(String packagename) {
            this.packagename = packagename;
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

        /**
         * Takes int, so the boxed field becomes non-null. This builder offers no way to reset
         * posindex to null once it is set; rowindex behaves the same way.
         */
        public Builder posindex(int posindex) {
            this.posindex = posindex;
            return this;
        }

        public Builder previous_recinfo(String previous_recinfo) {
            this.previous_recinfo = previous_recinfo;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
            return this;
        }

        public Builder rowindex(int rowindex) {
            this.rowindex = rowindex;
            return this;
        }

        public Builder thirdcurpageid(String thirdcurpageid) {
            this.thirdcurpageid = thirdcurpageid;
            return this;
        }

        public Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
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
         * Sets all three view-node values at once. A second call replaces all three, including
         * with nulls if those are passed.
         */
        public Builder elementView(View view, String elementId, Map<String, String> extendMap) {
            this.elementView = view;
            this.elementId = elementId;
            this.extendViewMap = extendMap;
            return this;
        }

        /**
         * Fills fields from loosely typed data. An IConverter is asked to convert, and its result
         * is used only if it is a Map; a Map is used directly; null or any other object leaves the
         * builder untouched. Each known key is then looked up by the static extract helpers, with
         * the field's current builder value as the last argument. A non-null result is stored
         * through the regular setter, and a null one leaves the field as it was. Setters called
         * after this method overwrite what it stored.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            // Raw Map type, so keys and values are not type-checked here and are passed to the
            // extract helpers as they are.
            Map extraMap = null;
            if (obj instanceof IConverter) {
                Object result = ((IConverter) obj).convert();
                if (result instanceof Map) {
                    extraMap = (Map) result;
                }
            } else if (obj instanceof Map) {
                extraMap = (Map) obj;
            }
            if (extraMap == null) {
                return this;
            }
            // Every field lookup passes the fixed string "DetailPageClickLogInfo" as the first
            // argument, along with the map, the key and the current value.
            String algid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "algid", this.algid);
            if (algid != null) {
                algid(algid);
            }

            String backgroundurl = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "backgroundurl", this.backgroundurl);
            if (backgroundurl != null) {
                backgroundurl(backgroundurl);
            }

            String columnid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "columnid", this.columnid);
            if (columnid != null) {
                columnid(columnid);
            }

            String common_params = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "common_params", this.common_params);
            if (common_params != null) {
                common_params(common_params);
            }

            String component = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "component", this.component);
            if (component != null) {
                component(component);
            }

            String content_params = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "content_params", this.content_params);
            if (content_params != null) {
                content_params(content_params);
            }

            String curpageid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "curpageid", this.curpageid);
            if (curpageid != null) {
                curpageid(curpageid);
            }

            String curpageproductcode = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "curpageproductcode", this.curpageproductcode);
            if (curpageproductcode != null) {
                curpageproductcode(curpageproductcode);
            }

            String curpagetype = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "curpagetype", this.curpagetype);
            if (curpagetype != null) {
                curpagetype(curpagetype);
            }

            String elementtype = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "elementtype", this.elementtype);
            if (elementtype != null) {
                elementtype(elementtype);
            }

            String extra = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "extra", this.extra);
            if (extra != null) {
                extra(extra);
            }

            String objectid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "objectid", this.objectid);
            if (objectid != null) {
                objectid(objectid);
            }

            String objecttype = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "objecttype", this.objecttype);
            if (objecttype != null) {
                objecttype(objecttype);
            }

            String original = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "original", this.original);
            if (original != null) {
                original(original);
            }

            String packagename = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "packagename", this.packagename);
            if (packagename != null) {
                packagename(packagename);
            }

            String parentid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "parentid", this.parentid);
            if (parentid != null) {
                parentid(parentid);
            }

            String parenttype = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "parenttype", this.parenttype);
            if (parenttype != null) {
                parenttype(parenttype);
            }

            // The Integer result is unboxed into posindex(int) only after the null check, so a
            // missing value cannot throw here. The rowindex lookup below works the same way.
            Integer posindex = DetailPageClickLogInfo.extractIntValueFromMap("DetailPageClickLogInfo", extraMap, "posindex", this.posindex);
            if (posindex != null) {
                posindex(posindex);
            }

            String previous_recinfo = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "previous_recinfo", this.previous_recinfo);
            if (previous_recinfo != null) {
                previous_recinfo(previous_recinfo);
            }

            String productcode = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "productcode", this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }

            String recinfo = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "recinfo", this.recinfo);
            if (recinfo != null) {
                recinfo(recinfo);
            }

            Integer rowindex = DetailPageClickLogInfo.extractIntValueFromMap("DetailPageClickLogInfo", extraMap, "rowindex", this.rowindex);
            if (rowindex != null) {
                rowindex(rowindex);
            }

            String thirdcurpageid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "thirdcurpageid", this.thirdcurpageid);
            if (thirdcurpageid != null) {
                thirdcurpageid(thirdcurpageid);
            }

            String thirdobjectid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "thirdobjectid", this.thirdobjectid);
            if (thirdobjectid != null) {
                thirdobjectid(thirdobjectid);
            }

            String userpkg = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "userpkg", this.userpkg);
            if (userpkg != null) {
                userpkg(userpkg);
            }

            String videoid = DetailPageClickLogInfo.extractStringValueFromMap("DetailPageClickLogInfo", extraMap, "videoid", this.videoid);
            if (videoid != null) {
                videoid(videoid);
            }

            // Here the first argument is getClass().getSimpleName(), the builder's runtime simple
            // class name, where the lookups above pass the fixed outer-class string.
            String addition = DetailPageClickLogInfo.extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }
            return this;
        }

        /**
         * Performs no validation, so every field may be null. The new object copies the current
         * values, so the builder can be changed and built again.
         */
        @Override
        public DetailPageClickLogInfo build() {
            return new DetailPageClickLogInfo(this);
        }
    }
}
