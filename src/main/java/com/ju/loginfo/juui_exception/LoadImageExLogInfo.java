/*
 * Describes one log event holding eight optional string fields, one of them an exception message,
 * and flattens it into a string map for reporting. Callers populate a Builder via chained setters
 * and, if wanted, extraObjMethod, which pulls matching keys from a Map or an IConverter result;
 * build() gives the builder's fields to the private constructor. convert() begins with the
 * superclass map, adds the event type action and page flag, then adds each non-null string field.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * The private constructor means instances exist only through Builder; fields never set stay null
 * and convert() omits them.
 */
public class LoadImageExLogInfo extends AbsLogInfo {
	private String apkkey;
	private String component;
	private String distributeid;
	private String exceptionmessage;
	private String extramessage;
	private String operationname;
	private String packagename;
	private String productcode;

	/**
	 * Each getter below is final and returns a literal, so the event code "000899" and the other
	 * identifiers are the same for all instances.
	 */
	@Override
	public final int getLogStamp() {
		return 63;
	}

	@Override
	public final boolean withViewNodeInfo() {
		return false;
	}

	@Override
	public final String getEventCode() {
		return "000899";
	}

	@Override
	public final int getEventTypeAction() {
		return 6;
	}

	@Override
	public final String getVersion() {
		return "0.1";
	}

	/**
	 * Fetched from the LogReporter singleton on every call instead of being cached.
	 */
	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}

	/**
	 * The builder's references are taken as they are, so a Map handed to extendedMap is shared
	 * with this event; extendedMap and addition are inherited fields.
	 */
	private LoadImageExLogInfo(Builder builder) {
		this.apkkey = builder.apkkey;
		this.component = builder.component;
		this.distributeid = builder.distributeid;
		this.exceptionmessage = builder.exceptionmessage;
		this.extramessage = builder.extramessage;
		this.operationname = builder.operationname;
		this.packagename = builder.packagename;
		this.productcode = builder.productcode;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	@Override
	public final Map<String, String> convert() {

		// Entries added below replace same-named keys already present in the superclass map.
		Map<String, String> map = super.convert();
		map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		map.put("iscontainspage", withViewNodeInfo()?"1":"0");

		// Only null fields are skipped; an empty string still produces an entry, so
		// productcode("") gives productcode="" while an unset productcode gives no key.
		if (null != this.apkkey) {
			map.put("apkkey", this.apkkey);
		}
		if (null != this.component) {
			map.put("component", this.component);
		}
		if (null != this.distributeid) {
			map.put("distributeid", this.distributeid);
		}
		if (null != this.exceptionmessage) {
			map.put("exceptionmessage", this.exceptionmessage);
		}
		if (null != this.extramessage) {
			map.put("extramessage", this.extramessage);
		}
		if (null != this.operationname) {
			map.put("operationname", this.operationname);
		}
		if (null != this.packagename) {
			map.put("packagename", this.packagename);
		}
		if (null != this.productcode) {
			map.put("productcode", this.productcode);
		}

		return map;
	}
	public static class Builder implements IBuilder<LoadImageExLogInfo> {

		private String apkkey;
		private String component;
		private String distributeid;
		private String exceptionmessage;
		private String extramessage;
		private String operationname;
		private String packagename;
		private String productcode;
		private Map<String, String> extendedMap;
		private String addition;

		public Builder apkkey(String apkkey) {
			this.apkkey = apkkey;
			return this;
		}

		public Builder component(String component) {
			this.component = component;
			return this;
		}

		public Builder distributeid(String distributeid) {
			this.distributeid = distributeid;
			return this;
		}

		public Builder exceptionmessage(String exceptionmessage) {
			this.exceptionmessage = exceptionmessage;
			return this;
		}

		public Builder extramessage(String extramessage) {
			this.extramessage = extramessage;
			return this;
		}

		public Builder operationname(String operationname) {
			this.operationname = operationname;
			return this;
		}

		public Builder packagename(String packagename) {
			this.packagename = packagename;
			return this;
		}

		public Builder productcode(String productcode) {
			this.productcode = productcode;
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
		 * Folds an optional extra object into this builder; null input, or input that yields no
		 * Map, leaves the builder as it was.
		 */
		public  Builder extraObjMethod(Object extraObj) {

			if (null == extraObj) {
				return  this;
			}
			Map<String, String> extraMap = null;
			// The IConverter test runs first, so for an object that is both kinds, convert()
			// decides the result, and a non-Map from it makes the method return early.
			if (extraObj instanceof IConverter) {

				Object iConverterObj = ((IConverter) extraObj).convert();
				extraMap = iConverterObj instanceof Map ? (Map<String, String>) iConverterObj : null;

			} else if (extraObj instanceof Map) {
				extraMap = extraObj instanceof Map ? (Map<String, String>) extraObj : null;
			}

			if (null == extraMap) {
				return this;
			}

			// Passing the current value as the last argument and applying only non-null results
			// means this merge never clears a field already set.
			String apkkeyValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "apkkey", this.apkkey);
			if(null != apkkeyValue){
            apkkey(apkkeyValue);
			}
			String componentValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "component", this.component);
			if(null != componentValue){
            component(componentValue);
			}
			String distributeidValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "distributeid", this.distributeid);
			if(null != distributeidValue){
            distributeid(distributeidValue);
			}
			String exceptionmessageValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "exceptionmessage", this.exceptionmessage);
			if(null != exceptionmessageValue){
            exceptionmessage(exceptionmessageValue);
			}
			String extramessageValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "extramessage", this.extramessage);
			if(null != extramessageValue){
            extramessage(extramessageValue);
			}
			String operationnameValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "operationname", this.operationname);
			if(null != operationnameValue){
            operationname(operationnameValue);
			}
			String packagenameValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "packagename", this.packagename);
			if(null != packagenameValue){
            packagename(packagenameValue);
			}
			String productcodeValue = extractStringValueFromMap("LoadImageExLogInfo", extraMap, "productcode", this.productcode);
			if(null != productcodeValue){
            productcode(productcodeValue);
			}
			// The first argument here evaluates to "Builder", the simple name of the nested class,
			// not the event class name passed above.
			String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
			if(null != additionValue){
            addition(additionValue);
			}
			return this;
		}

		/**
		 * Returns a new event from the current builder values on each call, so the builder can be
		 * reused.
		 */
		@Override
		public LoadImageExLogInfo build() {
			return new LoadImageExLogInfo(this);
		}
	}
}
