/*
 * Describes one event record as a flat string-keyed map for the datareportV2 reporter. Callers
 * fill a Builder in one of two ways: call one setter per field, or fill it in bulk with
 * extraObjMethod. They then call build(), which copies the builder's values into a new record that
 * has no setters of its own. convert() starts from the parent's map, adds the event type action
 * and a page flag, then adds each non-null field under its report key. The remaining getters
 * return fixed values for this record type.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Every field is a string and stays null unless the builder set it. convert() treats null as
 * "leave the key out", so an unset field never appears in the output map.
 */
public class FiveSecTimeoutInMainThreadLogInfo extends AbsLogInfo {
	private String eventtime;
	private String mem_low;
	private String scene;
	private String ali_time;
	private String msg;
	private String thread_stack;
	private String mem_t;
	private String mem_fr;
	private String cost;
	private String cpu_t;
	private String cpu_a;
	private String foreground;
	private String nice;
	private String priority;
	private String pss;
	private String dalvik;
	private String nativeJavaKeyword;
	private String vss;
	private String b_time;
	/**
	 * Private, so build() is the only way to create an instance. Values are copied from the
	 * builder at that moment, so later builder calls do not change this record. extendedMap is the
	 * same map object the caller passed, so later changes to that map stay visible here.
	 * extendedMap and addition are not declared in this class, so they are fields inherited from
	 * AbsLogInfo.
	 */
	private FiveSecTimeoutInMainThreadLogInfo(Builder builder) {
		eventtime = builder.eventtime;
		mem_low = builder.mem_low;
		scene = builder.scene;
		ali_time = builder.ali_time;
		msg = builder.msg;
		thread_stack = builder.thread_stack;
		mem_t = builder.mem_t;
		mem_fr = builder.mem_fr;
		cost = builder.cost;
		cpu_t = builder.cpu_t;
		cpu_a = builder.cpu_a;
		foreground = builder.foreground;
		nice = builder.nice;
		priority = builder.priority;
		pss = builder.pss;
		dalvik = builder.dalvik;
		nativeJavaKeyword = builder.nativeJavaKeyword;
		vss = builder.vss;
		b_time = builder.b_time;
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

    /**
     * Fixed at false, which makes convert() always write iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

	@Override
	public final Map<String, String> convert() {
		// Parent entries come first, and each put below replaces any parent entry with the same
		// key.
		Map<String, String> map = super.convert();
		// getEventTypeAction() is fixed at 4, so this key carries the string form of 4.
		map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Each field below is written only when non-null. An empty string still counts as set and
		// is written.
		if(eventtime != null)
			map.put("eventtime", eventtime);
		if(mem_low != null)
			map.put("mem_low", mem_low);
		if(scene != null)
			map.put("scene", scene);
		if(ali_time != null)
			map.put("ali_time", ali_time);
		if(msg != null)
			map.put("msg", msg);
		if(thread_stack != null)
			map.put("thread_stack", thread_stack);
		if(mem_t != null)
			map.put("mem_t", mem_t);
		if(mem_fr != null)
			map.put("mem_fr", mem_fr);
		if(cost != null)
			map.put("cost", cost);
		if(cpu_t != null)
			map.put("cpu_t", cpu_t);
		if(cpu_a != null)
			map.put("cpu_a", cpu_a);
		if(foreground != null)
			map.put("foreground", foreground);
		if(nice != null)
			map.put("nice", nice);
		if(priority != null)
			map.put("priority", priority);
		if(pss != null)
			map.put("pss", pss);
		if(dalvik != null)
			map.put("dalvik", dalvik);
		// native is a reserved word in Java and cannot name a field, so the field is
		// nativeJavaKeyword while the report key stays "native". extraObjMethod reads the same
		// key.
		if(nativeJavaKeyword != null)
			map.put("native", nativeJavaKeyword);
		if(vss != null)
			map.put("vss", vss);
		if(b_time != null)
			map.put("b_time", b_time);
		return map;
	}
	@Override
	public final String getAppKey() {
		// Unlike JuApmCommonLogInfo, which returns its key literal directly, this passes the
		// literal through the LogReporter singleton and returns whatever getFinalAppKey gives
		// back.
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
	/**
	 * This is the only constant that differs between this record and its two siblings in this
	 * package, which return 200004 and 200005.
	 */
	@Override
	public final String getEventCode() {
		return "200007";
	}
	/**
	 * Holds the same fields as the record plus extendedMap and addition. It can be filled step by
	 * step, and build() can be called more than than once, each call making a new record from the
	 * current values.
	 */
	public static class Builder implements IBuilder<FiveSecTimeoutInMainThreadLogInfo> {
		private String eventtime;
		private String mem_low;
		private String scene;
		private String ali_time;
		private String msg;
		private String thread_stack;
		private String mem_t;
		private String mem_fr;
		private String cost;
		private String cpu_t;
		private String cpu_a;
		private String foreground;
		private String nice;
		private String priority;
		private String pss;
		private String dalvik;
		private String nativeJavaKeyword;
		private String vss;
		private String b_time;
		/**
		 * Set only through extendedMap(). extraObjMethod never fills it.
		 */
		private Map<String, String> extendedMap;
		private String addition;
		/**
		 * Each setter stores its argument as is, null included, and returns this for chaining.
		 * Passing null clears the field, so convert() drops that key.
		 */
		public Builder eventtime(String eventtime) {
			this.eventtime = eventtime;
			return this;
		}
		public Builder mem_low(String mem_low) {
			this.mem_low = mem_low;
			return this;
		}
		public Builder scene(String scene) {
			this.scene = scene;
			return this;
		}
		public Builder ali_time(String ali_time) {
			this.ali_time = ali_time;
			return this;
		}
		public Builder msg(String msg) {
			this.msg = msg;
			return this;
		}
		public Builder thread_stack(String thread_stack) {
			this.thread_stack = thread_stack;
			return this;
		}
		public Builder mem_t(String mem_t) {
			this.mem_t = mem_t;
			return this;
		}
		public Builder mem_fr(String mem_fr) {
			this.mem_fr = mem_fr;
			return this;
		}
		public Builder cost(String cost) {
			this.cost = cost;
			return this;
		}
		public Builder cpu_t(String cpu_t) {
			this.cpu_t = cpu_t;
			return this;
		}
		public Builder cpu_a(String cpu_a) {
			this.cpu_a = cpu_a;
			return this;
		}
		public Builder foreground(String foreground) {
			this.foreground = foreground;
			return this;
		}
		public Builder nice(String nice) {
			this.nice = nice;
			return this;
		}
		public Builder priority(String priority) {
			this.priority = priority;
			return this;
		}
		public Builder pss(String pss) {
			this.pss = pss;
			return this;
		}
		public Builder dalvik(String dalvik) {
			this.dalvik = dalvik;
			return this;
		}
		public Builder nativeJavaKeyword(String nativeJavaKeyword) {
			this.nativeJavaKeyword = nativeJavaKeyword;
			return this;
		}
		public Builder vss(String vss) {
			this.vss = vss;
			return this;
		}
		public Builder b_time(String b_time) {
			this.b_time = b_time;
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
		 * Fills the builder in bulk from either an IConverter, whose convert() result is used when
		 * it is a Map, or a Map used directly. An object that is both is treated as an IConverter.
		 * Null input, or any other type, returns the builder unchanged.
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
			// Each lookup passes the record's class name, the map, the report key and the current
			// builder value. A field changes only when the call returns non-null, so a null result
			// keeps the earlier value. For example, with eventtime already "a" and a null result,
			// eventtime stays "a".
			java.lang.String string_eventtime = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "eventtime", eventtime);
			if(string_eventtime != null)
				eventtime(string_eventtime);
			java.lang.String string_mem_low = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "mem_low", mem_low);
			if(string_mem_low != null)
				mem_low(string_mem_low);
			java.lang.String string_scene = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "scene", scene);
			if(string_scene != null)
				scene(string_scene);
			java.lang.String string_ali_time = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "ali_time", ali_time);
			if(string_ali_time != null)
				ali_time(string_ali_time);
			java.lang.String string_msg = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "msg", msg);
			if(string_msg != null)
				msg(string_msg);
			java.lang.String string_thread_stack = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "thread_stack", thread_stack);
			if(string_thread_stack != null)
				thread_stack(string_thread_stack);
			java.lang.String string_mem_t = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "mem_t", mem_t);
			if(string_mem_t != null)
				mem_t(string_mem_t);
			java.lang.String string_mem_fr = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "mem_fr", mem_fr);
			if(string_mem_fr != null)
				mem_fr(string_mem_fr);
			java.lang.String string_cost = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "cost", cost);
			if(string_cost != null)
				cost(string_cost);
			java.lang.String string_cpu_t = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "cpu_t", cpu_t);
			if(string_cpu_t != null)
				cpu_t(string_cpu_t);
			java.lang.String string_cpu_a = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "cpu_a", cpu_a);
			if(string_cpu_a != null)
				cpu_a(string_cpu_a);
			java.lang.String string_foreground = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "foreground", foreground);
			if(string_foreground != null)
				foreground(string_foreground);
			java.lang.String string_nice = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "nice", nice);
			if(string_nice != null)
				nice(string_nice);
			java.lang.String string_priority = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "priority", priority);
			if(string_priority != null)
				priority(string_priority);
			java.lang.String string_pss = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "pss", pss);
			if(string_pss != null)
				pss(string_pss);
			java.lang.String string_dalvik = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "dalvik", dalvik);
			if(string_dalvik != null)
				dalvik(string_dalvik);
			// Read from key "native", matching the key convert() writes for this field.
			java.lang.String string_nativeJavaKeyword = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "native", nativeJavaKeyword);
			if(string_nativeJavaKeyword != null)
				nativeJavaKeyword(string_nativeJavaKeyword);
			java.lang.String string_vss = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "vss", vss);
			if(string_vss != null)
				vss(string_vss);
			java.lang.String string_b_time = extractStringValueFromMap("FiveSecTimeoutInMainThreadLogInfo", valueproxy, "b_time", b_time);
			if(string_b_time != null)
				b_time(string_b_time);
			// Unlike the lookups above, this one passes getClass().getSimpleName(), which for a
			// plain Builder instance is "Builder", not the record's name.
			java.lang.String string_addition = extractStringValueFromMap(getClass().getSimpleName(), valueproxy, "addition", addition);
			if(string_addition != null)
				addition(string_addition);
			return this;
		}
		/**
		 * Each call returns a new record, and the builder stays usable afterwards.
		 */
		@Override
		public FiveSecTimeoutInMainThreadLogInfo build() {
			return new FiveSecTimeoutInMainThreadLogInfo(this);
		}
	}
}
