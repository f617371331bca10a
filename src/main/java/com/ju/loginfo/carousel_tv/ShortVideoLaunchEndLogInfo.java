/*
 * Defines one report event for the datareportV2 logging library and turns its values into a flat
 * string map. Callers fill a Builder through fluent setters, through extraObjMethod with a Map or
 * an IConverter, or both, and then call build(). The private constructor copies every builder
 * value into the log object. convert() then starts from the base class map, adds two flags taken
 * from this class's overrides, and adds only the fields that were set. The remaining overrides
 * return fixed metadata about the event to the base class and reporter.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Each metadata override is final and returns a constant, so every instance reports under the same
 * event code, version, log stamp and app key lookup; only the field values differ between
 * instances.
 */
public class ShortVideoLaunchEndLogInfo extends AbsLogInfo 
{
	/**
	 * Boxed types let null stand for "never set": convert() skips null fields, so an unset field
	 * is left out of the map rather than sent as zero or an empty string.
	 */
	private Integer algid;
	private String apiversion;
	private String customerid;
	private Long duration;
	private Long eventtime;
	private Integer isall;
	private String license;
	private Long mediaid;
	private String mediatypecode;
	private Integer mode;
	private Integer original;
	private String packagename;
	private String playactionuuid;
	private String plugininfoversion;
	private String sessionid;
	private String srcappversioncode;
	private String srcappversionname;
	private Long srcchannelid;
	private Integer srccolumnid;
	private String srceventcode;
	private Long srcgroupid;
	private Integer srcrowid;
	private String srctabid;
	private String subscriberid;
	private String vendorid;
	private Long videoid;

	/**
	 * Private, so instances come only from Builder.build(). The values are copied once, so
	 * changing the builder afterwards does not change an instance already built. The extendedMap
	 * reference is assigned, not copied.
	 */
	private ShortVideoLaunchEndLogInfo(Builder builder)
	{
		algid = builder.algid;
		apiversion = builder.apiversion;
		customerid = builder.customerid;
		duration = builder.duration;
		eventtime = builder.eventtime;
		isall = builder.isall;
		license = builder.license;
		mediaid = builder.mediaid;
		mediatypecode = builder.mediatypecode;
		mode = builder.mode;
		original = builder.original;
		packagename = builder.packagename;
		playactionuuid = builder.playactionuuid;
		plugininfoversion = builder.plugininfoversion;
		sessionid = builder.sessionid;
		srcappversioncode = builder.srcappversioncode;
		srcappversionname = builder.srcappversionname;
		srcchannelid = builder.srcchannelid;
		srccolumnid = builder.srccolumnid;
		srceventcode = builder.srceventcode;
		srcgroupid = builder.srcgroupid;
		srcrowid = builder.srcrowid;
		srctabid = builder.srctabid;
		subscriberid = builder.subscriberid;
		vendorid = builder.vendorid;
		videoid = builder.videoid;
		//base class fields
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	/**
	 * Final so subclasses cannot drop or rename keys. The map returned by super.convert() must
	 * accept put calls, and the keys written here replace any entries of the same name already in
	 * it.
	 */
	@Override
	public final Map<String, String> convert() {
		Map<String, String> convert = super.convert();
		// Both values come from the overrides below, so changing getEventTypeAction() or
		// withViewNodeInfo() changes these entries. withViewNodeInfo() always returns true here,
		// so iscontainspage is always "1".
		convert.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		convert.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
		// Example: a log built with only algid(5) and videoid(42L) gets algid "5" and videoid "42"
		// on top of the base entries and the two flags above; every other field key is absent from
		// the map.
		if (null != algid) {
			convert.put("algid", algid.toString());
		}
		if (null != apiversion) {
			convert.put("apiversion", apiversion);
		}
		if (null != customerid) {
			convert.put("customerid", customerid);
		}
		if (null != duration) {
			convert.put("duration", duration.toString());
		}
		if (null != eventtime) {
			convert.put("eventtime", eventtime.toString());
		}
		if (null != isall) {
			convert.put("isall", isall.toString());
		}
		if (null != license) {
			convert.put("license", license);
		}
		if (null != mediaid) {
			convert.put("mediaid", mediaid.toString());
		}
		if (null != mediatypecode) {
			convert.put("mediatypecode", mediatypecode);
		}
		if (null != mode) {
			convert.put("mode", mode.toString());
		}
		if (null != original) {
			convert.put("original", original.toString());
		}
		if (null != packagename) {
			convert.put("packagename", packagename);
		}
		if (null != playactionuuid) {
			convert.put("playactionuuid", playactionuuid);
		}
		if (null != plugininfoversion) {
			convert.put("plugininfoversion", plugininfoversion);
		}
		if (null != sessionid) {
			convert.put("sessionid", sessionid);
		}
		if (null != srcappversioncode) {
			convert.put("srcappversioncode", srcappversioncode);
		}
		if (null != srcappversionname) {
			convert.put("srcappversionname", srcappversionname);
		}
		if (null != srcchannelid) {
			convert.put("srcchannelid", srcchannelid.toString());
		}
		if (null != srccolumnid) {
			convert.put("srccolumnid", srccolumnid.toString());
		}
		if (null != srceventcode) {
			convert.put("srceventcode", srceventcode);
		}
		if (null != srcgroupid) {
			convert.put("srcgroupid", srcgroupid.toString());
		}
		if (null != srcrowid) {
			convert.put("srcrowid", srcrowid.toString());
		}
		if (null != srctabid) {
			convert.put("srctabid", srctabid);
		}
		if (null != subscriberid) {
			convert.put("subscriberid", subscriberid);
		}
		if (null != vendorid) {
			convert.put("vendorid", vendorid);
		}
		if (null != videoid) {
			convert.put("videoid", videoid.toString());
		}
		return convert;
	}

	/**
	 * The event type action is fixed at 3, and that value is also written into the map by
	 * convert().
	 */
	@Override
	public final int getEventTypeAction() {
		return 3;
	}

	@Override
	public final boolean withViewNodeInfo() {
		return true;
	}

	/**
	 * The fixed key is passed through LogReporter, so the final app key depends on how the
	 * reporter singleton resolves it at call time.
	 */
	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("1120130979");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.3";
	}

