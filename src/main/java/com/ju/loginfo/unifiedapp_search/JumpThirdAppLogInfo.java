/*
 * Builds and serializes one reporting event for the search flow, made of about twenty optional
 * string fields plus the base class's extended map and addition. A caller fills a Builder through
 * its chained setters, or bulk-fills it from a Map or IConverter with extraObjMethod, then calls
 * build(), which copies the builder's field references into this immutable object. convert()
 * starts from the base-class key/value map and adds the fixed event-type and page-flag entries,
 * then only those fields that are non-null. The remaining getters return fixed identifiers that
 * the reporting library reads alongside the map.
 */
package com.ju.loginfo.unifiedapp_search;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every field is final and set only by the private constructor, so a built instance never changes.
 * Instances can only be made through Builder.build().
 */
public class JumpThirdAppLogInfo extends AbsLogInfo {

    /**
     * Each field is optional. A null value means the key is left out of convert()'s output, not
     * sent as an empty value.
     */
    private final String component;
    private final String hotword_recinfo;
    private final String hotword_userpkg;
    private final String packagename;
    private final String posindex;
    private final String productcode;
    private final String recinfo;
    private final String rowindex;
    private final String searchcard;
    private final String searchkey;
    private final String searchtab;
    private final String search_index;
    private final String search_scene;
    private final String search_sequence;
    private final String search_source;
    private final String search_uuid;
    private final String suggestword;
    private final String suggestword_recinfo;
    private final String suggestword_userpkg;
    private final String userpkg;

    /**
     * Copies references one-to-one from the builder. Strings are immutable, but the extendedMap
     * instance is shared rather than copied, so changing that map after build() is visible here.
     */
    private JumpThirdAppLogInfo(Builder builder) {
        this.component = builder.component;
        this.hotword_recinfo = builder.hotword_recinfo;
        this.hotword_userpkg = builder.hotword_userpkg;
        this.packagename = builder.packagename;
        this.posindex = builder.posindex;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.rowindex = builder.rowindex;
        this.searchcard = builder.searchcard;
        this.searchkey = builder.searchkey;
        this.searchtab = builder.searchtab;
        this.search_index = builder.search_index;
        this.search_scene = builder.search_scene;
        this.search_sequence = builder.search_sequence;
        this.search_source = builder.search_source;
        this.search_uuid = builder.search_uuid;
        this.suggestword = builder.suggestword;
        this.suggestword_recinfo = builder.suggestword_recinfo;
        this.suggestword_userpkg = builder.suggestword_userpkg;
        this.userpkg = builder.userpkg;
        // extendedMap and addition are fields of AbsLogInfo. They are assigned here so that
        // super.convert() and other base logic can see them.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The base map is fetched first so the entries put below are added on top of it. Map.put
        // replaces any base entry that has the same key.
        final Map<String, String> keyValMap = super.convert();  // 获取基类解析的键值对

        // The event type goes in as a string built from getEventTypeAction(). With the value 8
        // defined below, this key holds the text form of 8.
        keyValMap.put("eventtypeaction", LogStringUtils.intToStr(
                getEventTypeAction()));
        // withViewNodeInfo() is fixed to false in this class, so this entry is always "0".
        keyValMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Every field below follows the same null guard. For example, a builder given only
        // searchkey "abc" yields the base entries plus eventtypeaction, iscontainspage "0" and
        // searchkey "abc", and none of the other field keys.
        if (component != null) {
            keyValMap.put("component", component);
        }
        if (hotword_recinfo != null) {
            keyValMap.put("hotword_recinfo", hotword_recinfo);
        }
        if (hotword_userpkg != null) {
            keyValMap.put("hotword_userpkg", hotword_userpkg);
        }
        if (packagename != null) {
            keyValMap.put("packagename", packagename);
        }
        if (posindex != null) {
            keyValMap.put("posindex", posindex);
        }
        if (productcode != null) {
            keyValMap.put("productcode", productcode);
        }
        if (recinfo != null) {
            keyValMap.put("recinfo", recinfo);
        }
        if (rowindex != null) {
            keyValMap.put("rowindex", rowindex);
        }
        if (searchcard != null) {
            keyValMap.put("searchcard", searchcard);
        }
        if (searchkey != null) {
            keyValMap.put("searchkey", searchkey);
        }
        if (searchtab != null) {
            keyValMap.put("searchtab", searchtab);
        }
        if (search_index != null) {
            keyValMap.put("search_index", search_index);
        }
        if (search_scene != null) {
            keyValMap.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            keyValMap.put("search_sequence", search_sequence);
        }
        if (search_source != null) {
            keyValMap.put("search_source", search_source);
        }
        if (search_uuid != null) {
            keyValMap.put("search_uuid", search_uuid);
        }
        if (suggestword != null) {
            keyValMap.put("suggestword", suggestword);
        }
        if (suggestword_recinfo != null) {
            keyValMap.put("suggestword_recinfo", suggestword_recinfo);
        }
        if (suggestword_userpkg != null) {
            keyValMap.put("suggestword_userpkg", suggestword_userpkg);
        }
        if (userpkg != null) {
            keyValMap.put("userpkg", userpkg);
        }

        // The map returned is the one obtained from super.convert(), with this class's entries
        // added to it.
        return keyValMap;
    }

