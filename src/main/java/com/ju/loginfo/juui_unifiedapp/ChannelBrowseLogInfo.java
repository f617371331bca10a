/*
 * Builds a log record for event code 201003 that carries six optional fields and a weakly held
 * view. Callers set values on the nested Builder one by one or in bulk from a map or converter
 * through extraObjMethod, then call build(). convert() starts from the parent's map, adds the
 * fixed event constants, and then adds only the fields that are non-null. The IViewNode getters
 * return the view, its id and its extension map to the reporting library.
 */
package com.ju.loginfo.juui_unifiedapp;

import android.view.View;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * <pre>
 *     channelid: 'channelid',
 *     component: 'component',
 *     elementtype: 'elementtype',
 *     navid: 'navid',
 *     productcode: 'productcode',
 *     userpkg: 'userpkg'
 * </pre>
 */
public class ChannelBrowseLogInfo extends AbsLogInfo implements IViewNode {
	
	/**
	 * Each setter returns the same builder so calls can be chained; any field left unset stays
	 * null and is later left out of convert().
	 */
	public static class Builder implements IBuilder<ChannelBrowseLogInfo> {
		private String channelid;
		private String component;
		private String elementtype;
		private Long navid;
		private String productcode;
		private String userpkg;
		private View elementView;
		private String elementId;
		private Map<String, String> extendViewMap;
		private Map<String, String> extendedMap;
		private String addition;
	
