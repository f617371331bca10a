/*
 * Represents one logout-failure report, built in two stages. ImLogoutFailLogInfo.Builder collects
 * thirteen event fields, a custom field map and an addition string, from chained setters or from
 * keys of a Map or an IConverter's converted result. build() passes the builder to the private
 * constructor, which copies every value. convert() then turns the event into a string map by
 * extending the base class's map with the event type action, a page flag and each field that is
 * set. Every metadata override is final and constant, and apart from the event code 096003 they
 * match ImLoginFailLogInfo.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 退出失败事件
 */
public class ImLogoutFailLogInfo extends AbsLogInfo {

	private String apkkey;
	private String component;
	private String distributeid;
	private String exceptionmessage;
	private String extramessage;
	/**
	 * Null marks an unset version; only a non-null value reaches the report, converted with
	 * toString.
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
	 * Private, so instances come only from Builder.build(). Scalar values are copied at that
	 * moment, while extendedMap stays shared with the builder and the caller.
	 */
	private ImLogoutFailLogInfo(Builder builder) {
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
		// These two targets are inherited from AbsLogInfo rather than declared in this class.
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	/**
	 * The metadata overrides below are final constants, identical to the login-failure event
	 * except for the event code.
	 */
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
	 * The app key is fetched from LogReporter.getInstance() each time this is called and is not
	 * cached in the event.
	 */
	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.10";
	}

	@Override
	public final String getEventCode() {
		return "096003";
	}

	@Override
	public final Map<String, String> convert() {
		// Event keys are added on top of whatever super.convert() returns; put overwrites any key
		// already present there.
		final Map<String, String> params = super.convert();
		params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// Always "0", because withViewNodeInfo() returns false for this event.
		params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Each field is added only when it is non-null. An empty string still counts as set and is
		// sent as an empty value.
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
		    // toString on the boxed version yields forms such as "1.0" for 1 and "0.5" for 0.5.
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
	 * 构建器，构建ImLogoutFailLogInfo对象
	 */
	public static class Builder implements IBuilder<ImLogoutFailLogInfo> {

		/**
		 * Builder state starts as all null and nothing is validated. build() accepts a builder
		 * with no field set, and the report then holds only the base and fixed keys.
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
		 * The primitive parameter means a version that was set is never null; calling the setter
		 * again replaces the earlier value.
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
			// Stored as given, without a copy; passing null leaves extendedMap null in the built
			// event.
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
		    // Returns early on null, and again below when the source yields no Map, so an unusable
		    // source never clears fields that are already set.
		    if (extraObj == null) {
		        return this;
		    }
		    final Map map;
		    // An IConverter is converted even if it also implements Map; a convert() result that
		    // is not a Map is ignored.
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
		    // Every lookup gets the current field value as its final argument, and the field
		    // changes only when the lookup returns non-null. Values set by setters before this
		    // call can therefore be replaced, while setters called after it win.
		    String apkkeyString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "apkkey", this.apkkey);
		    if (apkkeyString != null) {
		        apkkey(apkkeyString);
		    }
		    String componentString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "component", this.component);
		    if (componentString != null) {
		        component(componentString);
		    }
		    String distributeidString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "distributeid", this.distributeid);
		    if (distributeidString != null) {
		        distributeid(distributeidString);
		    }
		    String exceptionmessageString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "exceptionmessage", this.exceptionmessage);
		    if (exceptionmessageString != null) {
		        exceptionmessage(exceptionmessageString);
		    }
		    String extramessageString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "extramessage", this.extramessage);
		    if (extramessageString != null) {
		        extramessage(extramessageString);
		    }
		    // Uses the Double lookup; the null check keeps a null result from being unboxed into
		    // the double parameter.
		    Double juuiversionDouble = extractDoubleValueFromMap(
					"ImLogoutFailLogInfo", map,  "juuiversion", this.juuiversion);
		    if (juuiversionDouble != null) {
		        juuiversion(juuiversionDouble);
		    }
		    String localtimeString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "localtime", this.localtime);
		    if (localtimeString != null) {
		        localtime(localtimeString);
		    }
		    String operationnameString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "operationname", this.operationname);
		    if (operationnameString != null) {
		        operationname(operationnameString);
		    }
		    String packagenameString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "packagename", this.packagename);
		    if (packagenameString != null) {
		        packagename(packagenameString);
		    }
		    String productcodeString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "productcode", this.productcode);
		    if (productcodeString != null) {
		        productcode(productcodeString);
		    }
		    String randomidString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "randomid", this.randomid);
		    if (randomidString != null) {
		        randomid(randomidString);
		    }
		    String realelapsetimeString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "realelapsetime", this.realelapsetime);
		    if (realelapsetimeString != null) {
		        realelapsetime(realelapsetimeString);
		    }
		    String realtimeString = extractStringValueFromMap(
					"ImLogoutFailLogInfo", map,  "realtime", this.realtime);
		    if (realtimeString != null) {
		        realtime(realtimeString);
		    }
		    // The first argument is getClass().getSimpleName(), which for this builder is
		    // "Builder", whereas the other lookups pass "ImLogoutFailLogInfo".
		    String additionString = extractStringValueFromMap(
					getClass().getSimpleName(), map,  "addition", this.addition);
		    if (additionString != null) {
				addition(additionString);
			}
		    return this;
		}

		/**
		 * Each call makes a fresh event from the builder's current values and leaves the builder
		 * itself unchanged.
		 */
		@Override
		public ImLogoutFailLogInfo build() {
			return new ImLogoutFailLogInfo(this);
		}
	}

}
