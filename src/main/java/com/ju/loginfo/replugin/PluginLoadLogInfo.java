/*
 * Models a plugin-load event for the datareportV2 reporting library, carrying result, load type,
 * failure message, plugin name, version code and duration as optional strings. The Builder gathers
 * them through chained setters or through extraObjMethod, which reads them from an IConverter or a
 * Map, and build() passes the builder to the private constructor. convert() starts from the base
 * class map and adds fixed event metadata plus every non-null field. Event code, type action,
 * versions and log stamp are final constants, so subclasses cannot alter them.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginLoadLogInfo extends AbsLogInfo {

	private String eventresult;
	private String loadtype;
	private String failmsg;
	private String pluginname;
	private String pluginversioncode;
	private String duration;

	/**
	 * Copies the builder state in one step; extendedMap and addition land in inherited AbsLogInfo
	 * fields, and the map is shared with the builder rather than copied.
	 */
	private PluginLoadLogInfo(Builder builder) {
		this.eventresult = builder.eventresult;
		this.loadtype = builder.loadtype;
		this.failmsg = builder.failmsg;
		this.pluginname = builder.pluginname;
		this.pluginversioncode = builder.pluginversioncode;
		this.duration = builder.duration;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	/**
	 * Each setter replaces the previous value, null included; a single builder may call build()
	 * several times, and each instance copies the field values as they stand at that call.
	 */
	public static class Builder implements IBuilder<PluginLoadLogInfo> {
		private String eventresult;
		private String loadtype;
		private String failmsg;
		private String pluginname;
		private String pluginversioncode;
		private String duration;
		private Map<String, String> extendedMap;
		private String addition;

		public Builder eventresult(String eventresult) {
			this.eventresult = eventresult;
			return this;
		}

		public Builder loadtype(String loadtype) {
			this.loadtype = loadtype;
			return this;
		}

		public Builder failmsg(String failmsg) {
			this.failmsg = failmsg;
			return this;
		}

		public Builder pluginname(String pluginname) {
			this.pluginname = pluginname;
			return this;
		}

		public Builder pluginversioncode(String pluginversioncode) {
			this.pluginversioncode = pluginversioncode;
			return this;
		}

		public Builder duration(String duration) {
			this.duration = duration;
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
		 * Merges values from an extra object into this builder. A null argument, a
		 * non-Map/non-IConverter argument, or an IConverter whose convert() returns a non-Map
		 * leaves everything unchanged and returns the builder for chaining.
		 */
		public Builder extraObjMethod(Object extraObj) {
			if (extraObj == null) {
				return this;
			}
			Map extraFieldMap = null;
			// The IConverter branch takes priority over the Map branch, so a type implementing
			// both is only read through convert().
			if (extraObj instanceof IConverter) {
				Object objMap = ((IConverter) extraObj).convert();
				if (objMap instanceof Map) {
					extraFieldMap = (Map) objMap;
				}
			} else if (extraObj instanceof Map) {
				extraFieldMap = (Map) extraObj;
			}
			if (extraFieldMap == null) {
				return this;
			}
			String extraFieldValue;
			String OBJ_NAME = "PluginLoadLogInfo";
			// Each lookup receives the field's current value; a non-null return replaces it, for
			// example failmsg "timeout" in the map overwrites an earlier failmsg("io"). Values set
			// before this call can be overridden here, and setters called after it override these.
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "eventresult", eventresult);
			if (extraFieldValue != null) {
				eventresult(extraFieldValue);
			}
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "loadtype", loadtype);
			if (extraFieldValue != null) {
				loadtype(extraFieldValue);
			}
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "failmsg", failmsg);
			if (extraFieldValue != null) {
				failmsg(extraFieldValue);
			}
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "pluginname", pluginname);
			if (extraFieldValue != null) {
				pluginname(extraFieldValue);
			}
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "pluginversioncode", pluginversioncode);
			if (extraFieldValue != null) {
				pluginversioncode(extraFieldValue);
			}
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "duration", duration);
			if (extraFieldValue != null) {
				duration(extraFieldValue);
			}
			// getClass() here is the Builder, so the name passed is "Builder" instead of OBJ_NAME.
			extraFieldValue = extractStringValueFromMap(getClass().getSimpleName(), extraFieldMap, "addition", addition);
			if (extraFieldValue != null) {
				addition(extraFieldValue);
			}
			return this;
		}

		@Override
		public PluginLoadLogInfo build() {
			return new PluginLoadLogInfo(this);
		}
	}

	@Override
	public final String getAppKey() {
		// Resolves the key through the LogReporter singleton at each call.
		return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
	}

	@Override
	public final String getEventCode() {
		return "203000";
	}

	@Override
	public final int getEventTypeAction() {
		return 4;
	}

	@Override
	public final boolean withViewNodeInfo() {
		return false;
	}

	@Override
	public final String getVersion() {
		return "1.5";
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.3";
	}

	@Override
	public final int getLogStamp() {
		return 126;
	}

	@Override
	public final Map<String, String> convert() {
		// The base map comes first, so the puts below replace same-named keys from it.
		// eventtypeaction holds the text form of 4 from LogStringUtils.intToStr, iscontainspage is
		// "0" because withViewNodeInfo() returns false, and null fields add no key at all.
		Map<String, String> fieldMap = super.convert();
		fieldMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		fieldMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		if (eventresult != null) {
			fieldMap.put("eventresult", eventresult);
		}
		if (loadtype != null) {
			fieldMap.put("loadtype", loadtype);
		}
		if (failmsg != null) {
			fieldMap.put("failmsg", failmsg);
		}
		if (pluginname != null) {
			fieldMap.put("pluginname", pluginname);
		}
		if (pluginversioncode != null) {
			fieldMap.put("pluginversioncode", pluginversioncode);
		}
		if (duration != null) {
			fieldMap.put("duration", duration);
		}
		return fieldMap;
	}

}