		public Builder channelid(String channelid) {
			this.channelid = channelid;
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
	
		/**
		 * Takes a primitive but stores it boxed, so navid is null only if it was never set.
		 */
		public Builder navid(long navid) {
			this.navid = navid;
			return this;
		}
	
		public Builder productcode(String productcode) {
			this.productcode = productcode;
			return this;
		}
	
		public Builder userpkg(String userpkg) {
			this.userpkg = userpkg;
			return this;
		}
	
		/**
		 * The view, its id and its extension map are set together in one call; after build() only
		 * a weak reference to the view is kept.
		 */
		public Builder elementView(View element, String elementId, Map<String, String> extendViewMap) {
			this.elementView = element;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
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
	
		public Builder extraObjMethod(Object extraObj) {
			if (extraObj == null) {
				return this;
			}
	
			// extraMap stays null when the input is neither a converter nor a map, or when the
			// converter's result is not a map; the builder is then returned unchanged.
			Map<?, ?> extraMap = null;
			// The converter check comes first, so an object that is both a converter and a map is
			// read through convert() and not used as a map directly.
			if (extraObj instanceof com.ju.lib.datareportV2.converter.IConverter) {
				// 转换一次，不用每次都转换
				Object tmp = ((com.ju.lib.datareportV2.converter.IConverter) extraObj).convert();
				if (tmp instanceof Map<?, ?>) {
					extraMap = (Map<?, ?>) tmp;
				}
			} else if (extraObj instanceof Map<?, ?>) {
				extraMap = (Map<?, ?>) extraObj;
			}
			if (extraMap == null) {
				return this;
			}
	
			// Each key is looked up with the current builder value passed in; a non-null result
			// replaces the field, and a null result keeps whatever was already set.
			String tmpChannelid = extractStringValueFromMap("ChannelBrowseLogInfo", extraMap, "channelid", this.channelid);
			if (tmpChannelid != null) { channelid(tmpChannelid); }
			String tmpComponent = extractStringValueFromMap("ChannelBrowseLogInfo", extraMap, "component", this.component);
			if (tmpComponent != null) { component(tmpComponent); }
			String tmpElementtype = extractStringValueFromMap("ChannelBrowseLogInfo", extraMap, "elementtype", this.elementtype);
			if (tmpElementtype != null) { elementtype(tmpElementtype); }
			Long tmpNavid = extractLongValueFromMap("ChannelBrowseLogInfo", extraMap, "navid", this.navid);
			// The null check must come before navid(long) unboxes tmpNavid, or a null result would
			// throw a NullPointerException.
			if (tmpNavid != null) { navid(tmpNavid); }
			String tmpProductcode = extractStringValueFromMap("ChannelBrowseLogInfo", extraMap, "productcode", this.productcode);
			if (tmpProductcode != null) { productcode(tmpProductcode); }
			String tmpUserpkg = extractStringValueFromMap("ChannelBrowseLogInfo", extraMap, "userpkg", this.userpkg);
			if (tmpUserpkg != null) { userpkg(tmpUserpkg); }
	
			// 扩展字段 addition 以当前类名作为标识从 extraMap 中取值
			String addition = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
			if (addition != null) {
				this.addition(addition);
			}
	
			return this;
		}
	
		@Override
		public ChannelBrowseLogInfo build() {
			return new ChannelBrowseLogInfo(this);
		}
	}
	/**
	 * References are copied, not maps: extendViewMap and extendedMap stay the same objects the
	 * builder held, and the builder is not cleared, so it can build again.
	 */
	private ChannelBrowseLogInfo(Builder builder) {
		channelid = builder.channelid;
		component = builder.component;
		elementtype = builder.elementtype;
		navid = builder.navid;
		productcode = builder.productcode;
		userpkg = builder.userpkg;
		// A null view is still wrapped, so elementView itself is never null and getView() just
		// returns null.
		elementView = new WeakReference<>(builder.elementView);
		elementId = builder.elementId;
		this.extendViewMap = builder.extendViewMap;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}
	/** 渠道id */
	private String channelid;
	/** 栏目标识 */
	private String component;
	/** 元素类型（app 可用 功能模块；TV 可用 九宫格位置），操作元素的类型 */
	private String elementtype;
	/** 导航id，导航栏的id */
	private Long navid;
	/** 产品码 */
	private String productcode;
	/** 用户路径（目录地址） */
	private String userpkg;
	
	private final WeakReference<View> elementView;
	private final String elementId;
	private final Map<String, String> extendViewMap;
	
	@Override
	public final String getAppKey() {
		// The key is resolved through LogReporter from this literal rather than returned directly.
		return com.ju.lib.datareportV2.api.LogReporter.getInstance().getFinalAppKey("1175082301");
	}
	
	@Override
	public final String getAppDevVersion() {
		return "0.0.22";
	}
	
	@Override
	public final String getEventCode() {
		// Event code, action type, version and stamp are fixed for every instance of this class.
		return "201003";
	}
	
	@Override
	public final int getEventTypeAction() {
		return 5;
	}
	
	@Override
	public final String getVersion() {
		return "4.5";
	}
	
	@Override
	public final int getLogStamp() {
		return 62;
	}
	
	@Override
	public final boolean withViewNodeInfo() {
		// Returning true makes convert() write iscontainspage as "1".
		return true;
	}
	
	@Override
	public final Map<String, String> convert() {
		// The parent's entries come first; any entry put below with the same key replaces the
		// parent's value.
		Map<String, String> logInfoMap = super.convert();
		logInfoMap.put("eventtypeaction", com.ju.lib.datareportV2.utils.LogStringUtils.intToStr(getEventTypeAction()));
		logInfoMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Null fields are skipped, so no key appears with an empty or "null" value.
		if (channelid != null) {
			logInfoMap.put("channelid", channelid);
		}
		if (component != null) {
			logInfoMap.put("component", component);
		}
		if (elementtype != null) {
			logInfoMap.put("elementtype", elementtype);
		}
		if (navid != null) {
			// navid is written as its decimal text, for example 42L becomes "42".
			logInfoMap.put("navid", navid.toString());
		}
		if (productcode != null) {
			logInfoMap.put("productcode", productcode);
		}
		if (userpkg != null) {
			logInfoMap.put("userpkg", userpkg);
		}
		return logInfoMap;
	}
	
	@Override
	public View getView() {
		// Returns null once the view has been garbage-collected or if none was given.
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
}
