/*
 * Builds and flattens one login-failure report. ImLoginFailLogInfo.Builder gathers thirteen event
 * fields, an optional custom map and an addition string, either through chained setters or by
 * reading keys from a Map or from an IConverter's converted result. build() hands the builder to
 * the private constructor, which copies each value. convert() starts from the base class's map,
 * adds the event type action and a page flag, and then adds every field that is not null. All
 * metadata overrides are final and return constants, so every instance reports the same metadata
 * and only the field values vary.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 登录失败事件
 */
public class ImLoginFailLogInfo extends AbsLogInfo {

	private String apkkey;
	private String component;
	private String distributeid;
	private String exceptionmessage;
	private String extramessage;
	/**
	 * Kept boxed so that null can mean "not set"; convert() then leaves the key out instead of
	 * sending a default number.
	 */
	private Double juuiversion;
	private String localtime;
	private String operationname;
	private String packagename;
	private String productcode;
	private String randomid;
	private String realelapsetime;
	private String realtime;

	/**
	 * Only Builder.build() reaches this constructor. It copies each builder value once, so setter
	 * calls made after build() do not change this instance's string and number fields, but
	 * extendedMap is the same map object the caller passed in.
	 */
	private ImLoginFailLogInfo(Builder builder) {
		this.apkkey = builder.apkkey;
		this.component = builder.component;
		this.distributeid = builder.distributeid;
		this.exceptionmessage = builder.exceptionmessage;
		this.extramessage = builder.extramessage;
		this.juuiversion = builder.juuiversion;
		this.localtime = builder.localtime;
		this.operationname = builder.operationname;
		this.packagename = builder.packagename;
		this.productcode = builder.productcode;
		this.randomid = builder.randomid;
		this.realelapsetime = builder.realelapsetime;
		this.realtime = builder.realtime;
		// extendedMap and addition are not declared in this class; they are inherited fields,
		// filled from the builder like the rest.
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	@Override
	public final int getEventTypeAction() {
		return 6;
	}

	@Override
	public final int getLogStamp() {
		return 63;
	}

	@Override
	public final String getVersion() {
		return "0.1";
	}

	@Override
	public final boolean withViewNodeInfo() {
		return false;
	}

	/**
	 * Looked up through the LogReporter singleton on every call with the literal shown, so the
	 * result is whatever LogReporter returns at that moment.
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
	 * This code is the only constant that differs between this class and ImLogoutFailLogInfo,
	 * which reports 096003.
	 */
	@Override
	public final String getEventCode() {
		return "096002";
	}

	@Override
	public final Map<String, String> convert() {
		// The base map comes first and the event keys are added to it; Map.put replaces any entry
		// with the same key that the base map already held.
		final Map<String, String> params = super.convert();
		params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo() is fixed to false here, so this key is always "0" for this event.
		params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Null fields are skipped. An event built with only apkkey and exceptionmessage set adds
		// just those two keys after the two fixed ones.
		if (this.apkkey != null) {
		    params.put("apkkey", apkkey);
		}
		if (this.component != null) {
		    params.put("component", component);
		}
		if (this.distributeid != null) {
		    params.put("distributeid", distributeid);
		}
		if (this.exceptionmessage != null) {
		    params.put("exceptionmessage", exceptionmessage);
		}
		if (this.extramessage != null) {
		    params.put("extramessage", extramessage);
		}
		if (this.juuiversion != null) {
		    // Double.toString gives the decimal form, so juuiversion(2.5) is sent as "2.5" and
		    // juuiversion(3) as "3.0".
		    params.put("juuiversion", juuiversion.toString());
		}
		if (this.localtime != null) {
		    params.put("localtime", localtime);
		}
		if (this.operationname != null) {
		    params.put("operationname", operationname);
		}
		if (this.packagename != null) {
		    params.put("packagename", packagename);
		}
		if (this.productcode != null) {
		    params.put("productcode", productcode);
		}
		if (this.randomid != null) {
		    params.put("randomid", randomid);
		}
		if (this.realelapsetime != null) {
		    params.put("realelapsetime", realelapsetime);
		}
		if (this.realtime != null) {
		    params.put("realtime", realtime);
		}
		return params;
	}

	/**
	 * 构建器，构建ImLoginFailLogInfo对象
	 */
	public static class Builder implements IBuilder<ImLoginFailLogInfo> {

		/**
		 * Mirrors the event's fields. Each starts null and stays null unless a setter or
		 * extraObjMethod sets it.
		 */
		private String apkkey;
		private String component;
		private String distributeid;
		private String exceptionmessage;
		private String extramessage;
		private Double juuiversion;
		private String localtime;
		private String operationname;
		private String packagename;
		private String productcode;
		private String randomid;
		private String realelapsetime;
		private String realtime;
		private Map<String, String> extendedMap;
		private String addition;

		public Builder() {
		}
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
		/**
		 * Takes a primitive double, so this setter can never store null; only a builder on which
		 * it was never called leaves juuiversion out of the report.
		 */
		public Builder juuiversion(double juuiversion) {
		    this.juuiversion = juuiversion;
		    return this;
		}
		public Builder localtime(String localtime) {
		    this.localtime = localtime;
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
		public Builder randomid(String randomid) {
		    this.randomid = randomid;
		    return this;
		}
		public Builder realelapsetime(String realelapsetime) {
		    this.realelapsetime = realelapsetime;
		    return this;
		}
		public Builder realtime(String realtime) {
		    this.realtime = realtime;
		    return this;
		}
		/**
		 * 自定义字段Map
		 */
		public Builder extendedMap(Map<String, String> values) {
			// The map is kept by reference, not copied, so changes the caller makes to it later
			// are seen through the built event's extendedMap field.
			extendedMap = values;
			return this;
		}

		/**
		 * 额外信息
		 */
		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		 * 从IConverter的转换结果或Map中读取字段值填充构建器
		 */
		public Builder extraObjMethod(Object extraObj) {
		    // A null source leaves the builder unchanged, and so does any object that is neither
		    // an IConverter nor a Map.
		    if (extraObj == null) {
		        return this;
		    }
		    final Map map;
		    // IConverter is tested first, so an object that is both an IConverter and a Map is
		    // read through convert(). If convert() returns anything other than a Map, nothing is
		    // filled.
		    if (extraObj instanceof IConverter) {
		        final Object convertObj = ((IConverter) extraObj).convert();
		        if (convertObj instanceof Map) {
		            map = (Map) convertObj;
		        } else {
		            map = null;
		        }
		    } else if (extraObj instanceof Map) {
		        map = (Map) extraObj;
		    } else {
		        map = null;
		    }
		    if (map == null) {
		        return this;
		    }
		    // Each lookup gets the builder's current value as its last argument, and the setter
		    // runs only on a non-null result, so a null result keeps whatever the field already
		    // held. Keys are read in field order, and extendedMap is never read from the map.
		    String apkkeyString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "apkkey", this.apkkey);
		    if (apkkeyString != null) {
		        apkkey(apkkeyString);
		    }
		    String componentString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "component", this.component);
		    if (componentString != null) {
		        component(componentString);
		    }
		    String distributeidString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "distributeid", this.distributeid);
		    if (distributeidString != null) {
		        distributeid(distributeidString);
		    }
		    String exceptionmessageString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "exceptionmessage", this.exceptionmessage);
		    if (exceptionmessageString != null) {
		        exceptionmessage(exceptionmessageString);
		    }
		    String extramessageString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "extramessage", this.extramessage);
		    if (extramessageString != null) {
		        extramessage(extramessageString);
		    }
		    // The version uses the Double variant of the lookup; the null check below keeps a null
		    // result from being unboxed into the setter's double parameter.
		    Double juuiversionDouble = extractDoubleValueFromMap(
					"ImLoginFailLogInfo", map,  "juuiversion", this.juuiversion);
		    if (juuiversionDouble != null) {
		        juuiversion(juuiversionDouble);
		    }
		    String localtimeString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "localtime", this.localtime);
		    if (localtimeString != null) {
		        localtime(localtimeString);
		    }
		    String operationnameString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "operationname", this.operationname);
		    if (operationnameString != null) {
		        operationname(operationnameString);
		    }
		    String packagenameString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "packagename", this.packagename);
		    if (packagenameString != null) {
		        packagename(packagenameString);
		    }
		    String productcodeString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "productcode", this.productcode);
		    if (productcodeString != null) {
		        productcode(productcodeString);
		    }
		    String randomidString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "randomid", this.randomid);
		    if (randomidString != null) {
		        randomid(randomidString);
		    }
		    String realelapsetimeString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "realelapsetime", this.realelapsetime);
		    if (realelapsetimeString != null) {
		        realelapsetime(realelapsetimeString);
		    }
		    String realtimeString = extractStringValueFromMap(
					"ImLoginFailLogInfo", map,  "realtime", this.realtime);
		    if (realtimeString != null) {
		        realtime(realtimeString);
		    }
		    // Unlike the other lookups, the first argument here is the builder's runtime simple
		    // name, which is "Builder" for this class, not "ImLoginFailLogInfo".
		    String additionString = extractStringValueFromMap(
					getClass().getSimpleName(), map,  "addition", this.addition);
		    if (additionString != null) {
				addition(additionString);
			}
		    return this;
		}

		/**
		 * Creates a new event on each call, so one builder can produce several events with the
		 * same values.
		 */
		@Override
		public ImLoginFailLogInfo build() {
			return new ImLoginFailLogInfo(this);
		}
	}

}
