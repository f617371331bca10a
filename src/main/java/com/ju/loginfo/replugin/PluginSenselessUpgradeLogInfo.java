/*
 * Models a plugin senseless-upgrade event for the datareportV2 reporting library with two optional
 * string fields, availablespace and hasnoodexed. A Builder collects them, plus an extended map and
 * addition string, through setters or extraObjMethod, and build() hands them to the private
 * constructor. convert() adds fixed event metadata and whichever fields are non-null on top of the
 * base class map.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PluginSenselessUpgradeLogInfo extends AbsLogInfo {

	private String availablespace;
	private String hasnoodexed;

	/**
	 * extendedMap and addition are stored in inherited fields; the map reference is shared, not
	 * copied.
	 */
	private PluginSenselessUpgradeLogInfo(Builder builder) {
		this.availablespace = builder.availablespace;
		this.hasnoodexed = builder.hasnoodexed;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	public static class Builder implements IBuilder<PluginSenselessUpgradeLogInfo> {
		private String availablespace;
		private String hasnoodexed;
		private Map<String, String> extendedMap;
		private String addition;

		public Builder availablespace(String availablespace) {
			this.availablespace = availablespace;
			return this;
		}

		public Builder hasnoodexed(String hasnoodexed) {
			this.hasnoodexed = hasnoodexed;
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
		 * Reads optional values from an IConverter result or a Map, checking IConverter first; a
		 * null argument or any input that yields no Map returns the builder untouched. A non-null
		 * lookup result overwrites whatever an earlier setter stored.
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
			String OBJ_NAME = "PluginSenselessUpgradeLogInfo";
			// The current value is passed into the lookup and is replaced only when the result is
			// non-null, e.g. availablespace "1024" in the map replaces a previously set value.
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "availablespace", availablespace);
			if (extraFieldValue != null) {
				availablespace(extraFieldValue);
			}
			extraFieldValue = extractStringValueFromMap(OBJ_NAME, extraFieldMap, "hasnoodexed", hasnoodexed);
			if (extraFieldValue != null) {
				hasnoodexed(extraFieldValue);
			}
			// Inside Builder, getClass().getSimpleName() yields "Builder", so this lookup is not
			// given OBJ_NAME.
			extraFieldValue = extractStringValueFromMap(getClass().getSimpleName(), extraFieldMap, "addition", addition);
			if (extraFieldValue != null) {
				addition(extraFieldValue);
			}
			return this;
		}

		@Override
		public PluginSenselessUpgradeLogInfo build() {
			return new PluginSenselessUpgradeLogInfo(this);
		}
	}

	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
	}

	@Override
	public final String getEventCode() {
		return "210001";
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

	/**
	 * Keys are put after super.convert(), overriding any same-named base entries; a null
	 * availablespace or hasnoodexed produces no key, and iscontainspage is "0" since
	 * withViewNodeInfo() returns false.
	 */
	@Override
	public final Map<String, String> convert() {
		Map<String, String> fieldMap = super.convert();
		fieldMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		fieldMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		if (availablespace != null) {
			fieldMap.put("availablespace", availablespace);
		}
		if (hasnoodexed != null) {
			fieldMap.put("hasnoodexed", hasnoodexed);
		}
		return fieldMap;
	}

}
