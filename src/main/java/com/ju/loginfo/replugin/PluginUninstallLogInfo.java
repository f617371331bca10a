/*
 * Models a plugin-uninstall event for the datareportV2 reporting library, carrying result, failure
 * message, plugin name, version code and duration as optional strings. The Builder receives them
 * through chained setters or by extracting them from an IConverter or Map in extraObjMethod, and
 * build() passes the builder to the private constructor. convert() builds on the base class map,
 * adding fixed event metadata and each non-null field. The metadata getters are final, returning
 * constants apart from the app key, which is looked up through LogReporter.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginUninstallLogInfo extends AbsLogInfo {

	private String eventresult;
	private String failmsg;
	private String pluginname;
	private String pluginversioncode;
	private String duration;

	/**
	 * Snapshot of the builder fields at build() time; extendedMap and addition fill inherited
	 * fields, and the map object itself is kept rather than copied.
	 */
	private PluginUninstallLogInfo(Builder builder) {
		this.eventresult = builder.eventresult;
		this.failmsg = builder.failmsg;
		this.pluginname = builder.pluginname;
		this.pluginversioncode = builder.pluginversioncode;
		this.duration = builder.duration;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	/**
	 * Setters may be called in any order and any number of times, each replacing the prior value;
	 * nothing is required before build().
	 */
	public static class Builder implements IBuilder<PluginUninstallLogInfo> {
		private String eventresult;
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
		 * Merges fields from an extra object. Null input returns immediately; an IConverter is
		 * read via convert() and used only if that returns a Map; otherwise a plain Map is used
		 * directly; any other type changes nothing.
		 */
		public Builder extraObjMethod(Object extraObj) {
			if (extraObj == null) {
				return this;
			}
			Map extraFieldMap = null;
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
			String OBJ_NAME = "PluginUninstallLogInfo";
			// Only a non-null lookup result is applied, with the current value passed along; for
			// instance duration "350" in the map replaces duration set earlier, and a later
			// duration(...) call would replace it again.
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "eventresult", eventresult);
			if (extraFieldValue != null) {
				eventresult(extraFieldValue);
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
			// getClass() here refers to Builder, so "Builder" is passed as the name for the
			// addition lookup.
			extraFieldValue = extractStringValueFromMap(getClass().getSimpleName(), extraFieldMap, "addition", addition);
			if (extraFieldValue != null) {
				addition(extraFieldValue);
			}
			return this;
		}

		@Override
		public PluginUninstallLogInfo build() {
			return new PluginUninstallLogInfo(this);
		}
	}

	@Override
	public final String getAppKey() {
		// The key comes from the LogReporter singleton at each call, not at build time.
		return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
	}

	@Override
	public final String getEventCode() {
		return "207000";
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
		// Base entries come first and same-named keys are replaced by the puts below. Null fields
		// are left out entirely; an event with only eventresult and failmsg set adds those two
		// plus eventtypeaction and iscontainspage, the latter "0" because withViewNodeInfo()
		// returns false.
		Map<String, String> fieldMap = super.convert();
		fieldMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		fieldMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		if (eventresult != null) {
			fieldMap.put("eventresult", eventresult);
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
