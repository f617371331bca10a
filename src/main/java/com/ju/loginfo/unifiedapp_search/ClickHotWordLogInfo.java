/*
 * Builds the analytics record for event code 200007, the hot-word click counterpart of the search
 * click record. Its optional fields add hotword_recinfo and hotword_userpkg and have no numeric
 * count. A nested Builder gathers values from chained setters or from extraObjMethod, which reads
 * a Map or the Map produced by an IConverter. build() copies the values into a record, and
 * convert() merges the non-null ones into the superclass map together with the event type and page
 * flag. Through IViewNode the record also hands out the clicked View, held weakly, along with its
 * id and column map.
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
 * Implements IViewNode so the reporting layer can reach the clicked View alongside the logged
 * fields.
 */
public class ClickHotWordLogInfo extends AbsLogInfo implements IViewNode {

    @Override
    public final Map<String, String> convert() {
        // Entries are layered on the map from AbsLogInfo.convert(). A same-named key already there
        // is replaced by Map.put.
        Map<String, String> logData = super.convert();

        logData.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so every ClickHotWordLogInfo writes "1"
        // here.
        logData.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Fields are written only when non-null, so unset fields leave no key in the output. All
        // fields here are Strings and are written as given, empty strings included.
        if (component != null) {
            logData.put("component", component);
        }
        if (elementtype != null) {
            logData.put("elementtype", elementtype);
        }
        // hotword_recinfo and hotword_userpkg are the two keys this record has beyond the search
        // click fields.
        if (hotword_recinfo != null) {
            logData.put("hotword_recinfo", hotword_recinfo);
        }
        if (hotword_userpkg != null) {
            logData.put("hotword_userpkg", hotword_userpkg);
        }
        if (posindex != null) {
            logData.put("posindex", posindex);
        }
        if (productcode != null) {
            logData.put("productcode", productcode);
        }
        if (rowindex != null) {
            logData.put("rowindex", rowindex);
        }
        if (search_index != null) {
            logData.put("search_index", search_index);
        }
        if (search_scene != null) {
            logData.put("search_scene", search_scene);
        }
        if (search_sequence != null) {
            logData.put("search_sequence", search_sequence);
        }
        if (search_source != null) {
            logData.put("search_source", search_source);
        }
        if (suggestword != null) {
            logData.put("suggestword", suggestword);
        }
        if (suggestword_posindex != null) {
            logData.put("suggestword_posindex", suggestword_posindex);
        }
        return logData;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

	private String component;
	private String elementtype;
	private String hotword_recinfo;
	private String hotword_userpkg;
	private String posindex;
	private String productcode;
	private String rowindex;
	private String search_index;
	private String search_scene;
	private String search_sequence;
	private String search_source;
	private String suggestword;
	private String suggestword_posindex;
	
    /**
     * The reference is weak, so the logged record does not pin the View in memory. getView()
     * returns null once the view is collected, or when no view was given to the builder.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Copies every builder value by reference. extendViewMap and extendedMap remain the caller's
     * own Map objects, and extendedMap and addition are placed in AbsLogInfo's protected fields.
     */
    private ClickHotWordLogInfo(Builder builder) {
		this.component=builder.component;
		this.elementtype=builder.elementtype;
		this.hotword_recinfo=builder.hotword_recinfo;
		this.hotword_userpkg=builder.hotword_userpkg;
		this.posindex=builder.posindex;
		this.productcode=builder.productcode;
		this.rowindex=builder.rowindex;
		this.search_index=builder.search_index;
		this.search_scene=builder.search_scene;
		this.search_sequence=builder.search_sequence;
		this.search_source=builder.search_source;
		this.suggestword=builder.suggestword;
		this.suggestword_posindex=builder.suggestword_posindex;
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        super.extendedMap = builder.extendedMap;
        super.addition = builder.addition;
    }
    
    /**
     * Setters return this so calls can be chained. build() can be called repeatedly, and each call
     * snapshots the builder's current values into a new record.
     */
    public static class Builder implements IBuilder<ClickHotWordLogInfo> {
		private String component;
		private String elementtype;
		private String hotword_recinfo;
		private String hotword_userpkg;
		private String posindex;
		private String productcode;
		private String rowindex;
		private String search_index;
		private String search_scene;
		private String search_sequence;
		private String search_source;
		private String suggestword;
		private String suggestword_posindex;
		
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder component(String val) {
            this.component = val;
            return this;
        }

        public Builder elementtype(String val) {
            this.elementtype = val;
            return this;
        }

        public Builder hotword_recinfo(String val) {
            this.hotword_recinfo = val;
            return this;
        }

        public Builder hotword_userpkg(String val) {
            this.hotword_userpkg = val;
            return this;
        }

        public Builder posindex(String val) {
            this.posindex = val;
            return this;
        }

        public Builder productcode(String val) {
            this.productcode = val;
            return this;
        }

        public Builder rowindex(String val) {
            this.rowindex = val;
            return this;
        }

        public Builder search_index(String val) {
            this.search_index = val;
            return this;
        }

        public Builder search_scene(String val) {
            this.search_scene = val;
            return this;
        }

        public Builder search_sequence(String val) {
            this.search_sequence = val;
            return this;
        }

        public Builder search_source(String val) {
            this.search_source = val;
            return this;
        }

        public Builder suggestword(String val) {
            this.suggestword = val;
            return this;
        }

        public Builder suggestword_posindex(String val) {
            this.suggestword_posindex = val;
            return this;
        }


		/**
		 * Takes an untyped extra object. An IConverter is converted and used only if it yields a
		 * Map, and a Map is used directly. Null or any other type returns the builder unchanged.
		 * The casts to Map<String, String> are unchecked.
		 */
		public Builder extraObjMethod(Object extraObj) {
			if (extraObj == null) {
				return this;
			}
			Map<String, String> extraMap = null;
			if (extraObj instanceof IConverter) {
				Object obj = ((IConverter) extraObj).convert();
				if (obj instanceof Map) {
					extraMap = (Map<String, String>) obj;
				}
			} else if (extraObj instanceof Map) {
				extraMap = (Map<String, String>) extraObj;
			}
			if (extraMap == null) {
				return this;
			}
			// For each key, the helper is given the record name, the key and the field's current
			// value. A non-null result overwrites the field, and a null result keeps what earlier
			// setter calls stored.
			String tempComponent = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "component", this.component);
			if (tempComponent != null) {
				component(tempComponent);
			}
			String tempElementtype = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "elementtype", this.elementtype);
			if (tempElementtype != null) {
				elementtype(tempElementtype);
			}
			// The hot-word keys follow the same pattern as the other keys: a non-null result goes
			// through the matching setter.
			String tempHotwordRecinfo = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "hotword_recinfo", this.hotword_recinfo);
			if (tempHotwordRecinfo != null) {
				hotword_recinfo(tempHotwordRecinfo);
			}
			String tempHotwordUserpkg = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "hotword_userpkg", this.hotword_userpkg);
			if (tempHotwordUserpkg != null) {
				hotword_userpkg(tempHotwordUserpkg);
			}
			String tempPosindex = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "posindex", this.posindex);
			if (tempPosindex != null) {
				posindex(tempPosindex);
			}
			String tempProductcode = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "productcode", this.productcode);
			if (tempProductcode != null) {
				productcode(tempProductcode);
			}
			String tempRowindex = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "rowindex", this.rowindex);
			if (tempRowindex != null) {
				rowindex(tempRowindex);
			}
			String tempSearchIndex = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "search_index", this.search_index);
			if (tempSearchIndex != null) {
				search_index(tempSearchIndex);
			}
			String tempSearchScene = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "search_scene", this.search_scene);
			if (tempSearchScene != null) {
				search_scene(tempSearchScene);
			}
			String tempSearchSequence = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "search_sequence", this.search_sequence);
			if (tempSearchSequence != null) {
				search_sequence(tempSearchSequence);
			}
			String tempSearchSource = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "search_source", this.search_source);
			if (tempSearchSource != null) {
				search_source(tempSearchSource);
			}
			String tempSuggestword = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "suggestword", this.suggestword);
			if (tempSuggestword != null) {
				suggestword(tempSuggestword);
			}
			// Every field of this record is a String, so only the string helper is used. There is
			// no integer lookup as in the search click record.
			String tempSuggestwordPosindex = extractStringValueFromMap("ClickHotWordLogInfo", extraMap, "suggestword_posindex", this.suggestword_posindex);
			if (tempSuggestwordPosindex != null) {
				suggestword_posindex(tempSuggestwordPosindex);
			}
			
	
	        // 预埋参数addition
	        String tempAddition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
	        // Here the tag passed is this.getClass().getSimpleName(). Inside this builder that is
	        // the builder's class name, not "ClickHotWordLogInfo".
	        if (tempAddition != null) {
	            addition(tempAddition);
	        }
			return this;
		}

		// 默认扩展字段
        private Map<String, String> extendedMap;

        /**
         * The map is stored by reference and passed on to AbsLogInfo.extendedMap when build()
         * runs.
         */
        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        // 预埋参数
        private String addition;

        /**
         * Like every other field, a later call or a non-null addition entry read by extraObjMethod
         * replaces the earlier value.
         */
        public Builder addition(String value) {
            this.addition = value;
            return this;
        }

        @Override
        public ClickHotWordLogInfo build() {
            return new ClickHotWordLogInfo(this);
        }

        /**
         * Sets the view, its id and its column map in one call. The builder keeps a strong
         * reference to the View until build() wraps it weakly, so a long-lived builder keeps the
         * view from being collected.
         */
        public Builder elementView(View elementView, String elementId, Map<String , String> columnExtendMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = columnExtendMap;
            return this;
        }
    }

    @Override
    public View getView() {
        // Reads the weak reference on each call, so the same record can return a View and later
        // null.
        return this.elementView.get();
    }

    @Override
    public String getViewId() {
        return this.elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    @Override
    public final String getAppKey() {
        // Looks up the final key through the LogReporter singleton on each call instead of keeping
        // it in a field.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200007";
    }

    @Override
    public final int getEventTypeAction() {
        // This is the value that convert() writes as the eventtypeaction entry.
        return 2;
    }

    @Override
    public final int getLogStamp() {
        return 260;
    }

    @Override
    public final String getVersion() {
        return "1.3";
    }

}
