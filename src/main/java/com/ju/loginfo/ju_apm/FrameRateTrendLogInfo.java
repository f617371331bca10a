/*
 * Follows the same pattern as the other records in this package, with four string fields. A
 * Builder collects a_fps, a_time, eventtime and scene by setter or through extraObjMethod, and
 * build() copies them into a new record. convert() adds the event type action, the page flag "0"
 * and each non-null field to the parent's map. Its fixed getters match the sibling records except
 * for the event code, 200004.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class FrameRateTrendLogInfo extends AbsLogInfo {
	private String a_fps;
	private String a_time;
	private String eventtime;
	private String scene;
	/**
	 * Private, so only Builder.build() creates records, copying the builder's values at that
	 * moment. extendedMap is kept by reference, not copied.
	 */
	private FrameRateTrendLogInfo(Builder builder) {
		a_fps = builder.a_fps;
		a_time = builder.a_time;
		eventtime = builder.eventtime;
		scene = builder.scene;
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

	@Override
	public final Map<String, String> convert() {
		// Entries put after this call replace parent entries with the same key. Null fields are
		// skipped, so an unset field leaves no key.
		Map<String, String> map = super.convert();
		map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		if(a_fps != null)
			map.put("a_fps", a_fps);
		if(a_time != null)
			map.put("a_time", a_time);
		if(eventtime != null)
			map.put("eventtime", eventtime);
		if(scene != null)
			map.put("scene", scene);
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
		return "200004";
	}
	public static class Builder implements IBuilder<FrameRateTrendLogInfo> {
		private String a_fps;
		private String a_time;
		private String eventtime;
		private String scene;
		private Map<String, String> extendedMap;
		private String addition;
		public Builder a_fps(String a_fps) {
			this.a_fps = a_fps;
			return this;
		}
		public Builder a_time(String a_time) {
			this.a_time = a_time;
			return this;
		}
		public Builder eventtime(String eventtime) {
			this.eventtime = eventtime;
			return this;
		}
		public Builder scene(String scene) {
			this.scene = scene;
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
		 * IConverter is checked before Map, so its convert() result wins when an object is both.
		 * Null or any other type leaves the builder as is.
		 */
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
			// A field is set only when the lookup returns non-null. A null result keeps the value
			// already in the builder, which is also passed as the last argument.
			java.lang.String string_a_fps = extractStringValueFromMap("FrameRateTrendLogInfo", valueproxy, "a_fps", a_fps);
			if(string_a_fps != null)
				a_fps(string_a_fps);
			java.lang.String string_a_time = extractStringValueFromMap("FrameRateTrendLogInfo", valueproxy, "a_time", a_time);
			if(string_a_time != null)
				a_time(string_a_time);
			java.lang.String string_eventtime = extractStringValueFromMap("FrameRateTrendLogInfo", valueproxy, "eventtime", eventtime);
			if(string_eventtime != null)
				eventtime(string_eventtime);
			java.lang.String string_scene = extractStringValueFromMap("FrameRateTrendLogInfo", valueproxy, "scene", scene);
			if(string_scene != null)
				scene(string_scene);
			// Passes getClass().getSimpleName() rather than the record name, so a plain Builder
			// passes "Builder" here.
			java.lang.String string_addition = extractStringValueFromMap(getClass().getSimpleName(), valueproxy, "addition", addition);
			if(string_addition != null)
				addition(string_addition);
			return this;
		}
		@Override
		public FrameRateTrendLogInfo build() {
			return new FrameRateTrendLogInfo(this);
		}
	}
}