	@Override
	public final int getLogStamp() {
		return 9;
	}

	@Override
	public final String getEventCode() {
		return "278003";
	}

	@Override
	public final String getVersion() {
		return "2.11";
	}

	/**
	 * Collects values before construction; every field starts as null and stays null unless a
	 * setter or extraObjMethod sets it. It does no validation, so any int, long or String,
	 * including empty strings, is accepted as given.
	 */
	public static class Builder implements IBuilder<ShortVideoLaunchEndLogInfo>
	{
		private Integer algid;
		private String apiversion;
		private String customerid;
		private Long duration;
		private Long eventtime;
		private Integer isall;
		private String license;
		private Long mediaid;
		private String mediatypecode;
		private Integer mode;
		private Integer original;
		private String packagename;
		private String playactionuuid;
		private String plugininfoversion;
		private String sessionid;
		private String srcappversioncode;
		private String srcappversionname;
		private Long srcchannelid;
		private Integer srccolumnid;
		private String srceventcode;
		private Long srcgroupid;
		private Integer srcrowid;
		private String srctabid;
		private String subscriberid;
		private String vendorid;
		private Long videoid;
		private Map<String, String> extendedMap;
		private String addition;

		/**
		 * Setters take primitives and autobox them, so a setter cannot clear a field back to null.
		 * Calling the same setter twice keeps only the last value.
		 */
		public Builder algid(int value){algid = value;return this;}

		public Builder apiversion(String value){apiversion = value;return this;}

		public Builder customerid(String value){customerid = value;return this;}

		public Builder duration(long value){duration = value;return this;}

		public Builder eventtime(long value){eventtime = value;return this;}

		public Builder isall(int value){isall = value;return this;}

		public Builder license(String value){license = value;return this;}

		public Builder mediaid(long value){mediaid = value;return this;}

		public Builder mediatypecode(String value){mediatypecode = value;return this;}

