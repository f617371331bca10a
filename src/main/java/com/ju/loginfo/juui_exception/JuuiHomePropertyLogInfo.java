/*
 * Represents one reporting event with eleven optional values, ten strings and a numeric Juui
 * version, and flattens them into a string map for the reporting library. Callers fill the nested
 * Builder through its setters, extraObjMethod or both, then call build, which passes every
 * collected value to the private constructor. convert adds fixed event keys and each non-null
 * field to the superclass map, and the other overrides return constants that identify and stamp
 * the event.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * @mobile_properties	- 事件：Juui首页属性
 */
public class JuuiHomePropertyLogInfo extends AbsLogInfo {

	/**
	 * Adds entries to the map from super.convert(), which must therefore accept put, and any
	 * superclass entry under a key used here is replaced. eventtypeaction comes from
	 * getEventTypeAction (6) through LogStringUtils.intToStr. iscontainspage is always "0" because
	 * withViewNodeInfo is final and returns false.
	 */
	@Override
	public final Map<String, String> convert() {
		Map<String, String> rawMap = super.convert();
		rawMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		rawMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		// 初始可选字段
		if (null != this.apkkey) {
			// A null field adds no key at all rather than an empty value, and every optional field
			// below follows this rule.
			rawMap.put("apkkey", this.apkkey);
		}
		if (null != this.component) {
			rawMap.put("component", this.component);
		}
		if (null != this.deviceversionname) {
			rawMap.put("deviceversionname", this.deviceversionname);
		}
		if (null != this.distributeid) {
			rawMap.put("distributeid", this.distributeid);
		}
		if (null != this.ip) {
			rawMap.put("ip", this.ip);
		}
		if (null != this.juuiversion) {
			// Sent through Double.toString, so juuiversion(2) arrives as "2.0", and values of ten
			// million or more take exponent form, such as "1.0E7".
			rawMap.put("juuiversion", this.juuiversion.toString());
		}
		if (null != this.mac) {
			rawMap.put("mac", this.mac);
		}
		if (null != this.packagename) {
			rawMap.put("packagename", this.packagename);
		}
		if (null != this.productcode) {
			rawMap.put("productcode", this.productcode);
		}
		if (null != this.realelapsetime) {
			rawMap.put("realelapsetime", this.realelapsetime);
		}
		if (null != this.realtime) {
			rawMap.put("realtime", this.realtime);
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
		// Kept as a string so the leading zeros are kept.
		return "099013";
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
		// Bits 0 to 5 are all set, giving 1+2+4+8+16+32 = 63.
		return 1<<5 | 1<<2 | 1<<4 | 1<<3 | 1<<1 | 1<<0;
	}

	/**
	 * APK的唯一标识
	 */
	private String apkkey;

	/**
	 * APK包名与类名
	 */
	private String component;

	/**
	 * 终端的固件版本号
	 */
	private String deviceversionname;

	/**
	 * 渠道名称
	 */
	private String distributeid;

	/**
	 * IP地址
	 */
	private String ip;

	/**
	 * Juui的版本
	 */
	private Double juuiversion;

	/**
	 * 设备Mac地址
	 */
	private String mac;

	/**
	 * APK包名
	 */
	private String packagename;

	/**
	 * 产品代码
	 */
	private String productcode;

	/**
	 * 事件上报时的已用时间
	 */
	private String realelapsetime;

	/**
	 * 事件上报时的系统时间
	 */
	private String realtime;

	/**
	 * Builder class to construct {@link JuuiHomePropertyLogInfo} object.
	 */
	public static class Builder implements IBuilder<JuuiHomePropertyLogInfo> {
		/**
		 * Each builder field mirrors the outer field of the same name and starts null, and a field
		 * that is never set stays null and is left out of convert's map.
		 */
		private String apkkey;

		private String component;

		private String deviceversionname;

		private String distributeid;

		private String ip;

		/**
		 * Boxed so an unset version stays null, though the primitive setter below can never reset
		 * it to null.
		 */
		private Double juuiversion;

		private String mac;

		private String packagename;

		private String productcode;

		private String realelapsetime;

		private String realtime;

		private String addition;
		private Map<String, String> extendedMap;

		public Builder apkkey(String apkkey) {this.apkkey = apkkey; return this;}

		public Builder component(String component) {this.component = component; return this;}

		public Builder deviceversionname(String deviceversionname) {this.deviceversionname = deviceversionname; return this;}

		public Builder distributeid(String distributeid) {this.distributeid = distributeid; return this;}

		public Builder ip(String ip) {this.ip = ip; return this;}

		/**
		 * Because the argument is unboxed, passing a null Double would throw NullPointerException,
		 * which is why extraObjMethod checks its result first.
		 */
		public Builder juuiversion(double juuiversion) {this.juuiversion = juuiversion; return this;}

		public Builder mac(String mac) {this.mac = mac; return this;}

		public Builder packagename(String packagename) {this.packagename = packagename; return this;}

		public Builder productcode(String productcode) {this.productcode = productcode; return this;}

		public Builder realelapsetime(String realelapsetime) {this.realelapsetime = realelapsetime; return this;}

		public Builder realtime(String realtime) {this.realtime = realtime; return this;}

		public Builder extendedMap(Map<String, String> extendedMap) {this.extendedMap = extendedMap; return this;}

		public Builder addition(String addition) {this.addition = addition; return this;}

		/**
		 * Fills fields from a loosely typed source. A null source is ignored, an IConverter is
		 * asked for convert() and the fill stops unless that yields a Map, a plain Map is used
		 * directly, and any other type changes nothing. IConverter is tested first, so an object
		 * that is both uses its converted result. The casts are unchecked, so the values are only
		 * assumed to be strings.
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
			Double tempDouble;
			localFieldName = "apkkey";
			// The helper receives the outer class's simple name, the map, the key and the current
			// value. Only a non-null result goes through the setter, so when the helper returns
			// null the earlier value is kept.
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.apkkey);
			if (null != tempStr) {this.apkkey(tempStr);}

			localFieldName = "component";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.component);
			if (null != tempStr) {this.component(tempStr);}

			localFieldName = "deviceversionname";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.deviceversionname);
			if (null != tempStr) {this.deviceversionname(tempStr);}

			localFieldName = "distributeid";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.distributeid);
			if (null != tempStr) {this.distributeid(tempStr);}

			localFieldName = "ip";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.ip);
			if (null != tempStr) {this.ip(tempStr);}

			localFieldName = "juuiversion";
			tempDouble = extractDoubleValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.juuiversion);
			if (null != tempDouble) {this.juuiversion(tempDouble);}

			localFieldName = "mac";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.mac);
			if (null != tempStr) {this.mac(tempStr);}

			localFieldName = "packagename";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.packagename);
			if (null != tempStr) {this.packagename(tempStr);}

			localFieldName = "productcode";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.productcode);
			if (null != tempStr) {this.productcode(tempStr);}

			localFieldName = "realelapsetime";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.realelapsetime);
			if (null != tempStr) {this.realelapsetime(tempStr);}

			localFieldName = "realtime";
			tempStr = extractStringValueFromMap(JuuiHomePropertyLogInfo.class.getSimpleName(), sourceMap, localFieldName, this.realtime);
			if (null != tempStr) {this.realtime(tempStr);}

			localFieldName = "addition";
			// Only this call passes this.getClass().getSimpleName(), which gives "Builder" (or a
			// subclass name) rather than the outer class name.
			tempStr = extractStringValueFromMap(this.getClass().getSimpleName(), sourceMap, localFieldName, this.addition);
			if (null != tempStr) {this.addition(tempStr);}

			// Setters called after this method override the map values, and a later extraObjMethod
			// call overwrites only the fields whose keys yield non-null results.
			return this;
		}

		@Override
		public JuuiHomePropertyLogInfo build() {
			return new JuuiHomePropertyLogInfo(this);
		}
	}

	/**
	 * Private, so instances come only from Builder.build. Values are copied by reference without
	 * checks, so any of them may be null.
	 */
	private JuuiHomePropertyLogInfo(Builder builder) {
		this.apkkey = builder.apkkey;
		this.component = builder.component;
		this.deviceversionname = builder.deviceversionname;
		this.distributeid = builder.distributeid;
		this.ip = builder.ip;
		this.juuiversion = builder.juuiversion;
		this.mac = builder.mac;
		this.packagename = builder.packagename;
		this.productcode = builder.productcode;
		this.realelapsetime = builder.realelapsetime;
		this.realtime = builder.realtime;

		// These two fields are declared in the superclass, not here, and convert in this class
		// does not read them.
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}
}
