/*
 * Builds an exposure log record for a search tab element and flattens it into a string map for
 * reporting. Callers fill a Builder through chained setters, extraObjMethod or elementView, then
 * call build(), which copies every value into a new record that holds the View only through a
 * WeakReference. convert() starts from the AbsLogInfo base map, adds the fixed event type and page
 * flag, then adds each business field only when it is non-null. The constant getters supply the
 * event code, log stamp, versions and app key that the base class reports alongside.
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
import java.util.Collections;
import java.util.Map;

public class SearchTabExposeLogInfo extends AbsLogInfo implements IViewNode {

	private final WeakReference<View> elementView;
	private final String elementId;
	private final Map<String, String> extendViewMap;

	/**
	 * Copies each Builder value across; extendedMap and addition go into fields inherited from
	 * AbsLogInfo. Wrapping the view in a WeakReference stops this record from keeping the View
	 * alive, so getView() yields null for a record built without a view or one whose view has been
	 * collected.
	 */
	private SearchTabExposeLogInfo(Builder builder) {
		this.columnlist = builder.columnlist;
		this.component = builder.component;
		this.elementtype = builder.elementtype;
		this.productcode = builder.productcode;
		this.search_scene = builder.search_scene;
		this.pageHashCode = builder.pageHashCode;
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
		// The base map comes first and the keys below are put on top of it, so a same-named key
		// written by the base would be replaced here.
		Map<String, String> logInfo = super.convert();
		// eventtypeaction is always written as the intToStr form of 1, and iscontainspage is
		// always "1" because withViewNodeInfo() returns true.
		logInfo.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		logInfo.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
		// Each optional field is written only when set, so an unset field is absent from the map
		// rather than stored with a null value.
		if (null != this.columnlist) {
			logInfo.put("columnlist", this.columnlist);
		}
		if (null != this.component) {
			logInfo.put("component", this.component);
		}
		if (null != this.elementtype) {
			logInfo.put("elementtype", this.elementtype);
		}
		if (null != this.productcode) {
			logInfo.put("productcode", this.productcode);
		}
		if (null != this.search_scene) {
			logInfo.put("search_scene", this.search_scene);
		}
		// pageHashCode is an Integer so that never set (null) can be told apart from 0; when set,
		// e.g. to 12345, it is written as the text "12345".
		if (null != this.pageHashCode) {
			logInfo.put("pageHashCode", this.pageHashCode.toString());
		}
		return logInfo;
	}

	/**
	* 日志所在的元素对应的View对象, 用于流转关联
	* @return 日志所在的元素对应的View对象
	*/
	@Override
	public View getView() {
		// Returns null once the View has been garbage collected, or if none was given to the
		// Builder.
		return this.elementView.get();
	}

	/**
	* 日志所在的元素对应的ID
	* @return 日志所在的元素ID
	*/
	@Override
	public String getViewId() {
		return this.elementId;
	}

	/**
	* 获取扩展参数Map
	* @return 扩展参数Map
	*/
	@Override
	public Map<String, String> getExtendViewMap() {
		return this.extendViewMap;
	}

	/**
	* 定义日志的App Key信息, 建议使用正式环境app key
	* @return App Key信息
	*/
	@Override
	public final String getAppKey() {
		// The key actually used is decided by getFinalAppKey on the LogReporter singleton, which
		// receives the literal shown here.
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");	}

	/**
	* pageHashCode Getter方法
	* @return pageHashCode参数, 未设置时为0
	*/
	public final int getPageHashCode() {
		// Unboxes the stored Integer and falls back to 0 when the Builder never received a
		// pageHashCode, so callers get an int without a null check; convert() omits the key in
		// that case instead of writing 0.
		return null != this.pageHashCode ? this.pageHashCode : 0;
	}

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
		return "208011";
	}

	/**
	* 定义日志的事件类型信息
	* @return 日志的事件类型信息
	*/
	@Override
	public final int getEventTypeAction() {
		return 1;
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

	private String columnlist;
	private String component;
	private String elementtype;
	private String productcode;
	private String search_scene;

	/**
	 * Boxed so that null marks an unset value for convert() and getPageHashCode().
	 */
	private Integer pageHashCode;

	/**
	 * Collects values through chained setters; each returns the same Builder, and a later call for
	 * a field overwrites the earlier value. build() may be called more than once, each call
	 * creating a new record from the current values.
	 */
	public static class Builder implements IBuilder<SearchTabExposeLogInfo> {

		private String columnlist;
		private String component;
		private String elementtype;
		private String productcode;
		private String search_scene;

		private Integer pageHashCode;

		private View elementView;
		private String elementId;
		private Map<String, String> extendViewMap;

		private Map<String, String> extendedMap;
		private String addition;

		public Builder columnlist(String columnlist) {
			this.columnlist = columnlist;
			return this;
		}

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

		public Builder search_scene(String search_scene) {
			this.search_scene = search_scene;
			return this;
		}

		/**
		 * Autoboxes the int; once this is called, pageHashCode is no longer null in this Builder.
		 */
		public Builder pageHashCode(int pageHashCode) {
			this.pageHashCode = pageHashCode;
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
		* set log info values by javabean object method
		* @param obj IConverter<Map<String, String>> or Map<String, String>
		* @return SearchTabExposeLogInfo.Builder itself
		*/
		@SuppressWarnings("unchecked")
		public Builder extraObjMethod(Object obj) {
			// Null input changes nothing. An IConverter is asked for its converted value, which is
			// used only if it is a Map; a plain Map is used directly; anything else returns with
			// the Builder untouched. The casts are unchecked, so keys and values are taken to be
			// Strings.
			if (null == obj) {
				return this;
			}

			Map<String, String> map = null;
			if (obj instanceof IConverter) {
				Object convert = ((IConverter) obj).convert();
				if (convert instanceof Map) {
					map = (Map<String, String>)convert;
				}
			} else if (obj instanceof Map) {
				map = (Map<String, String>)obj;
			}
			if (null == map) {
				return this;
			}


			// For each field the current Builder value is passed along; a non-null result is
			// applied through the matching setter and a null result leaves the field as it was, so
			// fields already set are not cleared by this merge.
			String columnlistValue = extractStringValueFromMap("SearchTabExposeLogInfo", map, "columnlist", this.columnlist);
			if (null != columnlistValue) {
				columnlist(columnlistValue);
			}

			String componentValue = extractStringValueFromMap("SearchTabExposeLogInfo", map, "component", this.component);
			if (null != componentValue) {
				component(componentValue);
			}

			String elementtypeValue = extractStringValueFromMap("SearchTabExposeLogInfo", map, "elementtype", this.elementtype);
			if (null != elementtypeValue) {
				elementtype(elementtypeValue);
			}

			String productcodeValue = extractStringValueFromMap("SearchTabExposeLogInfo", map, "productcode", this.productcode);
			if (null != productcodeValue) {
				productcode(productcodeValue);
			}

			String search_sceneValue = extractStringValueFromMap("SearchTabExposeLogInfo", map, "search_scene", this.search_scene);
			if (null != search_sceneValue) {
				search_scene(search_sceneValue);
			}

			// Read as an Integer; the null check must come before the setter because
			// pageHashCode(int) unboxes its argument and would throw on null.
			Integer pageHashCodeValue = extractIntValueFromMap("SearchTabExposeLogInfo", map, "pageHashCode", this.pageHashCode);
			if (null != pageHashCodeValue) {
				pageHashCode(pageHashCodeValue);
			}

			String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
			if (null != additionValue) {
				addition(additionValue);
			}

			return this;
		}

		@Override
		public SearchTabExposeLogInfo build() {
			return new SearchTabExposeLogInfo(this);
		}

		/**
		 * Stores the view, its id and the extra view parameters as given; the map is kept by
		 * reference.
		 */
		public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}

		/**
		 * Shortcut for a view without its own id: uses the fixed id "parentEleId" and the
		 * immutable empty map from Collections.emptyMap().
		 */
		public Builder elementView(View elementView) {
			this.elementView = elementView;
			this.elementId = "parentEleId";
			this.extendViewMap = Collections.emptyMap();
			return this;
		}
	}
}
