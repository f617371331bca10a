/*
 * Builds the click event for a recommended home-page item and flattens it into a string map for
 * the reporting library. A Builder collects the values, either through one setter per field or in
 * bulk through extraObjMethod, which reads a Map or an IConverter's output. build() then copies
 * all of them into a new instance. convert() starts from the base class map and adds each field
 * that is non-null, while the IViewNode methods give the reporting side the clicked view, its id
 * and extra view data. Fixed strings and numbers supply the event code, action, stamp and
 * versions.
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

public class HomePageRecommendClickLogInfo extends AbsLogInfo implements IViewNode{
    /**
     * All event fields start null. The numeric ones are boxed (Long, Integer) so that null can
     * mean "never set", which lets convert skip them instead of sending 0.
     */
    private String algid;
    private String channelid;
    private String columnid;
    private String common_params;
    private String component;
    private String content_params;
    private String elementtype;
    private String extra;
    private String extracode;
    private String feed_curpageid;
    private String feed_curpagetype;
    private String feed_form;
    private String mtype;
    private Long navid;
    private String objectid;
    private String objecttype;
    private String original;
    private Integer posindex;
    private String productcode;
    private String recinfo;
    private Integer rowindex;
    private String subobjectid;
    private String thirdobjectid;
    private String userpkg;
    /**
     * Only a weak reference is kept, so a logged event does not keep the clicked View alive.
     * getView returns null once the view has been collected, or if none was given.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    /**
     * This holds the same Map object the builder received, not a copy, so later changes the caller
     * makes to that map show through getExtendViewMap.
     */
    private final Map<String, String> extendViewMap;

    /**
     * Private, so instances come only from Builder.build(). Fields are copied one by one, so later
     * setter calls on the builder do not change an instance already built. The map fields are
     * still shared by reference.
     */
    private HomePageRecommendClickLogInfo(HomePageRecommendClickLogInfo.Builder builder) {
        this.algid = builder.algid;
        this.channelid = builder.channelid;
        this.columnid = builder.columnid;
        this.common_params = builder.common_params;
        this.component = builder.component;

        this.content_params = builder.content_params;
        this.elementtype = builder.elementtype;
        this.extra = builder.extra;
        this.extracode = builder.extracode;
        this.feed_curpageid = builder.feed_curpageid;
        this.feed_curpagetype = builder.feed_curpagetype;
        this.feed_form = builder.feed_form;
        this.mtype = builder.mtype;
        this.navid = builder.navid;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.original = builder.original;
        this.posindex = builder.posindex;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.rowindex = builder.rowindex;
        this.subobjectid = builder.subobjectid;
        this.thirdobjectid = builder.thirdobjectid;
        this.userpkg = builder.userpkg;
        // The view is wrapped here, so the builder keeps a strong reference until build. A null
        // view gives a reference whose get() returns null.
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class. They are inherited from
        // AbsLogInfo and filled from the builder like the rest.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Adds this event's own keys on top of the base map. Because they are put afterwards, any key
     * the base map already holds under the same name is replaced. Null fields are left out
     * entirely, but a field set to "" is still sent.
     */
    public final Map<String, String> convert() {
        Map<String, String> maps = super.convert();
        // The value comes from getEventTypeAction, which returns 2 for this event. iscontainspage
        // is always "1" because withViewNodeInfo returns true.
        maps.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        maps.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");

        if (this.algid != null) {
            maps.put("algid", this.algid);
        }
        if (this.channelid != null) {
            maps.put("channelid", this.channelid);
        }
        if (this.columnid != null) {
            maps.put("columnid", this.columnid);
        }
        if (this.common_params != null) {
            maps.put("common_params", this.common_params);
        }
        if (this.component != null) {
            maps.put("component", this.component);
        }

        if (this.content_params != null) {
            maps.put("content_params", this.content_params);
        }
        if (this.elementtype != null) {
            maps.put("elementtype", this.elementtype);
        }
        if (this.extra != null) {
            maps.put("extra", this.extra);
        }
        if (this.extracode != null) {
            maps.put("extracode", this.extracode);
        }
        if (this.feed_curpageid != null) {
            maps.put("feed_curpageid", this.feed_curpageid);
        }
        if (this.feed_curpagetype != null) {
            maps.put("feed_curpagetype", this.feed_curpagetype);
        }
        if (this.feed_form != null) {
            maps.put("feed_form", this.feed_form);
        }
        if (this.mtype != null) {
            maps.put("mtype", this.mtype);
        }
        // The three numeric fields are sent as their decimal text, e.g. navid 12345L becomes
        // "12345" and posindex 3 becomes "3".
        if (this.navid != null) {
            maps.put("navid", this.navid.toString());
        }
        if (this.objectid != null) {
            maps.put("objectid", this.objectid);
        }
        if (this.objecttype != null) {
            maps.put("objecttype", this.objecttype);
        }
        if (this.original != null) {
            maps.put("original", this.original);
        }
        if (this.posindex != null) {
            maps.put("posindex", this.posindex.toString());
        }
        if (this.productcode != null) {
            maps.put("productcode", this.productcode);
        }
        if (this.recinfo != null) {
            maps.put("recinfo", this.recinfo);
        }
        if (this.rowindex != null) {
            maps.put("rowindex", this.rowindex.toString());
        }
        if (this.subobjectid != null) {
            maps.put("subobjectid", this.subobjectid);
        }
        if (this.thirdobjectid != null) {
            maps.put("thirdobjectid", this.thirdobjectid);
        }
        if (this.userpkg != null) {
            maps.put("userpkg", this.userpkg);
        }
        return maps;
    }
    /**
     * Fixed to true, so every instance reports that it carries view-node data.
     */
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * May return null after garbage collection, so callers must check the result before using the
     * view.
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
     * This and the methods below are constants describe this event type. They take no input and
     * are the same for every instance.
     */
    public final String getEventCode() {
        return "201000";
    }

    public final int getEventTypeAction() {
        return 2;
    }

    public final int getLogStamp() {
        return 62;
    }

    /**
     * The key is looked up through the LogReporter singleton on every call rather than stored, so
     * it reflects whatever the reporter returns at that moment.
     */
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    public final String getVersion() {
        return "4.5";
    }

    public final String getAppDevVersion() {
        return "0.0.22";
    }

    // A stack trace is wanted when the position or the channel is missing or invalid.
    protected boolean isNeedStackTrace() {
        // For example, posindex 5 with channelid "7" gives false. posindex -1, an unset posindex,
        // or channelid equal to the exact text "-1L" gives true.
        return this.posindex == null || this.posindex == -1 || this.channelid == null || "-1L".equals(this.channelid);
    }

    /**
     * A mutable builder with no synchronization, so fill it from one thread. Set fields, call
     * elementView for the clicked view, then build(). Each setter returns the builder for
     * chaining. A null String just leaves that key out of convert().
     */
    public static class Builder implements IBuilder<HomePageRecommendClickLogInfo> {
        private String algid;
        private String channelid;
        private String columnid;
        private String common_params;
        private String component;
        private String content_params;
        private String elementtype;
        private String extra;
        private String extracode;
        private String feed_curpageid;
        private String feed_curpagetype;
        private String feed_form;
        private String mtype;
        private Long navid;
        private String objectid;
        private String objecttype;
        private String original;
        private Integer posindex;
        private String productcode;
        private String recinfo;
        private Integer rowindex;
        private String subobjectid;
        private String thirdobjectid;
        private String userpkg;
        /**
         * A strong reference that lives only in the builder. It becomes weak once build() wraps
         * it.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        public HomePageRecommendClickLogInfo.Builder algid(String algid) {
            this.algid = algid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder channelid(String channelid) {
            this.channelid = channelid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder columnid(String columnid) {
            this.columnid = columnid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder common_params(String common_params) {
            this.common_params = common_params;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder component(String component) {
            this.component = component;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder content_params(String content_params) {
            this.content_params = content_params;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder extracode(String extracode) {
            this.extracode = extracode;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder feed_curpageid(String feed_curpageid) {
            this.feed_curpageid = feed_curpageid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder feed_curpagetype(String feed_curpagetype) {
            this.feed_curpagetype = feed_curpagetype;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder feed_form(String feed_form) {
            this.feed_form = feed_form;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder mtype(String mtype) {
            this.mtype = mtype;
            return this;
        }

        /**
         * This setter takes a primitive, so once it is called, navid is no longer null. The field
         * cannot be reset to unset through this method.
         */
        public HomePageRecommendClickLogInfo.Builder navid(long navid) {
            this.navid = navid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder original(String original) {
            this.original = original;
            return this;
        }

        /**
         * Like navid, a primitive argument means posindex stays set once this is called. This
         * matters for isNeedStackTrace, which treats null and -1 alike.
         */
        public HomePageRecommendClickLogInfo.Builder posindex(int posindex) {
            this.posindex = posindex;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder rowindex(int rowindex) {
            this.rowindex = rowindex;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder subobjectid(String subobjectid) {
            this.subobjectid = subobjectid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        /**
         * The map is stored as given and passed on to the built instance without copying.
         */
        public HomePageRecommendClickLogInfo.Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public HomePageRecommendClickLogInfo.Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields in bulk from an arbitrary object. An IConverter is converted first, and its
         * result is used only if it is a Map. A Map is used directly. Null or any other type
         * returns the builder unchanged.
         */
        public HomePageRecommendClickLogInfo.Builder extraObjMethod(Object obj){
            Map<String, String> map = null;
            if(obj == null){
                return this;
            }
            if(obj instanceof IConverter){
                Object object = ((IConverter)obj).convert();
                if(object instanceof Map){
                    map = (Map)object;
                }
            }else if(obj instanceof Map){
                map = (Map)obj;
            }

            if (map == null) {
                return this;
            }

            // Each lookup passes a tag, the key and the current builder value. A null result
            // leaves the field as it is. A non-null one goes through the normal setter. Setters
            // called after this method still override what it set, and values set before it can be
            // replaced by entries in the map.
            String algid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "algid", this.algid);
            if (algid != null) {
                this.algid(algid);
            }
            String channelid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "channelid", this.channelid);
            if (channelid != null) {
                this.channelid(channelid);
            }
            String columnid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "columnid", this.columnid);
            if (columnid != null) {
                this.columnid(columnid);
            }
            String common_params = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "common_params", this.common_params);
            if (common_params != null) {
                this.common_params(common_params);
            }
            String component = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "component", this.component);
            if (component != null) {
                this.component(component);
            }
            String content_params = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "content_params", this.content_params);
            if (content_params != null) {
                this.content_params(content_params);
            }
            String elementtype = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "elementtype", this.elementtype);
            if (elementtype != null) {
                this.elementtype(elementtype);
            }
            String extra = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "extra", this.extra);
            if (extra != null) {
                this.extra(extra);
            }
            String extracode = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "extracode", this.extracode);
            if (extracode != null) {
                this.extracode(extracode);
            }
            String feed_curpageid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "feed_curpageid", this.feed_curpageid);
            if (feed_curpageid != null) {
                this.feed_curpageid(feed_curpageid);
            }
            String feed_curpagetype = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "feed_curpagetype", this.feed_curpagetype);
            if (feed_curpagetype != null) {
                this.feed_curpagetype(feed_curpagetype);
            }
            String feed_form = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "feed_form", this.feed_form);
            if (feed_form != null) {
                this.feed_form(feed_form);
            }
            String mtype = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "mtype", this.mtype);
            if (mtype != null) {
                this.mtype(mtype);
            }
            // navid and the two index fields use the long and int extractors. The non-null result
            // is unboxed when passed to the primitive setters.
            Long navid = extractLongValueFromMap("HomePageRecommendClickLogInfo", map, "navid", this.navid);
            if (navid != null) {
                this.navid(navid);
            }
            String objectid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "objectid", this.objectid);
            if (objectid != null) {
                this.objectid(objectid);
            }
            String objecttype = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "objecttype", this.objecttype);
            if (objecttype != null) {
                this.objecttype(objecttype);
            }
            String original = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "original", this.original);
            if (original != null) {
                this.original(original);
            }
            Integer posindex = extractIntValueFromMap("HomePageRecommendClickLogInfo", map, "posindex", this.posindex);
            if (posindex != null) {
                this.posindex(posindex);
            }
            String productcode = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "productcode", this.productcode);
            if (productcode != null) {
                this.productcode(productcode);
            }
            String recinfo = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "recinfo", this.recinfo);
            if (recinfo != null) {
                this.recinfo(recinfo);
            }
            Integer rowindex = extractIntValueFromMap("HomePageRecommendClickLogInfo", map, "rowindex", this.rowindex);
            if (rowindex != null) {
                this.rowindex(rowindex);
            }
            String subobjectid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "subobjectid", this.subobjectid);
            if (subobjectid != null) {
                this.subobjectid(subobjectid);
            }
            String thirdobjectid = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "thirdobjectid", this.thirdobjectid);
            if (thirdobjectid != null) {
                this.thirdobjectid(thirdobjectid);
            }
            String userpkg = extractStringValueFromMap("HomePageRecommendClickLogInfo", map, "userpkg", this.userpkg);
            if (userpkg != null) {
                this.userpkg(userpkg);
            }
            // Unlike the lookups above, the tag here is the builder's runtime simple name, which
            // is "Builder" for this nested class itself.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                this.addition(addition);
            }
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new instance from the builder's current
         * state.
         */
        public HomePageRecommendClickLogInfo build() {
            return new HomePageRecommendClickLogInfo(this);
        }

        /**
         * Sets the view, its id and the extra view map together. This builder has no other way to
         * set them, so without this call getView, getViewId and getExtendViewMap all return null.
         */
        public HomePageRecommendClickLogInfo.Builder elementView(View view, String id, Map<String, String> extend) {
            this.elementView = view;
            this.elementId = id;
            this.extendViewMap = extend;
            return this;
        }
    }
}
