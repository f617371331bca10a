/*
 * Builds the analytics record for event code 200300, and all of its search and click fields are
 * optional. A nested Builder collects the fields. They come either from chained setters or from a
 * Map or IConverter passed to extraObjMethod. build() then copies the fields into a new record.
 * convert() takes the superclass map, adds the event type and page flag, and adds each field that
 * is non-null. The IViewNode methods expose the clicked View, its id and its column map, and fixed
 * getters give the app key, dev version, event code, type action, stamp and schema version.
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
 * Also acts as an IViewNode, so one object carries both the logged fields and a handle to the View
 * that produced the click.
 */
public class ClickHistoryLogInfo extends AbsLogInfo implements IViewNode {

    @Override
    public final Map<String, String> convert() {
        // Entries are added on top of the map from AbsLogInfo.convert(). Any key the superclass
        // already put under one of these names is overwritten by Map.put.
        Map<String, String> logData = super.convert();

        logData.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so this entry is "1" for every
        // ClickHistoryLogInfo.
        logData.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is written only when non-null, so a field that was never set has no key at
        // all rather than an empty value. An empty string set by a caller is still written.
        if (component != null) {
            logData.put("component", component);
        }
        if (elementtype != null) {
            logData.put("elementtype", elementtype);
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
        if (suggestword_nums != null) {
            // This is the only non-String field. It is held as an Integer so that null can mean
            // unset, and it is written with toString(), so a count of 3 becomes "3".
            logData.put("suggestword_nums", suggestword_nums.toString());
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
	private String posindex;
	private String productcode;
	private String rowindex;
	private String search_index;
	private String search_scene;
	private String search_sequence;
	private String search_source;
	private String suggestword;
	private Integer suggestword_nums;
	private String suggestword_posindex;
	
    /**
     * The reference is weak so the record does not keep the clicked View alive. getView() can
     * return null after the view is collected, or if elementView(...) was never called on the
     * builder.
     */
    private final WeakReference<View> elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Copies the builder's values by reference. extendViewMap and extendedMap are the caller's own
     * Map objects, so later changes to those maps are seen by this record. extendedMap and
     * addition go into AbsLogInfo's fields.
     */
    private ClickHistoryLogInfo(Builder builder) {
		this.component=builder.component;
		this.elementtype=builder.elementtype;
		this.posindex=builder.posindex;
		this.productcode=builder.productcode;
		this.rowindex=builder.rowindex;
		this.search_index=builder.search_index;
		this.search_scene=builder.search_scene;
		this.search_sequence=builder.search_sequence;
		this.search_source=builder.search_source;
		this.suggestword=builder.suggestword;
		this.suggestword_nums=builder.suggestword_nums;
		this.suggestword_posindex=builder.suggestword_posindex;
        this.elementView = new WeakReference<>(builder.elementView);
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;
        super.extendedMap = builder.extendedMap;
        super.addition = builder.addition;
    }
    
    /**
     * Every setter returns this for chaining. A builder can be reused, and each build() makes a
     * new record from the values the builder holds at that moment.
     */
    public static class Builder implements IBuilder<ClickHistoryLogInfo> {
		private String component;
		private String elementtype;
		private String posindex;
		private String productcode;
		private String rowindex;
		private String search_index;
		private String search_scene;
		private String search_sequence;
		private String search_source;
		private String suggestword;
		private Integer suggestword_nums;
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

        /**
         * The setter takes an int and boxes it. Once a value is set, this setter cannot clear it
         * back to null.
         */
        public Builder suggestword_nums(int val) {
            this.suggestword_nums = val;
            return this;
        }

        public Builder suggestword_posindex(String val) {
            this.suggestword_posindex = val;
            return this;
        }


		/**
		 * Accepts a loose extra object. An IConverter is converted first, and its result is used
		 * only if it is a Map. A plain Map is used directly. Null or any other type returns the
		 * builder unchanged. The Map casts are unchecked, so the entries are not checked to be
		 * Strings.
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
			// The helper receives this record's name, the key and the field's current value, and
			// only a non-null result replaces the field. Each field therefore ends up with either
			// the helper's result or whatever an earlier setter stored.
			String tempComponent = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "component", this.component);
			if (tempComponent != null) {
				component(tempComponent);
			}
			String tempElementtype = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "elementtype", this.elementtype);
			if (tempElementtype != null) {
				elementtype(tempElementtype);
			}
			String tempPosindex = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "posindex", this.posindex);
			if (tempPosindex != null) {
				posindex(tempPosindex);
			}
			String tempProductcode = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "productcode", this.productcode);
			if (tempProductcode != null) {
				productcode(tempProductcode);
			}
			String tempRowindex = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "rowindex", this.rowindex);
			if (tempRowindex != null) {
				rowindex(tempRowindex);
			}
			String tempSearchIndex = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "search_index", this.search_index);
			if (tempSearchIndex != null) {
				search_index(tempSearchIndex);
			}
			String tempSearchScene = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "search_scene", this.search_scene);
			if (tempSearchScene != null) {
				search_scene(tempSearchScene);
			}
			String tempSearchSequence = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "search_sequence", this.search_sequence);
			if (tempSearchSequence != null) {
				search_sequence(tempSearchSequence);
			}
			String tempSearchSource = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "search_source", this.search_source);
			if (tempSearchSource != null) {
				search_source(tempSearchSource);
			}
			String tempSuggestword = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "suggestword", this.suggestword);
			if (tempSuggestword != null) {
				suggestword(tempSuggestword);
			}
			// This field uses the integer helper instead of the string one. A non-null Integer
			// result is unboxed into suggestword_nums(int).
			Integer tempSuggestwordNums = extractIntValueFromMap("ClickHistoryLogInfo", extraMap, "suggestword_nums", this.suggestword_nums);
			if (tempSuggestwordNums != null) {
				suggestword_nums(tempSuggestwordNums);
			}
			String tempSuggestwordPosindex = extractStringValueFromMap("ClickHistoryLogInfo", extraMap, "suggestword_posindex", this.suggestword_posindex);
			if (tempSuggestwordPosindex != null) {
				suggestword_posindex(tempSuggestwordPosindex);
			}
			
	
	        // 预埋参数addition
	        String tempAddition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
	        // Unlike the other keys, addition is looked up with this.getClass().getSimpleName() as
	        // its tag. Inside this builder that is the builder's own class name rather than
	        // "ClickHistoryLogInfo".
	        if (tempAddition != null) {
	            addition(tempAddition);
	        }
			return this;
		}

		// 默认扩展字段
        private Map<String, String> extendedMap;

        /**
         * The map is kept by reference and handed to AbsLogInfo.extendedMap at build().
         */
        public Builder extendedMap(Map<String, String> map) {
            this.extendedMap = map;
            return this;
        }

        // 预埋参数
        private String addition;

        public Builder addition(String value) {
            this.addition = value;
            return this;
        }

        @Override
        public ClickHistoryLogInfo build() {
            return new ClickHistoryLogInfo(this);
        }

        /**
         * Sets the three view-node values together. The View is held strongly here until build()
         * wraps it in a WeakReference, so a builder that is kept around keeps the view alive.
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
        // Dereferences the weak reference on each call, so the result can change from a View to
        // null over time.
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
        // Asks the LogReporter singleton for the final key on each call rather than storing it in
        // the record.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.11";
    }

    @Override
    public final String getEventCode() {
        return "200300";
    }

    @Override
    public final int getEventTypeAction() {
        // This value also feeds the eventtypeaction entry written by convert().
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
