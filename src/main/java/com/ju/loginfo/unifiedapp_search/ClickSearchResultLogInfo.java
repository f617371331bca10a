/*
 * Builds and serializes one click event on a search results page for the datareportV2 reporting
 * library. Callers fill a Builder in three ways: through its chained setters, through
 * extraObjMethod from a Map or IConverter, and through elementView for the clicked View. build()
 * then copies the builder's values into a new instance that has no setters of its own. convert()
 * turns that instance into a String map. It starts from the superclass map, adds the event action
 * and a page flag, then adds one entry for each non-null field, keyed by the field's own name. The
 * fixed getters supply constant metadata for this event, and the IViewNode getters expose the
 * clicked View, its id and its extra view data.
 */
package com.ju.loginfo.unifiedapp_search;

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
 * 搜索，搜索结果页，点击事件
 */
public class ClickSearchResultLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * Has no descriptive comment of its own. Like every other field here, it is sent under its own
     * name as the key, and only when it is non-null.
     */
    private String columnid;
    // 公共参数
    private String common_params;
    // 所属的内容卡（模块）
    private String component;
    // 客户端透传给算法用的回传字段
    private String content_params;
    // 元素类型
    private String elementtype;
    // 扩展字段
    private String extra;
    // 如果关键字来自热区，提供算法返回信息
    private String hotword_recinfo;
    // 如果关键字来自热区，提供算法透传用户包信息
    private String hotword_userpkg;
    // 跳转至下一级页面的page code(无则不填写)
    private String nextscenecode;
    // 目的ID(无则不填写)
    private String objectid;
    // 目的名称(无则不填写)
    private String objectname;
    // 目的类型
    private String objecttype;
    // 是否原创
    private Integer original;
    // 目的资源的来源包名
    private String packagename;
    // 分发埋点使用，用来区分入口
    private String playsource;
    // 内容卡内的横序
    private String posindex;
    // 点击卡内资源，资源所属产品的id(无则不填写)
    private String productcode;
    // 算法返回信息
    private String recinfo;
    // 内容卡横序
    private String rowindex;
    // 搜索入口类型
    private String searchcard;
    // 内容卡内容个数
    private Integer searchcard_contentnums;
    // 搜索关键字
    private String searchkey;
    // 搜索tab
    private String searchtab;
    // 当上报当前点击的资源，所属搜索结果格子的序列
    private String search_index;
    /**
     * Also has no descriptive comment. convert() emits it under "search_scene" only when it is
     * set.
     */
    private String search_scene;
    // 搜索暖场序列
    private String search_sequence;
    // 客户端的来源
    private String search_source;
    // 搜索入口ID
    private String search_uuid;
    // 子搜索tab索引
    private String subsearchtabindex;
    // 子搜索tab名称
    private String subsearchtabname;
    // 如果关键字提示词，提供关键字提示时候的关键词
    private String suggestword;
    // 如果关键字来自智能点评提示词，标识来源是第几个提示词
    private String suggestword_posindex;
    // 如果关键字来自智能点评，提供算法返回信息
    private String suggestword_recinfo;
    // 如果关键字来自智能点评，，提供算法透传用户包信息
    private String suggestword_userpkg;
    // 第三方产品的资源id(无则不填写)
    private String thirdobjectid;
    // 第三方来源的标记(无则不填写)
    private String thirdvenderid;
    // 算法透传给客户端的信息，当搜索关键字来自于推荐或智能点评时用到
    private String userpkg;

    // 私有化构造方法,防止外部非法调用
    private ClickSearchResultLogInfo(Builder builder) {
        // Copies each builder value one to one. The constructor is private, so every instance is a
        // snapshot of a Builder taken at the moment build() runs. Later changes to the builder's
        // String and Integer values do not reach this instance, because those types are immutable.
        columnid = builder.columnid;
        common_params = builder.common_params;
        component = builder.component;
        content_params = builder.content_params;
        elementtype = builder.elementtype;
        extra = builder.extra;
        hotword_recinfo = builder.hotword_recinfo;
        hotword_userpkg = builder.hotword_userpkg;
        nextscenecode = builder.nextscenecode;
        objectid = builder.objectid;
        objectname = builder.objectname;
        objecttype = builder.objecttype;
        original = builder.original;
        packagename = builder.packagename;
        playsource = builder.playsource;
        posindex = builder.posindex;
        productcode = builder.productcode;
        recinfo = builder.recinfo;
        rowindex = builder.rowindex;
        searchcard = builder.searchcard;
        searchcard_contentnums = builder.searchcard_contentnums;
        searchkey = builder.searchkey;
        searchtab = builder.searchtab;
        search_index = builder.search_index;
        search_scene = builder.search_scene;
        search_sequence = builder.search_sequence;
        search_source = builder.search_source;
        search_uuid = builder.search_uuid;
        subsearchtabindex = builder.subsearchtabindex;
        subsearchtabname = builder.subsearchtabname;
        suggestword = builder.suggestword;
        suggestword_posindex = builder.suggestword_posindex;
        suggestword_recinfo = builder.suggestword_recinfo;
        suggestword_userpkg = builder.suggestword_userpkg;
        thirdobjectid = builder.thirdobjectid;
        thirdvenderid = builder.thirdvenderid;
        userpkg = builder.userpkg;

        // Wrapping the View in a WeakReference keeps this record from holding the View in memory.
        // A WeakReference is created even when no View was set, so getView() returns null in that
        // case as well as after the View is collected.
        elementView = new WeakReference<View>(builder.elementView);
        elementId = builder.elementId;
        // Both maps are assigned by reference, not copied, so any edits the caller makes to them
        // after build() are visible through this instance.
        extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class, so these two assignments set
        // inherited state.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final String getVersion() {
        // Fixed version string, the same for every instance of this event.
        return "1.3";
    }

    @Override
    public final String getAppKey() {
        // The fixed key literal is passed to the LogReporter singleton, and the result of
        // getFinalAppKey for it is returned as the app key.
        return LogReporter.getInstance().getFinalAppKey("1194876737");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        // Fixed event code shared by every click on the search results page.
        return "205000";
    }

    @Override
    public final int getLogStamp() {
        // Fixed stamp value, identical for all instances.
        return 260;
    }

    @Override
    public final int getEventTypeAction() {
        // convert() writes this value under the "eventtypeaction" key, in the string form
        // LogStringUtils.intToStr gives for it.
        return 2;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the superclass map rather than a fresh one, so this method adds to the
        // common entries. Each put below replaces any value super.convert() already stored under
        // the same key.
        Map<String, String> result = super.convert();
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns true in this class, so "iscontainspage" is always "1"
        // here.
        result.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        // Each field is added only when non-null, so unset fields are left out of the map entirely
        // rather than sent as empty values. An empty string that was explicitly set is still sent.
        if (columnid != null) {
            result.put("columnid", columnid);
        }
        if (common_params != null) {
            result.put("common_params", common_params);
        }
        if (component != null) {
            result.put("component", component);
        }
        if (content_params != null) {
            result.put("content_params", content_params);
        }
        if (elementtype != null) {
            result.put("elementtype", elementtype);
        }
        if (extra != null) {
            result.put("extra", extra);
        }
        if (hotword_recinfo != null) {
            result.put("hotword_recinfo", hotword_recinfo);
        }
        if (hotword_userpkg != null) {
            result.put("hotword_userpkg", hotword_userpkg);
        }
        if (nextscenecode != null) {
            result.put("nextscenecode", nextscenecode);
        }
        if (objectid != null) {
            result.put("objectid", objectid);
        }
        if (objectname != null) {
            result.put("objectname", objectname);
        }
        if (objecttype != null) {
            result.put("objecttype", objecttype);
        }
        if (original != null) {
            // Integer fields are stored as their decimal text. For example, original set to 1
            // yields the entry "original" -> "1".
            result.put("original", original.toString());
        }
        if (packagename != null) {
            result.put("packagename", packagename);
        }
        if (playsource != null) {
            result.put("playsource", playsource);
        }
        if (posindex != null) {
            result.put("posindex", posindex);
        }
        if (productcode != null) {
            result.put("productcode", productcode);
        }
        if (recinfo != null) {
            result.put("recinfo", recinfo);
        }
        if (rowindex != null) {
            result.put("rowindex", rowindex);
        }
        if (searchcard != null) {
            result.put("searchcard", searchcard);
        }
        if (searchcard_contentnums != null) {
            // Same conversion as original. A content count of 12 is sent as "12".
            result.put("searchcard_contentnums", searchcard_contentnums.toString());
        }
        if (searchkey != null) {
            result.put("searchkey", searchkey);
        }
        if (searchtab != null) {
            result.put("searchtab", searchtab);
        }
        if (search_index != null) {
            result.put("search_index", search_index);
        }
        if (search_scene != null) {
            result.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            result.put("search_sequence", search_sequence);
        }
        if (search_source != null) {
            result.put("search_source", search_source);
        }
        if (search_uuid != null) {
            result.put("search_uuid", search_uuid);
        }
        if (subsearchtabindex != null) {
            result.put("subsearchtabindex", subsearchtabindex);
        }
        if (subsearchtabname != null) {
            result.put("subsearchtabname", subsearchtabname);
        }
        if (suggestword != null) {
            result.put("suggestword", suggestword);
        }
        if (suggestword_posindex != null) {
            result.put("suggestword_posindex", suggestword_posindex);
        }
        if (suggestword_recinfo != null) {
            result.put("suggestword_recinfo", suggestword_recinfo);
        }
        if (suggestword_userpkg != null) {
            result.put("suggestword_userpkg", suggestword_userpkg);
        }
        if (thirdobjectid != null) {
            result.put("thirdobjectid", thirdobjectid);
        }
        if (thirdvenderid != null) {
            result.put("thirdvenderid", thirdvenderid);
        }
        if (userpkg != null) {
            result.put("userpkg", userpkg);
        }
        return result;
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Tells the library that this event carries view-node data. convert() reports the same
        // answer through "iscontainspage".
        return true;
    }

    /**
     * View-node state, fixed at construction. The View is held weakly so it can be collected while
     * this record still exists.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    @Override
    public View getView() {
        // Returns null when no View was given to the builder or when the View has since been
        // garbage-collected, so callers must check the result.
        return elementView.get();
    }

    @Override
    public String getViewId() {
        // Returns the id passed to Builder.elementView, or null if that method was never called.
        return elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        // Returns the same map object the caller handed to the builder, not a copy.
        return extendViewMap;
    }

    /**
     * Collects values in mutable fields and produces a ClickSearchResultLogInfo through build().
     * Every setter returns this for chaining, and any field left unset stays null and is omitted
     * by convert(). build() does not reset the builder, so one builder can produce several
     * instances carrying the same values.
     */
    public static class Builder implements IBuilder<com.ju.loginfo.unifiedapp_search.ClickSearchResultLogInfo> {
        private String columnid;
        private String common_params;
        private String component;
        private String content_params;
        private String elementtype;
        private String extra;
        private String hotword_recinfo;
        private String hotword_userpkg;
        private String nextscenecode;
        private String objectid;
        private String objectname;
        private String objecttype;
        private Integer original;
        private String packagename;
        private String playsource;
        private String posindex;
        private String productcode;
        private String recinfo;
        private String rowindex;
        private String searchcard;
        private Integer searchcard_contentnums;
        private String searchkey;
        private String searchtab;
        private String search_index;
        private String search_scene;
        private String search_sequence;
        private String search_source;
        private String search_uuid;
        private String subsearchtabindex;
        private String subsearchtabname;
        private String suggestword;
        private String suggestword_posindex;
        private String suggestword_recinfo;
        private String suggestword_userpkg;
        private String thirdobjectid;
        private String thirdvenderid;
        private String userpkg;

        /**
         * View-node values, which only elementView(...) sets, all three together. extendedMap and
         * addition each have their own setter.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;
        private Map<String, String> extendedMap;
        private String addition;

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

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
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

        public Builder nextscenecode(String nextscenecode) {
            this.nextscenecode = nextscenecode;
            return this;
        }

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objectname(String objectname) {
            this.objectname = objectname;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        /**
         * Takes a primitive int and boxes it, so once set through this method, original can never
         * be put back to null. The same holds for searchcard_contentnums.
         */
        public Builder original(int original) {
            this.original = original;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder playsource(String playsource) {
            this.playsource = playsource;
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

        /**
         * Boxed like original, so after this call the field is never null and is always emitted.
         */
        public Builder searchcard_contentnums(int searchcard_contentnums) {
            this.searchcard_contentnums = searchcard_contentnums;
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

        public Builder subsearchtabindex(String subsearchtabindex) {
            this.subsearchtabindex = subsearchtabindex;
            return this;
        }

        public Builder subsearchtabname(String subsearchtabname) {
            this.subsearchtabname = subsearchtabname;
            return this;
        }

        public Builder suggestword(String suggestword) {
            this.suggestword = suggestword;
            return this;
        }

        public Builder suggestword_posindex(String suggestword_posindex) {
            this.suggestword_posindex = suggestword_posindex;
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

        public Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        public Builder thirdvenderid(String thirdvenderid) {
            this.thirdvenderid = thirdvenderid;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        /**
         * Stored by reference and handed to the built instance unchanged.
         */
        public Builder extendedMap(Map<String, String> extendedData) {
            this.extendedMap = extendedData;
            return this;
        }

        /**
         * Passed to the built instance as the inherited addition value. extraObjMethod can also
         * fill it from the "addition" key.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields from a loosely typed source: either an IConverter whose convert() result is
         * a Map, or a Map itself. A null argument, any other type, or an IConverter whose result
         * is not a Map leaves the builder unchanged, and the method still returns the builder.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            // Raw Map type, so keys and values are not type-checked at this point. Reading each
            // entry is left to the extract helpers.
            Map data = null;
            if (obj instanceof IConverter) {
                Object objData = ((IConverter) obj).convert();
                if (objData instanceof Map) {
                    data = (Map) objData;
                }
            } else if (obj instanceof Map) {
                data = (Map) obj;
            }
            if (data == null) {
                return this;
            }

            // For each key, the helper receives the builder's current value as its fourth
            // argument, and the setter runs only on a non-null result, so a null result never
            // clears a value that was already set. The keys used here are the same names convert()
            // emits.
            String tempColumnid = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "columnid", columnid);
            if (tempColumnid != null) {
                this.columnid(tempColumnid);
            }
            String tempCommon_params = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "common_params", common_params);
            if (tempCommon_params != null) {
                this.common_params(tempCommon_params);
            }
            String tempComponent = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "component", component);
            if (tempComponent != null) {
                this.component(tempComponent);
            }
            String tempContent_params = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "content_params", content_params);
            if (tempContent_params != null) {
                this.content_params(tempContent_params);
            }
            String tempElementtype = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "elementtype", elementtype);
            if (tempElementtype != null) {
                this.elementtype(tempElementtype);
            }
            String tempExtra = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "extra", extra);
            if (tempExtra != null) {
                this.extra(tempExtra);
            }
            String tempHotword_recinfo = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "hotword_recinfo", hotword_recinfo);
            if (tempHotword_recinfo != null) {
                this.hotword_recinfo(tempHotword_recinfo);
            }
            String tempHotword_userpkg = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "hotword_userpkg", hotword_userpkg);
            if (tempHotword_userpkg != null) {
                this.hotword_userpkg(tempHotword_userpkg);
            }
            String tempNextscenecode = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "nextscenecode", nextscenecode);
            if (tempNextscenecode != null) {
                this.nextscenecode(tempNextscenecode);
            }
            String tempObjectid = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "objectid", objectid);
            if (tempObjectid != null) {
                this.objectid(tempObjectid);
            }
            String tempObjectname = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "objectname", objectname);
            if (tempObjectname != null) {
                this.objectname(tempObjectname);
            }
            String tempObjecttype = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "objecttype", objecttype);
            if (tempObjecttype != null) {
                this.objecttype(tempObjecttype);
            }
            // The Integer result is unboxed into original(int) only after the null check. Without
            // that check, unboxing a null result would throw a NullPointerException.
            Integer tempOriginal = ClickSearchResultLogInfo.extractIntValueFromMap("ClickSearchResultLogInfo", data, "original", original);
            if (tempOriginal != null) {
                this.original(tempOriginal);
            }
            String tempPackagename = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "packagename", packagename);
            if (tempPackagename != null) {
                this.packagename(tempPackagename);
            }
            String tempPlaysource = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "playsource", playsource);
            if (tempPlaysource != null) {
                this.playsource(tempPlaysource);
            }
            String tempPosindex = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "posindex", posindex);
            if (tempPosindex != null) {
                this.posindex(tempPosindex);
            }
            String tempProductcode = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "productcode", productcode);
            if (tempProductcode != null) {
                this.productcode(tempProductcode);
            }
            String tempRecinfo = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "recinfo", recinfo);
            if (tempRecinfo != null) {
                this.recinfo(tempRecinfo);
            }
            String tempRowindex = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "rowindex", rowindex);
            if (tempRowindex != null) {
                this.rowindex(tempRowindex);
            }
            String tempSearchcard = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "searchcard", searchcard);
            if (tempSearchcard != null) {
                this.searchcard(tempSearchcard);
            }
            // Same null check before unboxing as for original, here for the content count.
            Integer tempSearchcard_contentnums = ClickSearchResultLogInfo.extractIntValueFromMap("ClickSearchResultLogInfo", data, "searchcard_contentnums", searchcard_contentnums);
            if (tempSearchcard_contentnums != null) {
                this.searchcard_contentnums(tempSearchcard_contentnums);
            }
            String tempSearchkey = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "searchkey", searchkey);
            if (tempSearchkey != null) {
                this.searchkey(tempSearchkey);
            }
            String tempSearchtab = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "searchtab", searchtab);
            if (tempSearchtab != null) {
                this.searchtab(tempSearchtab);
            }
            String tempSearch_index = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "search_index", search_index);
            if (tempSearch_index != null) {
                this.search_index(tempSearch_index);
            }
            String tempSearch_scene = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "search_scene", search_scene);
            if (tempSearch_scene != null) {
                this.search_scene(tempSearch_scene);
            }
            String tempSearch_sequence = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "search_sequence", search_sequence);
            if (tempSearch_sequence != null) {
                this.search_sequence(tempSearch_sequence);
            }
            String tempSearch_source = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "search_source", search_source);
            if (tempSearch_source != null) {
                this.search_source(tempSearch_source);
            }
            String tempSearch_uuid = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "search_uuid", search_uuid);
            if (tempSearch_uuid != null) {
                this.search_uuid(tempSearch_uuid);
            }
            String tempSubsearchtabindex = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "subsearchtabindex", subsearchtabindex);
            if (tempSubsearchtabindex != null) {
                this.subsearchtabindex(tempSubsearchtabindex);
            }
            String tempSubsearchtabname = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "subsearchtabname", subsearchtabname);
            if (tempSubsearchtabname != null) {
                this.subsearchtabname(tempSubsearchtabname);
            }
            String tempSuggestword = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "suggestword", suggestword);
            if (tempSuggestword != null) {
                this.suggestword(tempSuggestword);
            }
            String tempSuggestword_posindex = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "suggestword_posindex", suggestword_posindex);
            if (tempSuggestword_posindex != null) {
                this.suggestword_posindex(tempSuggestword_posindex);
            }
            String tempSuggestword_recinfo = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "suggestword_recinfo", suggestword_recinfo);
            if (tempSuggestword_recinfo != null) {
                this.suggestword_recinfo(tempSuggestword_recinfo);
            }
            String tempSuggestword_userpkg = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "suggestword_userpkg", suggestword_userpkg);
            if (tempSuggestword_userpkg != null) {
                this.suggestword_userpkg(tempSuggestword_userpkg);
            }
            String tempThirdobjectid = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "thirdobjectid", thirdobjectid);
            if (tempThirdobjectid != null) {
                this.thirdobjectid(tempThirdobjectid);
            }
            String tempThirdvenderid = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "thirdvenderid", thirdvenderid);
            if (tempThirdvenderid != null) {
                this.thirdvenderid(tempThirdvenderid);
            }
            String tempUserpkg = ClickSearchResultLogInfo.extractStringValueFromMap("ClickSearchResultLogInfo", data, "userpkg", userpkg);
            if (tempUserpkg != null) {
                this.userpkg(tempUserpkg);
            }
            // Unlike every other key, the tag argument here is getClass().getSimpleName(). In this
            // nested class that is "Builder", not the fixed "ClickSearchResultLogInfo" tag used
            // above.
            String tempAddition = ClickSearchResultLogInfo.extractStringValueFromMap(getClass().getSimpleName(), data, "addition", addition);
            if (tempAddition != null) {
                this.addition(tempAddition);
            }
            // Order of calls matters. Setters called after this method overwrite the values it
            // applied, and wherever the helper returns non-null, this method overwrites values
            // from earlier setter calls.
            return this;
        }

        @Override
        public com.ju.loginfo.unifiedapp_search.ClickSearchResultLogInfo build() {
            // Each call creates a new instance from the builder's current state, so values set
            // afterwards affect only later builds.
            return new com.ju.loginfo.unifiedapp_search.ClickSearchResultLogInfo(this);
        }

        /**
         * Sets the clicked View, its id and its extra view data in one call. A null View is
         * accepted and simply makes getView() return null.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }

}
