/*
 * Builds and serialises one search exposure log event. The Builder stages string fields and an
 * optional page hash, either one at a time or in bulk through extraObjMethod from a Map or an
 * IConverter that returns a Map. build() copies every staged value into the private constructor.
 * convert() adds fixed event markers and each non-null field to the base class's map, and isOK()
 * also requires a non-empty columnlist. As an IViewNode, the event exposes a view, an id and an
 * extra map; the view is held only weakly, so the log does not keep it alive.
 */
package com.ju.loginfo.unifiedapp_search;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

public class ExposureLogInfo extends AbsLogInfo implements IViewNode {
    // ------

    /**
     * fields
     */
    private String columnlist;

    private String component;

    private String elementtype;

    private String productcode;

    private String searchkey;

    private String search_index;

    private String search_scene;

    private String search_sequence;

    private String search_source;

    private String suggestword;

    /**
     * Boxed so that "never set" (null) differs from zero. convert omits it when null, and
     * getPageHashCode maps null to 0.
     */
    private Integer pageHashCode;

    // ------

    /**
     * extra fields
     */
    private final WeakReference<View> elementView;

    private final String elementId;

    private final Map<String, String> extendViewMap;

    // ------

    private ExposureLogInfo(final Builder builder) {
        columnlist = builder.columnlist;
        component = builder.component;
        elementtype = builder.elementtype;
        productcode = builder.productcode;
        searchkey = builder.searchkey;
        search_index = builder.search_index;
        search_scene = builder.search_scene;
        search_sequence = builder.search_sequence;
        search_source = builder.search_source;
        suggestword = builder.suggestword;
        pageHashCode = builder.pageHashCode;

        // Wrapped in a WeakReference so this log object does not keep the View reachable. If no
        // view was staged, or the view has since been collected, getView returns null.
        elementView = new WeakReference<View>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        // extendedMap and addition are declared in AbsLogInfo, not in this class, and pass through
        // from the builder unchanged.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class's map and adds to it, so a key the base already filled under
        // the same name is overwritten below.
        final Map<String, String> map = super.convert();

        // getEventTypeAction() returns 1 here, so the entry is "1". iscontainspage is always "1"
        // because withViewNodeInfo() is fixed to true.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is written only when non-null, so unset fields are absent from the map rather
        // than present as empty strings. An empty string that was explicitly set is still written.
        if (columnlist != null) {
            map.put("columnlist", columnlist);
        }

        if (component != null) {
            map.put("component", component);
        }

        if (elementtype != null) {
            map.put("elementtype", elementtype);
        }

        if (productcode != null) {
            map.put("productcode", productcode);
        }

        if (searchkey != null) {
            map.put("searchkey", searchkey);
        }

        if (search_index != null) {
            map.put("search_index", search_index);
        }

        if (search_scene != null) {
            map.put("search_scene", search_scene);
        }

        if (search_sequence != null) {
            map.put("search_sequence", search_sequence);
        }

        if (search_source != null) {
            map.put("search_source", search_source);
        }

        if (suggestword != null) {
            map.put("suggestword", suggestword);
        }

        // pageHashCode is the only non-string field and is written as its decimal text, so -12345
        // becomes "-12345".
        if (pageHashCode != null) {
            map.put("pageHashCode", pageHashCode.toString());
        }

        return map;
    }

