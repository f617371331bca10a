/*
 * Builds a focus log record for the search tab, carrying search fields such as the search key,
 * tab, scene, sequence, source, sub-tab name and suggested word with its position, and flattens
 * them into a string map for reporting. A Builder collects values from chained setters, from
 * extraObjMethod reading a Map or an IConverter result, and from elementView; build() copies them
 * into a new record that keeps the View only through a WeakReference. convert() extends the
 * AbsLogInfo base map with the fixed event type, the page flag and every non-null field. The
 * remaining getters return constants for the base class, with the app key resolved through the
 * LogReporter singleton.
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

public class SearchTabFocusLogInfo extends AbsLogInfo implements IViewNode {

	private final WeakReference<View> elementView;
	private final String elementId;
	private final Map<String, String> extendViewMap;

	/**
	 * Copies every Builder value; extendedMap and addition land in fields inherited from
	 * AbsLogInfo. If elementView(...) was never called on the Builder, the reference wraps null
	 * and elementId and extendViewMap stay null.
	 */
	private SearchTabFocusLogInfo(Builder builder) {
		this.component = builder.component;
		this.elementtype = builder.elementtype;
		this.productcode = builder.productcode;
		this.searchkey = builder.searchkey;
		this.searchtab = builder.searchtab;
		this.search_scene = builder.search_scene;
		this.search_sequence = builder.search_sequence;
		this.search_source = builder.search_source;
		this.subsearchtabname = builder.subsearchtabname;
		this.suggestword = builder.suggestword;
		this.suggestword_posindex = builder.suggestword_posindex;
		this.elementView = new WeakReference<>(builder.elementView);
		this.elementId = builder.elementId;
		this.extendViewMap = builder.extendViewMap;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	/**
	* 定义日志转换方法，用于日志上报
	* @return Map<String, String> 返回日志的Map键值对，方便内部进行统一的序列化
	*/
	@Override
	@SuppressWarnings("unchecked")
	public final Map<String, String> convert() {
		// The base map is built first and the keys below are added to it, so a same-named key from
		// the base would be overwritten.
		Map<String, String> logInfo = super.convert();
		// Always present: eventtypeaction is the intToStr form of 5, and iscontainspage is "1"
		// since withViewNodeInfo() returns true.
		logInfo.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		logInfo.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
		// Every optional field follows one pattern: written only when non-null, so a field never
		// set is missing from the map rather than mapped to null. All of them are Strings,
		// including search_sequence and suggestword_posindex, so no number formatting happens
		// here.
		if (null != this.component) {
			logInfo.put("component", this.component);
		}
		if (null != this.elementtype) {
			logInfo.put("elementtype", this.elementtype);
		}
		if (null != this.productcode) {
			logInfo.put("productcode", this.productcode);
		}
		if (null != this.searchkey) {
			logInfo.put("searchkey", this.searchkey);
		}
		if (null != this.searchtab) {
			logInfo.put("searchtab", this.searchtab);
		}
		if (null != this.search_scene) {
			logInfo.put("search_scene", this.search_scene);
		}
		if (null != this.search_sequence) {
			logInfo.put("search_sequence", this.search_sequence);
		}
		if (null != this.search_source) {
			logInfo.put("search_source", this.search_source);
		}
		if (null != this.subsearchtabname) {
			logInfo.put("subsearchtabname", this.subsearchtabname);
		}
		if (null != this.suggestword) {
			logInfo.put("suggestword", this.suggestword);
		}
		if (null != this.suggestword_posindex) {
			logInfo.put("suggestword_posindex", this.suggestword_posindex);
		}
		return logInfo;
	}

	/**
	* 日志所在的元素对应的View对象, 用于流转关联
	* @return 日志所在的元素对应的View对象
	*/
	@Override
	public View getView() {
		// Null when no view was supplied or the View has since been collected; the WeakReference
		// stops a log record from keeping the View in memory.
		return this.elementView.get();
	}

	/**
	* 日志所在的元素对应的ID
	* @return 日志所在的元素ID
	*/
	@Override
	public String getViewId() {
		// Null unless elementView(View, String, Map) was called on the Builder.
		return this.elementId;
	}

	/**
	* 获取扩展参数Map
	* @return 扩展参数Map
	*/
	@Override
	public Map<String, String> getExtendViewMap() {
		// Returned as the same map handed to the Builder; null if elementView was never called.
		return this.extendViewMap;
	}

	/**
	* 定义日志的App Key信息, 建议使用正式环境app key
	* @return App Key信息
	*/
	@Override
	public final String getAppKey() {
		// The final key comes from getFinalAppKey on the LogReporter singleton, which receives the
		// literal shown here.
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");	}

	/**
	* 定义当前应用的开发版本号
	* TIP: 使用这个日志方案的版本
	* @return 应用的开发版本号
	*/
	@Override
	public final String getAppDevVersion() {
		return "0.0.11";
	}


	/**
	* 定义日志的事件编码信息
	* @return 日志的事件编码信息
	*/
	@Override
	public final String getEventCode() {
		return "200105";
	}

	/**
	* 定义日志的事件类型信息
	* @return 日志的事件类型信息
	*/
	@Override
	public final int getEventTypeAction() {
		// The same value is written into the convert() map under eventtypeaction.
		return 5;
	}

	/**
	* 定义日志的事件归属信息
	* @return 日志的事件归属信息
	*/
	@Override
	public final int getLogStamp() {
		return 260;
	}

	/**
	* 定义日志的版本信息
	* @return 日志的版本信息
	*/
	@Override
	public final String getVersion() {
		return "1.3";
	}

	/**
	* 表示是否加载当前页面信息
	* @return True指定加载页面信息;否则不加载页面信息
	*/
	@Override
	public final boolean withViewNodeInfo() {
		return true;
	}

	/**
	 * Set only by the constructor from the Builder; a null value means unset and is skipped by
	 * convert().
	 */
	private String component;
	private String elementtype;
	private String productcode;
	private String searchkey;
	private String searchtab;
	private String search_scene;
	private String search_sequence;
	private String search_source;
	private String subsearchtabname;
	private String suggestword;
	private String suggestword_posindex;

	/**
	 * Chained setters return this Builder, so a later call for the same field overwrites the
	 * earlier value; build() can be called repeatedly, each time producing a new record from the
	 * current values.
	 */
	public static class Builder implements IBuilder<SearchTabFocusLogInfo> {

		private String component;
		private String elementtype;
		private String productcode;
		private String searchkey;
		private String searchtab;
		private String search_scene;
		private String search_sequence;
		private String search_source;
		private String subsearchtabname;
		private String suggestword;
		private String suggestword_posindex;

		private View elementView;
		private String elementId;
		private Map<String, String> extendViewMap;

		private Map<String, String> extendedMap;
		private String addition;

		public Builder component(String component) {
			this.component = component;
			return this;
		}

		public Builder elementtype(String elementtype) {
			this.elementtype = elementtype;
			return this;
		}

		public Builder productcode(String productcode) {
			this.productcode = productcode;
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

		/**
		 * Stored by reference and handed to the inherited extendedMap field when build() runs.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		* set log info values by javabean object method
		* @param obj IConverter<Map<String, String>> or Map<String, String>
		* @return SearchTabFocusLogInfo.Builder itself
		*/
		@SuppressWarnings("unchecked")
		public Builder extraObjMethod(Object obj) {
			// No input, nothing to merge. Only two shapes are accepted: an IConverter whose
			// convert() result is a Map, or a Map itself; anything else, or a converter returning
			// a non-Map, returns early with the Builder unchanged.
			if (null == obj) {
				return this;
			}

			Map<String, String> map = null;
			if (obj instanceof IConverter) {
				Object convert = ((IConverter) obj).convert();
				if (convert instanceof Map) {
					// Unchecked cast: keys and values are taken to be Strings without checking
					// each entry.
					map = (Map<String, String>)convert;
				}
			} else if (obj instanceof Map) {
				map = (Map<String, String>)obj;
			}
			if (null == map) {
				return this;
			}


			// Each lookup passes the field's current value along; only a non-null result reaches
			// the setter, so a null result never clears a value set earlier through a setter or an
			// earlier merge.
			String componentValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "component", this.component);
			if (null != componentValue) {
				component(componentValue);
			}

			String elementtypeValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "elementtype", this.elementtype);
			if (null != elementtypeValue) {
				elementtype(elementtypeValue);
			}

			String productcodeValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "productcode", this.productcode);
			if (null != productcodeValue) {
				productcode(productcodeValue);
			}

			String searchkeyValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "searchkey", this.searchkey);
			if (null != searchkeyValue) {
				searchkey(searchkeyValue);
			}

			String searchtabValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "searchtab", this.searchtab);
			if (null != searchtabValue) {
				searchtab(searchtabValue);
			}

			String search_sceneValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "search_scene", this.search_scene);
			if (null != search_sceneValue) {
				search_scene(search_sceneValue);
			}

			String search_sequenceValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "search_sequence", this.search_sequence);
			if (null != search_sequenceValue) {
				search_sequence(search_sequenceValue);
			}

			String search_sourceValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "search_source", this.search_source);
			if (null != search_sourceValue) {
				search_source(search_sourceValue);
			}

			String subsearchtabnameValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "subsearchtabname", this.subsearchtabname);
			if (null != subsearchtabnameValue) {
				subsearchtabname(subsearchtabnameValue);
			}

			String suggestwordValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "suggestword", this.suggestword);
			if (null != suggestwordValue) {
				suggestword(suggestwordValue);
			}

			// suggestword_posindex is read as a String, so a position such as "3" is stored and
			// reported as text with no integer parsing.
			String suggestword_posindexValue = extractStringValueFromMap("SearchTabFocusLogInfo", map, "suggestword_posindex", this.suggestword_posindex);
			if (null != suggestword_posindexValue) {
				suggestword_posindex(suggestword_posindexValue);
			}

			String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
			if (null != additionValue) {
				addition(additionValue);
			}

			return this;
		}

		@Override
		public SearchTabFocusLogInfo build() {
			return new SearchTabFocusLogInfo(this);
		}

		/**
		 * The only way to attach a view on this Builder: the view, id and extra map are stored as
		 * given, and the map is kept by reference.
		 */
		public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}
	}
}