    /**
     * The literal is passed to LogReporter's singleton, and whatever that method returns is used
     * as the key. The literal is not returned directly.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey(
                "1194876737"
        );
    }

    /**
     * The values from here to withViewNodeInfo are fixed per class and are not affected by
     * anything set on the builder.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "210004";
    }

    /**
     * Also read by convert() to fill the eventtypeaction entry, so changing it changes the
     * serialized map too.
     */
    @Override
    public final int getEventTypeAction() {
        return 8;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    /**
     * Returning false matches the "0" page flag in convert(). Unlike the keyboard-to-content
     * event, this class does not implement a view-node interface.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Mutable, unsynchronized collector for the event's values. A builder can be reused: each
     * build() takes a snapshot of the current references, so later setter calls do not affect
     * objects already built.
     */
    public static class Builder implements IBuilder<JumpThirdAppLogInfo> {

        private String component;
        private String hotword_recinfo;
        private String hotword_userpkg;
        private String packagename;
        private String posindex;
        private String productcode;
        private String recinfo;
        private String rowindex;
        private String searchcard;
        private String searchkey;
        private String searchtab;
        private String search_index;
        private String search_scene;
        private String search_sequence;
        private String search_source;
        private String search_uuid;
        private String suggestword;
        private String suggestword_recinfo;
        private String suggestword_userpkg;
        private String userpkg;

        private Map<String, String> extendedMap;  // 拓展信息
        private String addition;  // 自定义的附加信息

        /**
         * Each setter overwrites the field, including with null, and returns the same builder so
         * calls can be chained. When a setter is called twice, the last value wins.
         */
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder hotword_recinfo(String hotword_recinfo) {
            this.hotword_recinfo = hotword_recinfo;
            return this;
        }

        public Builder hotword_userpkg(String hotword_userpkg) {
            this.hotword_userpkg = hotword_userpkg;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder posindex(String posindex) {
            this.posindex = posindex;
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

        public Builder rowindex(String rowindex) {
            this.rowindex = rowindex;
            return this;
        }

        public Builder searchcard(String searchcard) {
            this.searchcard = searchcard;
            return this;
        }

        public Builder searchkey(String searchkey) {
            this.searchkey = searchkey;
            return this;
        }

        public Builder searchtab(String searchtab) {
            this.searchtab = searchtab;
            return this;
        }

        public Builder search_index(String search_index) {
            this.search_index = search_index;
            return this;
        }

        public Builder search_scene(String search_scene) {
            this.search_scene = search_scene;
            return this;
        }

        public Builder search_sequence(String search_sequence) {
            this.search_sequence = search_sequence;
            return this;
        }

        public Builder search_source(String search_source) {
            this.search_source = search_source;
            return this;
        }

        public Builder search_uuid(String search_uuid) {
            this.search_uuid = search_uuid;
            return this;
        }

        public Builder suggestword(String suggestword) {
            this.suggestword = suggestword;
            return this;
        }

        public Builder suggestword_recinfo(String suggestword_recinfo) {
            this.suggestword_recinfo = suggestword_recinfo;
            return this;
        }

        public Builder suggestword_userpkg(String suggestword_userpkg) {
            this.suggestword_userpkg = suggestword_userpkg;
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
         * Bulk-fills the builder from a loosely typed source, one key per string field plus
         * "addition". It never touches extendedMap. Inputs other than a Map, or an IConverter
         * whose convert() gives a Map, are ignored and the builder is returned unchanged.
         */
        public Builder extraObjMethod(Object obj) {
            // A null source is a no-op, so callers can pass optional data without checking it
            // first.
            if (obj == null) {
                return this;
            }
            // 传入的对象可以是IConverter对象或Map
            Map<String, String> retMap = null;
            // The IConverter test comes first, so an object that is both an IConverter and a Map
            // is read through its convert() result and not as the Map itself.
            if (obj instanceof IConverter) {
                IConverter converter = (IConverter) obj;
                Object opfObj = converter.convert();
                // If the converter's output is not a Map, retMap stays null and the method returns
                // early below.
                if (opfObj instanceof Map) {  // Map类型
                    // The cast is unchecked. Only the outer type is verified, and the map's keys
                    // and values are not inspected here.
                    @SuppressWarnings("unchecked")
                    Map<String, String> tempMap = (Map<String, String>) opfObj;
                    retMap = tempMap;
                }
            } else if (obj instanceof Map) {  // Map类型
                @SuppressWarnings("unchecked")
                Map<String, String> tempMap = (Map<String, String>) obj;
                retMap = tempMap;
            }
            if (retMap == null) {  // 不支持给传递进来的对象
                return this;
            }
            // Reused for each key. Each lookup passes the builder's current value for that field
            // as well, and the field changes only when the helper's result is non-null.
            String valueTemp = null;

            // Each block passes this class's name, the source map, the key and the current field
            // value, then sends a non-null result through the normal setter. A null result leaves
            // the field as it was.
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "component", this.component);
            if (valueTemp != null) {
                component(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "hotword_recinfo", this.hotword_recinfo);
            if (valueTemp != null) {
                hotword_recinfo(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "hotword_userpkg", this.hotword_userpkg);
            if (valueTemp != null) {
                hotword_userpkg(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "packagename", this.packagename);
            if (valueTemp != null) {
                packagename(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "posindex", this.posindex);
            if (valueTemp != null) {
                posindex(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "productcode", this.productcode);
            if (valueTemp != null) {
                productcode(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "recinfo", this.recinfo);
            if (valueTemp != null) {
                recinfo(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "rowindex", this.rowindex);
            if (valueTemp != null) {
                rowindex(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "searchcard", this.searchcard);
            if (valueTemp != null) {
                searchcard(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "searchkey", this.searchkey);
            if (valueTemp != null) {
                searchkey(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "searchtab", this.searchtab);
            if (valueTemp != null) {
                searchtab(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "search_index", this.search_index);
            if (valueTemp != null) {
                search_index(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "search_scene", this.search_scene);
            if (valueTemp != null) {
                search_scene(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "search_sequence", this.search_sequence);
            if (valueTemp != null) {
                search_sequence(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "search_source", this.search_source);
            if (valueTemp != null) {
                search_source(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "search_uuid", this.search_uuid);
            if (valueTemp != null) {
                search_uuid(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "suggestword", this.suggestword);
            if (valueTemp != null) {
                suggestword(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "suggestword_recinfo", this.suggestword_recinfo);
            if (valueTemp != null) {
                suggestword_recinfo(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "suggestword_userpkg", this.suggestword_userpkg);
            if (valueTemp != null) {
                suggestword_userpkg(valueTemp);
            }
            valueTemp = extractStringValueFromMap("JumpThirdAppLogInfo", retMap,
                    "userpkg", this.userpkg);
            if (valueTemp != null) {
                userpkg(valueTemp);
            }
            // This lookup uses the runtime simple name of the builder class instead of the event
            // class name used by the other keys.
            valueTemp = extractStringValueFromMap(this.getClass().getSimpleName(), retMap,
                    "addition", this.addition);
            if (valueTemp != null) {
                addition(valueTemp);
            }

            // Returns the same builder so that build() or more setters can follow directly.
            return this;
        }

        /**
         * Creates a new event on every call. Nothing is validated, so a builder with no fields set
         * still produces an event with only the base and fixed entries.
         */
        @Override
        public JumpThirdAppLogInfo build() {
            return new JumpThirdAppLogInfo(this);
        }
    }
}
