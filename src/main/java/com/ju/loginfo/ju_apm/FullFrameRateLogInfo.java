/*
 * Holds two string fields, arr and eventtime, and is built the same way as the other records here.
 * They are set by setter or extraObjMethod on the Builder and copied into a new record by build().
 * convert() emits them on top of the parent's map, along with eventtypeaction, iscontainspage "0"
 * and each non-null field. The event code is 200005, and the other fixed getters equal those of
 * the sibling records.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class FullFrameRateLogInfo extends AbsLogInfo {
	private String arr;
	private String eventtime;
	/**
	 * Reachable only from build(). extendedMap and addition are inherited fields, and extendedMap
	 * is kept by reference.
	 */
	private FullFrameRateLogInfo(Builder builder) {
		arr = builder.arr;
		eventtime = builder.eventtime;
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

	@Override
	public final Map<String, String> convert() {
		Map<String, String> map = super.convert();
		map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// A null arr or eventtime leaves its key out entirely rather than writing an empty value.
		if(arr != null)
			map.put("arr", arr);
		if(eventtime != null)
			map.put("eventtime", eventtime);
		return map;
	}
	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
	}
	@Override
	public final String getAppDevVersion() {
		return "0.0.1";
	}
	@Override
	public final String getVersion() {
		return "1.1";
	}
	@Override
	public final int getLogStamp() {
		return 263;
	}
	@Override
	public final int getEventTypeAction() {
		return 4;
	}
	@Override
	public final String getEventCode() {
		return "200005";
	}
	public static class Builder implements IBuilder<FullFrameRateLogInfo> {
		private String arr;
		private String eventtime;
		private Map<String, String> extendedMap;
		private String addition;
		public Builder arr(String arr) {
			this.arr = arr;
			return this;
		}
		public Builder eventtime(String eventtime) {
			this.eventtime = eventtime;
			return this;
		}

		/**
		 * Never filled by extraObjMethod, so this setter is the only way to attach the extended
		 * map.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}
		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}
		public Builder extraObjMethod(Object obj) {
			if(obj==null){
				return this;
			}
			Map<String, String> valueproxy = null;
			if(obj instanceof IConverter){
			Object dataO = ((IConverter)obj).convert();
				if(dataO instanceof Map<?, ?>) {
					valueproxy = (Map<String, String>)dataO;
				}
			}else if(obj instanceof Map<?, ?>) {
				valueproxy = (Map<String, String>)obj;
			}
			if(valueproxy==null){
				return this;
			}
			// Only a non-null lookup result overwrites arr; otherwise the earlier builder value
			// stays.
			java.lang.String string_arr = extractStringValueFromMap("FullFrameRateLogInfo", valueproxy, "arr", arr);
			if(string_arr != null)
				arr(string_arr);
			java.lang.String string_eventtime = extractStringValueFromMap("FullFrameRateLogInfo", valueproxy, "eventtime", eventtime);
			if(string_eventtime != null)
				eventtime(string_eventtime);
			java.lang.String string_addition = extractStringValueFromMap(getClass().getSimpleName(), valueproxy, "addition", addition);
			if(string_addition != null)
				addition(string_addition);
			return this;
		}
		@Override
		public FullFrameRateLogInfo build() {
			return new FullFrameRateLogInfo(this);
		}
	}
}
