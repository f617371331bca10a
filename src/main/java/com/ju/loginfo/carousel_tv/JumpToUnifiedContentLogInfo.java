/*
 * Builds and flattens the log record for event code 277003: callers fill a Builder through its
 * fluent setters or from a map via extraObjMethod, then build() hands the Builder to the private
 * constructor, which copies every field across. At report time convert() extends the parent's
 * key/value map with this event's fields, skipping any that were never set. The fixed overrides
 * supply the app key, app version, event code, type action, stamp and schema version that identify
 * the record. The Builder's state is copied only at build(), so setters called afterwards do not
 * affect an already built record.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 编码: 277003
 */
public class JumpToUnifiedContentLogInfo extends AbsLogInfo {

	/**
	 * Reached only through Builder.build(); extendedMap and addition are assigned here without
	 * being declared in this class, so they are fields inherited from AbsLogInfo.
	 */
	private JumpToUnifiedContentLogInfo(Builder builder) {
		apiversion = builder.apiversion;
		categoryid = builder.categoryid;
		channelid = builder.channelid;
		channelprogramid = builder.channelprogramid;
		channeltype = builder.channeltype;
		curpageid = builder.curpageid;
		customerid = builder.customerid;
		destparam = builder.destparam;
		eventtime = builder.eventtime;
		isall = builder.isall;
		license = builder.license;
		mediapaytype = builder.mediapaytype;
		mediaplaytype = builder.mediaplaytype;
		mode = builder.mode;
		packagename = builder.packagename;
		playactionuuid = builder.playactionuuid;
		plugininfoversion = builder.plugininfoversion;
		productid = builder.productid;
		provider = builder.provider;
		sessionid = builder.sessionid;
		subscriberid = builder.subscriberid;
		subtype = builder.subtype;
		vendorid = builder.vendorid;

		// The map reference itself is stored, so later changes to the map passed to the Builder's
		// extendedMap setter are visible in records built from it.
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	@Override
	public final Map<String, String> convert() {
		// Keys written below replace any identical keys already produced by the parent's map.
		Map<String, String> result = super.convert();
		result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// Because withViewNodeInfo always returns false here, this key is always "0".
		result.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		// Each field is written only when non-null, so a field the caller never set is left out of
		// the map entirely rather than sent as an empty value.
		if (apiversion != null) {
			result.put("apiversion", apiversion);
		}
		if (categoryid != null) {
			// Boxed numbers are stringified with toString, so a categoryid of 12 becomes "12".
			result.put("categoryid", categoryid.toString());
		}
		if (channelid != null) {
			result.put("channelid", channelid.toString());
		}
		if (channelprogramid != null) {
			result.put("channelprogramid", channelprogramid.toString());
		}
		if (channeltype != null) {
			result.put("channeltype", channeltype.toString());
		}
		if (curpageid != null) {
			result.put("curpageid", curpageid);
		}
		if (customerid != null) {
			result.put("customerid", customerid);
		}
		if (destparam != null) {
			result.put("destparam", destparam);
		}
		if (eventtime != null) {
			result.put("eventtime", eventtime.toString());
		}
		if (isall != null) {
			result.put("isall", isall.toString());
		}
		if (license != null) {
			result.put("license", license);
		}
		if (mediapaytype != null) {
			result.put("mediapaytype", mediapaytype.toString());
		}
		if (mediaplaytype != null) {
			result.put("mediaplaytype", mediaplaytype.toString());
		}
		if (mode != null) {
			result.put("mode", mode.toString());
		}
		if (packagename != null) {
			result.put("packagename", packagename);
		}
		if (playactionuuid != null) {
			result.put("playactionuuid", playactionuuid);
		}
		if (plugininfoversion != null) {
			result.put("plugininfoversion", plugininfoversion);
		}
		if (productid != null) {
			result.put("productid", productid.toString());
		}
		if (provider != null) {
			result.put("provider", provider);
		}
		if (sessionid != null) {
			result.put("sessionid", sessionid);
		}
		if (subscriberid != null) {
			result.put("subscriberid", subscriberid);
		}
		if (subtype != null) {
			result.put("subtype", subtype.toString());
		}
		if (vendorid != null) {
			result.put("vendorid", vendorid);
		}

		return result;
	}

	@Override
	public final String getAppKey() {
		// The literal key is passed through LogReporter, whose getFinalAppKey decides the key
		// actually reported.
		return LogReporter.getInstance().getFinalAppKey("1120130979");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.3";
	}

	@Override
	public final String getEventCode() {
		return "277003";
	}

	@Override
	public final int getEventTypeAction() {
		// Also read by convert() as the eventtypeaction value.
		return 4;
	}

	@Override
	public final int getLogStamp() {
		return 9;
	}

	@Override
	public final String getVersion() {
		return "2.11";
	}

	@Override
	public final boolean withViewNodeInfo() {
		// Drives the iscontainspage flag in convert().
		return false;
	}


	/**
	 * Boxed types let null mean "not set", which convert() relies on to omit a key.
	 */
	private String apiversion, customerid, provider, destparam, curpageid, playactionuuid, sessionid, license, subscriberid, vendorid, packagename, plugininfoversion;
	private Long categoryid, channelid, channelprogramid, eventtime;
	private Integer channeltype, mediapaytype, mediaplaytype, mode, productid, subtype, isall;

	/**
	 * Holds a mutable copy of every field; neither the setters nor extraObjMethod validate values,
	 * and the last write to a field wins.
	 */
	public static class Builder implements IBuilder<JumpToUnifiedContentLogInfo> {

		@Override
		public JumpToUnifiedContentLogInfo build() {
			// Passes the Builder itself; the constructor reads its fields directly, so the same
			// Builder can build several records with the values current at each call.
			return new JumpToUnifiedContentLogInfo(this);
		}

		//#BUILDER_SETTER_BEGIN#
		public Builder apiversion(String value) {
			apiversion = value;
			return this;
		}

		/**
		 * Numeric setters take primitives, so once a numeric field is set it cannot be cleared
		 * back to null through the Builder.
		 */
		public Builder categoryid(long value) {
			categoryid = value;
			return this;
		}

		public Builder channelid(long value) {
			channelid = value;
			return this;
		}

		public Builder channelprogramid(long value) {
			channelprogramid = value;
			return this;
		}

		public Builder channeltype(int value) {
			channeltype = value;
			return this;
		}

		public Builder curpageid(String value) {
			curpageid = value;
			return this;
		}

		public Builder customerid(String value) {
			customerid = value;
			return this;
		}

		public Builder destparam(String value) {
			destparam = value;
			return this;
		}

		public Builder eventtime(long value) {
			eventtime = value;
			return this;
		}

		public Builder isall(int value) {
			isall = value;
			return this;
		}

		public Builder license(String value) {
			license = value;
			return this;
		}

		public Builder mediapaytype(int value) {
			mediapaytype = value;
			return this;
		}

		public Builder mediaplaytype(int value) {
			mediaplaytype = value;
			return this;
		}

		public Builder mode(int value) {
			mode = value;
			return this;
		}

		public Builder packagename(String value) {
			packagename = value;
			return this;
		}

		public Builder playactionuuid(String value) {
			playactionuuid = value;
			return this;
		}

		public Builder plugininfoversion(String value) {
			plugininfoversion = value;
			return this;
		}

		public Builder productid(int value) {
			productid = value;
			return this;
		}

		public Builder provider(String value) {
			provider = value;
			return this;
		}

		public Builder sessionid(String value) {
			sessionid = value;
			return this;
		}

		public Builder subscriberid(String value) {
			subscriberid = value;
			return this;
		}

		public Builder subtype(int value) {
			subtype = value;
			return this;
		}

		public Builder vendorid(String value) {
			vendorid = value;
			return this;
		}

		/**
		 * Not touched by extraObjMethod; this setter is the only way to fill it.
		 */
		public Builder extendedMap(Map<String, String> value) {
			extendedMap = value;
			return this;
		}

		public Builder addition(String value) {
			addition = value;
			return this;
		}

		//#BUILDER_SETTER_END#

		public Builder extraObjMethod(Object obj) {

			// Raw Map is used because the source may be any map; values are read only through the
			// typed extract helpers.
			Map map = null;
			// A null source is a no-op; an IConverter whose result is not a Map, or an object that
			// is neither an IConverter nor a Map, also leaves map null and the Builder unchanged.
			if (obj == null) {
				return this;
			}else if(obj instanceof IConverter){
				Object converted = ((IConverter) obj).convert();
				if (converted instanceof Map) {
					map = (Map) converted;
				}
			}else if(obj instanceof Map){
				map = (Map) obj;
			}
			if (map == null) {
				return this;
			}

			// For each field the helper gets the class tag, the map, the key and the field's
			// current value; a non-null result overwrites the field through its setter, while a
			// null result leaves the field as it was.
			String transformInfo = null;
			//#EXTRA_OBJ_METHOD_BEGIN#
			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "apiversion", apiversion);
			if (transformInfo != null) {
				apiversion(transformInfo);
			}

			// Long results are auto-unboxed into the primitive setter, which is safe only because
			// the null check comes first.
			Long transformInfo2 = null;
			transformInfo2 = extractLongValueFromMap("JumpToUnifiedContentLogInfo", map, "categoryid", categoryid);
			if (transformInfo2 != null) {
				categoryid(transformInfo2);
			}

			transformInfo2 = extractLongValueFromMap("JumpToUnifiedContentLogInfo", map, "channelid", channelid);
			if (transformInfo2 != null) {
				channelid(transformInfo2);
			}

			transformInfo2 = extractLongValueFromMap("JumpToUnifiedContentLogInfo", map, "channelprogramid", channelprogramid);
			if (transformInfo2 != null) {
				channelprogramid(transformInfo2);
			}

			// Integer fields follow the same pattern through extractIntValueFromMap.
			Integer transformInfo3 = null;
			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "channeltype", channeltype);
			if (transformInfo3 != null) {
				channeltype(transformInfo3);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "curpageid", curpageid);
			if (transformInfo != null) {
				curpageid(transformInfo);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "customerid", customerid);
			if (transformInfo != null) {
				customerid(transformInfo);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "destparam", destparam);
			if (transformInfo != null) {
				destparam(transformInfo);
			}

			transformInfo2 = extractLongValueFromMap("JumpToUnifiedContentLogInfo", map, "eventtime", eventtime);
			if (transformInfo2 != null) {
				eventtime(transformInfo2);
			}

			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "isall", isall);
			if (transformInfo3 != null) {
				isall(transformInfo3);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "license", license);
			if (transformInfo != null) {
				license(transformInfo);
			}

			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "mediapaytype", mediapaytype);
			if (transformInfo3 != null) {
				mediapaytype(transformInfo3);
			}

			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "mediaplaytype", mediaplaytype);
			if (transformInfo3 != null) {
				mediaplaytype(transformInfo3);
			}

			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "mode", mode);
			if (transformInfo3 != null) {
				mode(transformInfo3);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "packagename", packagename);
			if (transformInfo != null) {
				packagename(transformInfo);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "playactionuuid", playactionuuid);
			if (transformInfo != null) {
				playactionuuid(transformInfo);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "plugininfoversion", plugininfoversion);
			if (transformInfo != null) {
				plugininfoversion(transformInfo);
			}

			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "productid", productid);
			if (transformInfo3 != null) {
				productid(transformInfo3);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "provider", provider);
			if (transformInfo != null) {
				provider(transformInfo);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "sessionid", sessionid);
			if (transformInfo != null) {
				sessionid(transformInfo);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "subscriberid", subscriberid);
			if (transformInfo != null) {
				subscriberid(transformInfo);
			}

			transformInfo3 = extractIntValueFromMap("JumpToUnifiedContentLogInfo", map, "subtype", subtype);
			if (transformInfo3 != null) {
				subtype(transformInfo3);
			}

			transformInfo = extractStringValueFromMap("JumpToUnifiedContentLogInfo", map, "vendorid", vendorid);
			if (transformInfo != null) {
				vendorid(transformInfo);
			}

			//#EXTRA_OBJ_METHOD_END#
			transformInfo = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
			if (transformInfo != null) {
				addition(transformInfo);
			}

			// Returns the same Builder so the call can be chained with setters; a setter called
			// after this call overrides any value taken from the map.
			return this;
		}

		//#BUILDER_FILED_BEGIN#
		private String apiversion;
		/**
		 * These String fields map one-to-one onto the record's fields and keep the same map keys
		 * in convert().
		 */
		private String customerid;
		private String provider;
		private String destparam;
		private String curpageid;
		private String playactionuuid;
		private String sessionid;
		private String license;
		private String subscriberid;
		private String vendorid;
		private String packagename;
		private String plugininfoversion;
		/**
		 * Copied into the record's inherited field by the constructor but never written by
		 * convert() in this class.
		 */
		private String addition;
		/**
		 * Long fields stay null until set, matching the record's null-means-absent rule.
		 */
		private Long categoryid;
		private Long channelid;
		private Long channelprogramid;
		private Long eventtime;
		/**
		 * Integer fields, including isall, are reported as their decimal string when set.
		 */
		private Integer channeltype;
		private Integer mediapaytype;
		private Integer mediaplaytype;
		private Integer mode;
		private Integer productid;
		private Integer subtype;
		private Integer isall;
		//#BUILDER_FILED_END#
		private Map<String, String> extendedMap;
	}
}
