/*
 * Builds one exception log record with eight optional string fields, then flattens it into a
 * string map for reporting. A Builder is filled through chained setters and, optionally,
 * extraObjMethod, which pulls values from a Map or from an IConverter's converted result. build()
 * hands the builder to the private constructor, which copies every collected value into the
 * record. convert() takes the parent's map, adds the event type action and the page flag, and
 * writes only the fields that are non-null. The other overrides return fixed identifiers, except
 * the app key, which is resolved through the LogReporter singleton.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class TopicPgGetVideoDataExLogInfo extends AbsLogInfo {
	private String apkkey;
	private String component;
	private String distributeid;
	private String exceptionmessage;
	private String extramessage;
	private String operationname;
	private String packagename;
	private String productcode;

	/**
	 * Reachable only from Builder.build(). The builder's fields are read once here, so setters
	 * called on the builder later do not change this record. extendedMap is assigned by reference,
	 * so later edits to that same map object are seen here too.
	 */
	private TopicPgGetVideoDataExLogInfo(Builder builder) {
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

	/**
	 * Mutable and unsynchronized. Each setter overwrites the previous value, null included, and
	 * returns the same builder so calls can be chained before build().
	 */
	public static class Builder implements IBuilder<TopicPgGetVideoDataExLogInfo> {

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
		 * Takes field values from an IConverter result or a Map.
		 */
		@SuppressWarnings("unchecked")
		public Builder extraObjMethod(Object extraObj) {
			// A null source is a no-op, and the builder comes back unchanged.
			if (extraObj == null) {
				return this;
			}
			
			Map<String, String> extraMap = null;
			// An IConverter is asked for its converted form first. In either branch, anything that
			// is not a Map becomes null and ends the merge at the next check.
			if (extraObj instanceof IConverter) {
				Object convertObj = ((IConverter) extraObj).convert();
				// The cast is unchecked, so the entries' types are not verified at this point.
				extraMap = convertObj instanceof Map ? (Map<String, String>)convertObj : null;
			}
			else {
				extraMap = extraObj instanceof Map ? (Map<String, String>)extraObj : null;
			}
			
			if (extraMap == null) {
				return this;
			}

			// Each key is looked up with the current field value passed along. A non-null result
			// goes through the normal setter, and a null result leaves the field alone. For
			// example, if component is already "x" and its lookup yields null, component stays
			// "x". extendedMap is never filled from the source map.
			String apkkeyValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "apkkey", this.apkkey);
			if (apkkeyValue != null) {
				apkkey(apkkeyValue);
			}
			String componentValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "component", this.component);
			if (componentValue != null) {
				component(componentValue);
			}
			String distributeidValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "distributeid", this.distributeid);
			if (distributeidValue != null) {
				distributeid(distributeidValue);
			}
			String exceptionmessageValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "exceptionmessage", this.exceptionmessage);
			if (exceptionmessageValue != null) {
				exceptionmessage(exceptionmessageValue);
			}
			String extramessageValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "extramessage", this.extramessage);
			if (extramessageValue != null) {
				extramessage(extramessageValue);
			}
			String operationnameValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "operationname", this.operationname);
			if (operationnameValue != null) {
				operationname(operationnameValue);
			}
			String packagenameValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "packagename", this.packagename);
			if (packagenameValue != null) {
				packagename(packagenameValue);
			}
			String productcodeValue =  extractStringValueFromMap(TopicPgGetVideoDataExLogInfo.class.getSimpleName(), extraMap, "productcode", this.productcode);
			if (productcodeValue != null) {
				productcode(productcodeValue);
			}

			// addition is merged the same way as the other fields. The tag passed first here is
			// this builder's own simple name, "Builder", rather than the record's class name.
			String additionValue =  extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);
			if (additionValue != null) {
				addition(additionValue);
			}

			return this;
		}

		@Override
		public TopicPgGetVideoDataExLogInfo build() {
			return new TopicPgGetVideoDataExLogInfo(this);
		}
	}

	@Override
	public final Map<String, String> convert() {
		// Entries added below are written after the parent's, so any same-named key coming from
		// super.convert() is replaced.
		Map<String, String> fieldMap = super.convert();
		fieldMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo() is fixed to false, so this entry is always "0".
		fieldMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Null fields are skipped rather than stored as null, so a field that was never set is
		// absent from the result.
		if (apkkey != null) {
			fieldMap.put("apkkey", apkkey);
		}
		if (component != null) {
			fieldMap.put("component", component);
		}
		if (distributeid != null) {
			fieldMap.put("distributeid", distributeid);
		}
		if (exceptionmessage != null) {
			fieldMap.put("exceptionmessage", exceptionmessage);
		}
		if (extramessage != null) {
			fieldMap.put("extramessage", extramessage);
		}
		if (operationname != null) {
			fieldMap.put("operationname", operationname);
		}
		if (packagename != null) {
			fieldMap.put("packagename", packagename);
		}
		if (productcode != null) {
			fieldMap.put("productcode", productcode);
		}
		return fieldMap;
	}

	@Override
	public final String getAppKey() {
		// The key is resolved on every call through the LogReporter singleton, which is given the
		// literal shown.
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}

	@Override
	public final String getEventCode() {
		// This is the only fixed getter whose value differs from TopicPgGetAdDataExLogInfo and
		// TopicPgImageGetDataExLogInfo.
		return "060006";
	}

	@Override
	public final int getEventTypeAction() {
		// convert() also writes this value under "eventtypeaction", so the record and its map
		// agree.
		return 6;
	}

	@Override
	public final int getLogStamp() {
		return 0x3F;
	}

	@Override
	public final String getVersion() {
		return "0.1";
	}

	@Override
	public final boolean withViewNodeInfo() {
		return false;
	}

}
