/*
 * Describes one external jump-in event as a log record that can be reported. The record is
 * assembled through the nested Builder and flattened by convert() into string key-value pairs.
 * Fields are set by chained setters or merged from a map by extraObjMethod, build() copies them
 * into a new record, and the final getters supply the event's constant metadata. Unlike the other
 * fields, curpage is not reported as given, because the constructor wraps it in a small JSON
 * object. navid is held as a Long so that an unset value can be told apart from zero.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class ExternalJumpInLogInfo extends AbsLogInfo {

    private String component;
    private String curpage;
    private String elementid;
    private String elementtype;
    private String extra;
    private Long navid;
    private String objectid;
    private String objecttype;
    private String productcode;
    private String srcpackagename;
    private String srcpageinfo;
    private String userpkg;

    /**
     * Private, so records come only from Builder.build(). Every field is copied as is except
     * curpage. In curpage, backslashes are escaped before quotes so that the backslashes added for
     * quotes are not doubled: a"b becomes {"pageid":"a\"b"} and a\b becomes {"pageid":"a\\b"}. A
     * null curpage stays null and is left out of convert().
     */
    private ExternalJumpInLogInfo(Builder builder) {
        super();
        this.component = builder.component;
        // The page id is reported wrapped in a JSON object
        this.curpage = builder.curpage != null
                ? "{\"pageid\":\"" + builder.curpage.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"
                : null;
        this.elementid = builder.elementid;
        this.elementtype = builder.elementtype;
        this.extra = builder.extra;
        this.navid = builder.navid;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.productcode = builder.productcode;
        this.srcpackagename = builder.srcpackagename;
        this.srcpageinfo = builder.srcpageinfo;
        this.userpkg = builder.userpkg;
        // These are inherited fields. extendedMap is stored by reference, so the builder and every
        // record built from it share one map.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Returning false makes convert() report iscontainspage as "0"; no view node is attached.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final int getEventTypeAction() {
        return 9;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "207001";
    }

    /**
     * Looks the key up through the LogReporter singleton on every call instead of storing it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * Adds eventtypeaction "9" and iscontainspage "0" to the base map from super.convert(), then
     * one key for each non-null field. curpage is emitted in its wrapped JSON form and navid as
     * its decimal string, so navid 42 becomes "42", while an unset navid adds no key. A field set
     * to an empty string is still emitted, because only null is skipped.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String,String> paramsHashMap = super.convert();
        paramsHashMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        paramsHashMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        if (component != null) {
            paramsHashMap.put("component", component);
        }
        if (curpage != null) {
            paramsHashMap.put("curpage", curpage);
        }
        if (elementid != null) {
            paramsHashMap.put("elementid", elementid);
        }
        if (elementtype != null) {
            paramsHashMap.put("elementtype", elementtype);
        }
        if (extra != null) {
            paramsHashMap.put("extra", extra);
        }
        if (navid != null) {
            paramsHashMap.put("navid", navid.toString());
        }
        if (objectid != null) {
            paramsHashMap.put("objectid", objectid);
        }
        if (objecttype != null) {
            paramsHashMap.put("objecttype", objecttype);
        }
        if (productcode != null) {
            paramsHashMap.put("productcode", productcode);
        }
        if (srcpackagename != null) {
            paramsHashMap.put("srcpackagename", srcpackagename);
        }
        if (srcpageinfo != null) {
            paramsHashMap.put("srcpageinfo", srcpageinfo);
        }
        if (userpkg != null) {
            paramsHashMap.put("userpkg", userpkg);
        }

        return paramsHashMap;
    }

    /**
     * Each setter overwrites the stored value and returns this for chaining. build() can be called
     * more than once, and each call produces a new record from the current values.
     */
    public static class Builder implements IBuilder<ExternalJumpInLogInfo> {

        private String component;
        private String curpage;
        private String elementid;
        private String elementtype;
        private String extra;
        /**
         * Boxed so that null means not set. The setter takes a primitive long, so once navid is
         * set it cannot be cleared back to null through the builder.
         */
        private Long navid;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String srcpackagename;
        private String srcpageinfo;
        private String userpkg;

        private Map<String, String> extendedMap;
        private String addition;

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        /**
         * Stores the bare page id. Wrapping into JSON happens only in build(), so pass the plain
         * id rather than already-wrapped JSON, or it ends up wrapped twice. Ids merged by
         * extraObjMethod are wrapped the same way.
         */
        public Builder curpage(String curpage) {
            this.curpage = curpage;
            return this;
        }

        public Builder elementid(String elementid) {
            this.elementid = elementid;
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

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder srcpackagename(String srcpackagename) {
            this.srcpackagename = srcpackagename;
            return this;
        }

        public Builder srcpageinfo(String srcpageinfo) {
            this.srcpageinfo = srcpageinfo;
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
         * Accepts either a Map or an IConverter whose convert() returns a Map. A null input, any
         * other type, or a non-Map conversion returns this untouched. For each field, the lookup
         * gets the current builder value as its fallback, and only a non-null result reaches the
         * setter, so an earlier value is never cleared by a null result.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            Map<String, String> map = null;
            if (extraObj instanceof IConverter) {
                Object convert = ((IConverter) extraObj).convert();
                if (convert instanceof Map) {
                    map = (Map<String, String>) convert;
                }
            } else if (extraObj instanceof Map) {
                map = (Map<String, String>) extraObj;
            }

            if (map == null) {
                return this;
            }

            // Values set before this call feed each lookup, and setters called afterwards override
            // what this method applies, so the order of calls decides which value wins.
            String component = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "component",this.component);
            if (component != null) {
                component(component);
            }

            String curpage = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "curpage",this.curpage);
            if (curpage != null) {
                curpage(curpage);
            }

            String elementid = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "elementid",this.elementid);
            if (elementid != null) {
                elementid(elementid);
            }

            String elementtype = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "elementtype",this.elementtype);
            if (elementtype != null) {
                elementtype(elementtype);
            }

            String extra = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "extra",this.extra);
            if (extra != null) {
                extra(extra);
            }

            // navid goes through the Long lookup rather than the string one. A non-null result is
            // unboxed when it is passed to the primitive navid setter.
            Long navid = extractLongValueFromMap("ExternalJumpInLogInfo", map,  "navid",this.navid);
            if (navid != null) {
                navid(navid);
            }

            String objectid = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "objectid",this.objectid);
            if (objectid != null) {
                objectid(objectid);
            }

            String objecttype = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "objecttype",this.objecttype);
            if (objecttype != null) {
                objecttype(objecttype);
            }

            String productcode = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "productcode",this.productcode);
            if (productcode != null) {
                productcode(productcode);
            }

            String srcpackagename = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "srcpackagename",this.srcpackagename);
            if (srcpackagename != null) {
                srcpackagename(srcpackagename);
            }

            String srcpageinfo = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "srcpageinfo",this.srcpageinfo);
            if (srcpageinfo != null) {
                srcpageinfo(srcpageinfo);
            }

            String userpkg = extractStringValueFromMap("ExternalJumpInLogInfo", map,  "userpkg",this.userpkg);
            if (userpkg != null) {
                userpkg(userpkg);
            }

            // addition is merged last, in the same way as the report fields.
            String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (addition != null) {
                addition(addition);
            }

            return this;
        }

        /**
         * Hands the whole builder to the private constructor, which reads every field once;
         * curpage is wrapped at this point.
         */
        @Override
        public ExternalJumpInLogInfo build() {
            return new ExternalJumpInLogInfo(this);
        }
    }
}
