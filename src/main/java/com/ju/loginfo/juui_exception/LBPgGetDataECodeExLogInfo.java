/*
 * Represents one reporting event with eight optional string values, among them an exception
 * message and an operation name, and flattens them into a string map for the reporting library.
 * Values are gathered in the nested Builder, either directly or from a map through extraObjMethod,
 * and build passes them to the private constructor. convert adds the fixed event keys and each
 * non-null value to the superclass map, and the other overrides return constants.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @mobile_properties	- 事件：获取数据异常
 */
public class LBPgGetDataECodeExLogInfo extends AbsLogInfo {

	/**
	 * Builds on super.convert(), whose map must allow put, and keys set here win over any
	 * superclass entry of the same name. The fixed entries come out as eventtypeaction, which is
	 * intToStr of 6, and iscontainspage as "0", since withViewNodeInfo is false.
	 */
	@Override
	public final Map<String, String> convert() {
		Map<String, String> rawMap = super.convert();
		rawMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		rawMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		// 初始可选字段
		if (null != this.apkkey) {
			// Null values are skipped, so a field that was never set, such as exceptionmessage,
			// leaves no key, while an empty string is still sent.
			rawMap.put("apkkey", this.apkkey);
		}
		if (null != this.component) {
			rawMap.put("component", this.component);
		}
		if (null != this.distributeid) {
			rawMap.put("distributeid", this.distributeid);
		}
		if (null != this.exceptionmessage) {
			rawMap.put("exceptionmessage", this.exceptionmessage);
		}
		if (null != this.extramessage) {
			rawMap.put("extramessage", this.extramessage);
		}
		if (null != this.operationname) {
			rawMap.put("operationname", this.operationname);
		}
		if (null != this.packagename) {
			rawMap.put("packagename", this.packagename);
		}
		if (null != this.productcode) {
			rawMap.put("productcode", this.productcode);
		}

		return rawMap;
	}

	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
	}

	@Override
	public final String getVersion() {
		return "0.1";
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}

	@Override
	public final String getEventCode() {
		// A string rather than an int, so "071006" keeps its leading zero.
		return "071006";
	}

	@Override
	public final int getEventTypeAction() {
		return 6;
	}

	@Override
	public final boolean withViewNodeInfo() {
		return false;
	}

	@Override
	public final int getLogStamp() {
		// Evaluates to 63, with bits 0 to 5 set in any order.
		return 1<<5 | 1<<2 | 1<<4 | 1<<3 | 1<<1 | 1<<0;
	}

	/**
	 * APK的唯一标识
	 */
	private String apkkey;

	/**
	 * APK的包名与类名
	 */
	private String component;

	/**
	 * 渠道名称
	 */
	private String distributeid;

	/**
	 * 异常信息
	 */
	private String exceptionmessage;

	/**
	 * 额外信息
	 */
	private String extramessage;

	/**
	 * 记录操作名字
	 */
	private String operationname;

	/**
	 * APK包名
	 */
	private String packagename;

	/**
	 * 产品代码
	 */
	private String productcode;

	/**
	 * Builder class to construct {@link LBPgGetDataECodeExLogInfo} object.
	 */
	public static class Builder implements IBuilder<LBPgGetDataECodeExLogInfo> {
		/**
		 * Mirrors the outer field and starts null, and the private constructor copies each builder
		 * field as it is.
		 */
		private String apkkey;

		private String component;

		private String distributeid;

		private String exceptionmessage;

		private String extramessage;

		private String operationname;

		private String packagename;

		private String productcode;

		/**
		 * These two have no counterpart declared in the outer class and go to inherited fields.
		 */
		private String addition;
		private Map<String, String> extendedMap;

		public Builder apkkey(String apkkey) {this.apkkey = apkkey; return this;}

		public Builder component(String component) {this.component = component; return this;}

		public Builder distributeid(String distributeid) {this.distributeid = distributeid; return this;}

		public Builder exceptionmessage(String exceptionmessage) {this.exceptionmessage = exceptionmessage; return this;}

		public Builder extramessage(String extramessage) {this.extramessage = extramessage; return this;}

		public Builder operationname(String operationname) {this.operationname = operationname; return this;}

		public Builder packagename(String packagename) {this.packagename = packagename; return this;}

		public Builder productcode(String productcode) {this.productcode = productcode; return this;}

		/**
		 * Holds the given map by reference, so the caller's later edits reach the built object.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {this.extendedMap = extendedMap; return this;}

		public Builder addition(String addition) {this.addition = addition; return this;}

		/**
		 * Accepts null, an IConverter, a Map or anything else. Fields are set only from an
		 * IConverter whose convert() returns a Map, or from a Map itself, and IConverter is
		 * checked first. The map is cast without checking, so its values are assumed to be
		 * strings.
		 */
		@SuppressWarnings("unchecked")
		public Builder extraObjMethod(Object extraObj) {
			// 通过IConverter接口，把Object转换成Map
			if (null == extraObj) {
				return this;
			}
			Map<String, String> sourceMap = null;
			if (extraObj instanceof IConverter) {
				Object temp = ((IConverter) extraObj).convert();
				if (null == temp || !(temp instanceof Map)) {
					return this;
				}
				sourceMap = (Map<String, String>)temp;
			} else if (extraObj instanceof Map) {
				sourceMap = (Map<String, String>)extraObj;
			}

			// 将Map里的每一个键值对装入到相应的field
			if (null == sourceMap) {
				return this;
			}
			String localFieldName;
		String tempStr;
		localFieldName = "apkkey";
		// The helper gets the outer class name, the map, this key and the current value. A
		// non-null result replaces the field through its setter, and null keeps the earlier value.
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.apkkey);
		if (null != tempStr) {this.apkkey(tempStr);}

		localFieldName = "component";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.component);
		if (null != tempStr) {this.component(tempStr);}

		localFieldName = "distributeid";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.distributeid);
		if (null != tempStr) {this.distributeid(tempStr);}

		localFieldName = "exceptionmessage";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.exceptionmessage);
		if (null != tempStr) {this.exceptionmessage(tempStr);}

		localFieldName = "extramessage";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.extramessage);
		if (null != tempStr) {this.extramessage(tempStr);}

		localFieldName = "operationname";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.operationname);
		if (null != tempStr) {this.operationname(tempStr);}

		localFieldName = "packagename";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.packagename);
		if (null != tempStr) {this.packagename(tempStr);}

		localFieldName = "productcode";
		tempStr = extractStringValueFromMap(LBPgGetDataECodeExLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.productcode);
		if (null != tempStr) {this.productcode(tempStr);}

		localFieldName = "addition";
		// Passes the builder's runtime class name, "Builder" here, instead of the outer class name
		// used above.
		tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), sourceMap, localFieldName, this.addition);
		if (null != tempStr) {this.addition(tempStr);}

		// Setters called after this method override what came from the map.
		return this;
	}

		@Override
		public LBPgGetDataECodeExLogInfo build() {
			// Returns a fresh instance on each call, built from the builder's current values.
			return new LBPgGetDataECodeExLogInfo(this);
		}
	}

	/**
	 * Private, so Builder.build is the only way in, and nothing is validated.
	 */
	private LBPgGetDataECodeExLogInfo(Builder builder) {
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
}