    @Override
    public View getView() {
        // May return null once the garbage collector has cleared the weakly held view, so callers
        // must handle a missing view.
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

    @Override
    public final String getAppKey() {
        // The app key is not stored. Each call asks the LogReporter singleton to resolve it from
        // this literal.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    public final int getPageHashCode() {
        // Unboxes with 0 as the default when no hash code was supplied, so callers cannot tell an
        // unset value from a real 0.
        return pageHashCode != null ? pageHashCode : 0;
    }

    // ====== for builder
    public static class Builder implements IBuilder<ExposureLogInfo> {
        // ------

        /**
         * fields
         */
        private String columnlist;

        private String component;

        private String elementtype;

        private String productcode;

        private String searchkey;

        private String search_index;

        private String search_scene;

        private String search_sequence;

        private String search_source;

        private String suggestword;

        /**
         * Stays null until pageHashCode(int) or extraObjMethod sets it, which is what lets convert
         * skip the entry.
         */
        private Integer pageHashCode;

        // ------

        /**
         * extra fields
         */
        private View elementView;

        private String elementId;

        private Map<String, String> extendViewMap;

        // ------

        private Map<String, String> extendedMap;

        private String addition;

        // -------

        public ExposureLogInfo.Builder columnlist(final String columnlist) {
            this.columnlist = columnlist;
            return this;
        }

        public ExposureLogInfo.Builder component(final String component) {
            this.component = component;
            return this;
        }

        public ExposureLogInfo.Builder elementtype(final String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        public ExposureLogInfo.Builder productcode(final String productcode) {
            this.productcode = productcode;
            return this;
        }

        public ExposureLogInfo.Builder searchkey(final String searchkey) {
            this.searchkey = searchkey;
            return this;
        }

        public ExposureLogInfo.Builder search_index(final String search_index) {
            this.search_index = search_index;
            return this;
        }

        public ExposureLogInfo.Builder search_scene(final String search_scene) {
            this.search_scene = search_scene;
            return this;
        }

        public ExposureLogInfo.Builder search_sequence(final String search_sequence) {
            this.search_sequence = search_sequence;
            return this;
        }

        public ExposureLogInfo.Builder search_source(final String search_source) {
            this.search_source = search_source;
            return this;
        }

        public ExposureLogInfo.Builder suggestword(final String suggestword) {
            this.suggestword = suggestword;
            return this;
        }

        /**
         * Takes a primitive int, so this setter can never stage a null. Autoboxing stores the
         * value in the Integer field.
         */
        public ExposureLogInfo.Builder pageHashCode(final int pageHashCode) {
            this.pageHashCode = pageHashCode;
            return this;
        }

        public ExposureLogInfo.Builder extendedMap(final Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }


        public ExposureLogInfo.Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Bulk-fills the builder from a Map, or from an IConverter whose convert() yields a Map.
         * Null, or any other input, leaves the builder unchanged, and the builder is still
         * returned for chaining.
         */
        public Builder extraObjMethod(final Object object) {
            if (object == null) {
                return this;
            }

            Map<String, Object> objectMap = null;

            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read through its convert() result.
            if (object instanceof IConverter) {
                final Object objectObject = ((IConverter) object).convert();
                if (objectObject instanceof Map) {
                    // The cast is unchecked: keys are taken as strings, and values stay as
                    // whatever objects the map holds for the extract helpers to interpret.
                    objectMap = (Map<String, Object>) objectObject;
                }
            } else if (object instanceof Map) {
                objectMap = (Map<String, Object>) object;
            }

            // 入参对象错误，返回
            if (objectMap == null) {
                return this;
            }

            // ======

            String tmpStr;

            // Each lookup passes the current field value as its last argument. A non-null result
            // replaces the field through its setter; a null result leaves the field as it was.
            // Each lookup touches a different field, so their order does not matter.
            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "columnlist", this.columnlist);
            if (tmpStr != null) {
                columnlist(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "component", this.component);
            if (tmpStr != null) {
                component(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "elementtype", this.elementtype);
            if (tmpStr != null) {
                elementtype(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "productcode", this.productcode);
            if (tmpStr != null) {
                productcode(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "searchkey", this.searchkey);
            if (tmpStr != null) {
                searchkey(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "search_index", this.search_index);
            if (tmpStr != null) {
                search_index(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "search_scene", this.search_scene);
            if (tmpStr != null) {
                search_scene(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "search_sequence", this.search_sequence);
            if (tmpStr != null) {
                search_sequence(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "search_source", this.search_source);
            if (tmpStr != null) {
                search_source(tmpStr);
            }

            tmpStr = extractStringValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "suggestword", this.suggestword);
            if (tmpStr != null) {
                suggestword(tmpStr);
            }

            // Integer lookup for the only numeric field. The result is unboxed into
            // pageHashCode(int) only when non-null.
            final Integer tmpInt = extractIntValueFromMap(ExposureLogInfo.class.getSimpleName(), objectMap, "pageHashCode", this.pageHashCode);
            if (tmpInt != null) {
                pageHashCode(tmpInt);
            }

            // 自定义传参
            tmpStr = extractStringValueFromMap(getClass().getSimpleName(), objectMap, "addition", this.addition);
            if (tmpStr != null) {
                addition(tmpStr);
            }

            return this;
        }

        @Override
        public ExposureLogInfo build() {
            // Builds without validation, so a missing columnlist is only caught later by isOK().
            return new ExposureLogInfo(this);
        }

        /**
         * Stages the view with its id and extra map. The view is wrapped weakly only when build()
         * runs, so until then the builder holds it strongly.
         */
        public Builder elementView(final View elementView, final String elementId, final Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        public Builder elementView(final View elementView) {
            this.elementView = elementView;
            this.elementId = "parentEleId";
            // The single-argument form fills in the fixed id "parentEleId" and an empty,
            // unmodifiable map.
            this.extendViewMap = Collections.emptyMap();
            return this;
        }
    }

    // overrides from AbsLogInfo
    @Override
    public final boolean withViewNodeInfo() {
        // Fixed to true, which makes convert emit iscontainspage as "1".
        return true;
    }

    @Override
    public final String getEventCode() {
        // This and the overrides below are fixed descriptors for the class; none of them depends
        // on instance state.
        return "208005";
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

    @Override
    public final int getEventTypeAction() {
        return 1;
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final boolean isOK() {
        // Adds one requirement to the base check: columnlist must not be empty according to
        // NullUtils.isEmpty. An instance built without columnlist therefore fails.
        return super.isOK()
                // 必填字段,需判空
                && !(NullUtils.isEmpty(columnlist))
                ;
    }
}