		public Builder mode(int value){mode = value;return this;}

		public Builder original(int value){original = value;return this;}

		public Builder packagename(String value){packagename = value;return this;}

		public Builder playactionuuid(String value){playactionuuid = value;return this;}

		public Builder plugininfoversion(String value){plugininfoversion = value;return this;}

		public Builder sessionid(String value){sessionid = value;return this;}

		public Builder srcappversioncode(String value){srcappversioncode = value;return this;}

		public Builder srcappversionname(String value){srcappversionname = value;return this;}

		public Builder srcchannelid(long value){srcchannelid = value;return this;}

		public Builder srccolumnid(int value){srccolumnid = value;return this;}

		public Builder srceventcode(String value){srceventcode = value;return this;}

		public Builder srcgroupid(long value){srcgroupid = value;return this;}

		public Builder srcrowid(int value){srcrowid = value;return this;}

		public Builder srctabid(String value){srctabid = value;return this;}

		public Builder subscriberid(String value){subscriberid = value;return this;}

		public Builder vendorid(String value){vendorid = value;return this;}

		public Builder videoid(long value){videoid = value;return this;}

		/**
		 * Stores the caller's map by reference, so changes the caller makes to that map before
		 * convert() runs are seen by the built log.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {this.extendedMap = extendedMap; return this;}

		public Builder addition(String addition) {this.addition = addition; return this;}

		/**
		 * Merges values from a loosely typed object into this builder. A Map is used directly; an
		 * IConverter is used only when its convert() result is a Map. A null object, or any other
		 * type, leaves the builder unchanged. extendedMap is never filled from here.
		 */
		public Builder extraObjMethod(Object extraObj)
		{
			if (extraObj == null)
			{
				return this;
			}

			Map<String, Object> tempObjMap = null;
			// The casts are unchecked: the keys are assumed to be Strings and the values are
			// handed to the extract helpers, which decide how each one is read.
			if (extraObj instanceof IConverter)
			{
				Object obj = ((IConverter) extraObj).convert();
				if (obj instanceof Map<?, ?>)
				{
					tempObjMap = (Map<String, Object>) obj;
				}
			}
			else if (extraObj instanceof Map<?, ?>)
			{
				tempObjMap = (Map<String, Object>) extraObj;
			}

			if (tempObjMap == null)
			{
				return this;
			}

			// The class name is passed to each extract helper as a label, together with the key
			// and the builder's current value for that field.
			String className = "ShortVideoLaunchEndLogInfo";
			Integer algid = extractIntValueFromMap(className, tempObjMap,
					"algid", this.algid);

			// The null check is needed because algid(int) takes a primitive. Unboxing a null
			// Integer would throw NullPointerException, so a null result leaves the field as it
			// was. The same pattern repeats for each field below.
			if (algid != null)
			{
				this.algid(algid);
			}
			String apiversion = extractStringValueFromMap(className, tempObjMap,
					"apiversion", this.apiversion);

			if (apiversion != null)
			{
				this.apiversion(apiversion);
			}
			String customerid = extractStringValueFromMap(className, tempObjMap,
					"customerid", this.customerid);

			if (customerid != null)
			{
				this.customerid(customerid);
			}
			Long duration = extractLongValueFromMap(className, tempObjMap,
					"duration", this.duration);

			if (duration != null)
			{
				this.duration(duration);
			}
			Long eventtime = extractLongValueFromMap(className, tempObjMap,
					"eventtime", this.eventtime);

			if (eventtime != null)
			{
				this.eventtime(eventtime);
			}
			Integer isall = extractIntValueFromMap(className, tempObjMap,
					"isall", this.isall);

			if (isall != null)
			{
				this.isall(isall);
			}
			String license = extractStringValueFromMap(className, tempObjMap,
					"license", this.license);

			if (license != null)
			{
				this.license(license);
			}
			Long mediaid = extractLongValueFromMap(className, tempObjMap,
					"mediaid", this.mediaid);

			if (mediaid != null)
			{
				this.mediaid(mediaid);
			}
			String mediatypecode = extractStringValueFromMap(className, tempObjMap,
					"mediatypecode", this.mediatypecode);

			if (mediatypecode != null)
			{
				this.mediatypecode(mediatypecode);
			}
			Integer mode = extractIntValueFromMap(className, tempObjMap,
					"mode", this.mode);

			if (mode != null)
			{
				this.mode(mode);
			}
			Integer original = extractIntValueFromMap(className, tempObjMap,
					"original", this.original);

			if (original != null)
			{
				this.original(original);
			}
			String packagename = extractStringValueFromMap(className, tempObjMap,
					"packagename", this.packagename);

			if (packagename != null)
			{
				this.packagename(packagename);
			}
			String playactionuuid = extractStringValueFromMap(className, tempObjMap,
					"playactionuuid", this.playactionuuid);

			if (playactionuuid != null)
			{
				this.playactionuuid(playactionuuid);
			}
			String plugininfoversion = extractStringValueFromMap(className, tempObjMap,
					"plugininfoversion", this.plugininfoversion);

			if (plugininfoversion != null)
			{
				this.plugininfoversion(plugininfoversion);
			}
			String sessionid = extractStringValueFromMap(className, tempObjMap,
					"sessionid", this.sessionid);

			if (sessionid != null)
			{
				this.sessionid(sessionid);
			}
			String srcappversioncode = extractStringValueFromMap(className, tempObjMap,
					"srcappversioncode", this.srcappversioncode);

			if (srcappversioncode != null)
			{
				this.srcappversioncode(srcappversioncode);
			}
			String srcappversionname = extractStringValueFromMap(className, tempObjMap,
					"srcappversionname", this.srcappversionname);

			if (srcappversionname != null)
			{
				this.srcappversionname(srcappversionname);
			}
			Long srcchannelid = extractLongValueFromMap(className, tempObjMap,
					"srcchannelid", this.srcchannelid);

			if (srcchannelid != null)
			{
				this.srcchannelid(srcchannelid);
			}
			Integer srccolumnid = extractIntValueFromMap(className, tempObjMap,
					"srccolumnid", this.srccolumnid);

			if (srccolumnid != null)
			{
				this.srccolumnid(srccolumnid);
			}
			String srceventcode = extractStringValueFromMap(className, tempObjMap,
					"srceventcode", this.srceventcode);

			if (srceventcode != null)
			{
				this.srceventcode(srceventcode);
			}
			Long srcgroupid = extractLongValueFromMap(className, tempObjMap,
					"srcgroupid", this.srcgroupid);

			if (srcgroupid != null)
			{
				this.srcgroupid(srcgroupid);
			}
			Integer srcrowid = extractIntValueFromMap(className, tempObjMap,
					"srcrowid", this.srcrowid);

			if (srcrowid != null)
			{
				this.srcrowid(srcrowid);
			}
			String srctabid = extractStringValueFromMap(className, tempObjMap,
					"srctabid", this.srctabid);

			if (srctabid != null)
			{
				this.srctabid(srctabid);
			}
			String subscriberid = extractStringValueFromMap(className, tempObjMap,
					"subscriberid", this.subscriberid);

			if (subscriberid != null)
			{
				this.subscriberid(subscriberid);
			}
			String vendorid = extractStringValueFromMap(className, tempObjMap,
					"vendorid", this.vendorid);

			if (vendorid != null)
			{
				this.vendorid(vendorid);
			}
			Long videoid = extractLongValueFromMap(className, tempObjMap,
					"videoid", this.videoid);

			if (videoid != null)
			{
				this.videoid(videoid);
			}
			// Unlike the fields above, the label here is the runtime simple name of the builder,
			// not className.
			String addition = extractStringValueFromMap(this.getClass().getSimpleName(), tempObjMap,
					"addition", this.addition);
			if (addition != null)
			{
				this.addition(addition);
			}
			return this;
		}

		/**
		 * Can be called more than once. Each call creates a new instance from the builder's
		 * current values, and those instances share the same extendedMap reference.
		 */
		@Override
		public ShortVideoLaunchEndLogInfo build() {
			return new ShortVideoLaunchEndLogInfo(this);
		}
	}
}
