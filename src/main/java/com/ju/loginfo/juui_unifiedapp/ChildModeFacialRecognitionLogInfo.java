/*
 * Builds a log record for event code 206007 with five optional text fields and no view. Values are
 * set on the nested Builder directly, or copied from a map or a converter's map through
 * extraObjMethod, and build() copies them into the record. convert() adds the fixed action type,
 * an iscontainspage flag of "0", and each field that is non-null to the map the parent produces.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;

import java.util.Map;

/**
 * <pre>
 *     component: 'component',
 *     eventresult: 'eventresult',
 *     extra: 'extra',
 *     productcode: 'productcode',
 *     userpkg: 'userpkg'
 * </pre>
 */
public class ChildModeFacialRecognitionLogInfo extends AbsLogInfo {
	
	/**
	 * Setters return the builder for chaining; a field never set stays null and is omitted from
	 * the reported map.
	 */
	public static class Builder implements IBuilder<ChildModeFacialRecognitionLogInfo> {
		private String component;
		private String eventresult;
		private String extra;
		private String productcode;
		private String userpkg;
		private Map<String, String> extendedMap;
		private String addition;
	
		public Builder component(String component) {
			this.component = component;
			return this;
		}
	
		public Builder eventresult(String eventresult) {
			this.eventresult = eventresult;
			return this;
		}
	
		public Builder extra(String extra) {
			this.extra = extra;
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
	
			// Any input other than a converter yielding a map, or a plain map, leaves extraMap
			// null and returns without touching any field.
			Map<?, ?> extraMap = null;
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
	
			// For each key the current value is passed along; only a non-null result overwrites
			// the field, so values set earlier survive keys the map lacks.
			String tmpComponent = extractStringValueFromMap("ChildModeFacialRecognitionLogInfo", extraMap, "component", this.component);
			if (tmpComponent != null) { component(tmpComponent); }
			String tmpEventresult = extractStringValueFromMap("ChildModeFacialRecognitionLogInfo", extraMap, "eventresult", this.eventresult);
			if (tmpEventresult != null) { eventresult(tmpEventresult); }
			String tmpExtra = extractStringValueFromMap("ChildModeFacialRecognitionLogInfo", extraMap, "extra", this.extra);
			if (tmpExtra != null) { extra(tmpExtra); }
			String tmpProductcode = extractStringValueFromMap("ChildModeFacialRecognitionLogInfo", extraMap, "productcode", this.productcode);
			if (tmpProductcode != null) { productcode(tmpProductcode); }
			String tmpUserpkg = extractStringValueFromMap("ChildModeFacialRecognitionLogInfo", extraMap, "userpkg", this.userpkg);
			if (tmpUserpkg != null) { userpkg(tmpUserpkg); }
	
			// 扩展字段 addition 以当前类名作为标识从 extraMap 中取值
			String addition = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", this.addition);
			if (addition != null) {
				this.addition(addition);
			}
	
			return this;
		}
	
		@Override
		public ChildModeFacialRecognitionLogInfo build() {
			return new ChildModeFacialRecognitionLogInfo(this);
		}
	}
	/**
	 * Copies the builder's values by reference, so the same extendedMap object is shared with the
	 * builder.
	 */
	private ChildModeFacialRecognitionLogInfo(Builder builder) {
		component = builder.component;
		eventresult = builder.eventresult;
		extra = builder.extra;
		productcode = builder.productcode;
		userpkg = builder.userpkg;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}
	/** 栏目标识 */
	private String component;
	/** 事件结果 */
	private String eventresult;
	/** 扩展字段 */
	private String extra;
	/** 产品码 */
	private String productcode;
	/** 用户路径（目录地址） */
	private String userpkg;
	
	@Override
	public final String getAppKey() {
		// The returned key comes from LogReporter's resolution of this literal.
		return com.ju.lib.datareportV2.api.LogReporter.getInstance().getFinalAppKey("1175082301");
	}
	
	@Override
	public final String getAppDevVersion() {
		return "0.0.22";
	}
	
	@Override
	public final String getEventCode() {
		return "206007";
	}
	
	@Override
	public final int getEventTypeAction() {
		// The number 4 is turned into a string by convert() under the key eventtypeaction.
		return 4;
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
		// Returning false makes iscontainspage "0" in convert().
		return false;
	}
	
	@Override
	public final Map<String, String> convert() {
		// Entries added after this call replace any parent entry with the same key.
		Map<String, String> logInfoMap = super.convert();
		logInfoMap.put("eventtypeaction", com.ju.lib.datareportV2.utils.LogStringUtils.intToStr(getEventTypeAction()));
		logInfoMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Each field is added only when non-null, so a record built with nothing set adds just the
		// two fixed keys to the parent's map.
		if (component != null) {
			logInfoMap.put("component", component);
		}
		if (eventresult != null) {
			logInfoMap.put("eventresult", eventresult);
		}
		if (extra != null) {
			logInfoMap.put("extra", extra);
		}
		if (productcode != null) {
			logInfoMap.put("productcode", productcode);
		}
		if (userpkg != null) {
			logInfoMap.put("userpkg", userpkg);
		}
		return logInfoMap;
	}
}
