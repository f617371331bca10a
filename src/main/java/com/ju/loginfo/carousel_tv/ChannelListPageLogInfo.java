/*
 * Carries the fields of one channel list page event and turns them into a flat string map for
 * reporting. The fields are filled through a fluent Builder, either one setter at a time or in
 * bulk from a map. build() copies the builder's current values into a log object that exposes no
 * setters. The final overrides supply the event's fixed tagging values, and convert() merges them
 * with the inherited map and every non-null field. A field left unset stays null, and its key is
 * then absent from the output.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 频道列表页面事件日志
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ChannelListPageLogInfo extends AbsLogInfo {
	// All fields use boxed types so that null can mean "never set", and convert() relies on this
	// to skip keys.
	private String apiversion;  // API版本号
	private String customerid;  // 客户ID
	private Long eventtime;  // 事件时间
	private String license;  // 授权证书
	private Integer mode;  // 模式
	private String packagename;  // 包名
	private String playactionuuid;  // 播放UUID标识符
	private String plugininfoversion;  // 插件版本号
	private String sessionid;  // 会话ID
	private String srcappversioncode;  // 应用版本号
	private String srcappversionname;  // 应用版本名称
	private Long srcchannelid;  // 频道ID
	private Integer srccolumnid;  // 列ID
	private String srceventcode;  // 来源事件码
	private Long srcgroupid;  // 组ID
	private Integer srcrowid;  // 行ID
	private String srctabid;  // 选项卡ID
	private String subscriberid;  // 用户ID

	// Only reachable through Builder.build(). Each builder value is copied by reference, so the
	// extendedMap object is shared, not copied, and mutating it after build() is visible in this
	// instance.
	private ChannelListPageLogInfo(Builder builder) {
		this.apiversion = builder.apiversion;
		this.customerid = builder.customerid;
		this.eventtime = builder.eventtime;
		this.license = builder.license;
		this.mode = builder.mode;
		this.packagename = builder.packagename;
		this.playactionuuid = builder.playactionuuid;
		this.plugininfoversion = builder.plugininfoversion;
		this.sessionid = builder.sessionid;
		this.srcappversioncode = builder.srcappversioncode;
		this.srcappversionname = builder.srcappversionname;
		this.srcchannelid = builder.srcchannelid;
		this.srccolumnid = builder.srccolumnid;
		this.srceventcode = builder.srceventcode;
		this.srcgroupid = builder.srcgroupid;
		this.srcrowid = builder.srcrowid;
		this.srctabid = builder.srctabid;
		this.subscriberid = builder.subscriberid;
		// extendedMap and addition are not declared in this class, so they come from AbsLogInfo.
		// They are copied like the rest, but this class's convert() does not write them itself.
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	// Every setter returns this for chaining and overwrites any earlier value. build() may be
	// called more than once, and each call produces a new log from the builder's state at that
	// moment.
	public static class Builder implements IBuilder<ChannelListPageLogInfo> {
		private String apiversion;
		private String customerid;
		private Long eventtime;
		private String license;
		private Integer mode;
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
		private Map<String, String> extendedMap;
		private String addition;

		public Builder apiversion(String value) {
			this.apiversion = value;
			return this;
		}

		public Builder customerid(String value) {
			this.customerid = value;
			return this;
		}

		/**
		 * Takes a primitive that is autoboxed into the Long field, so this setter can never clear
		 * eventtime back to null.
		 */
		public Builder eventtime(long value) {
			this.eventtime = value;
			return this;
		}

		public Builder license(String value) {
			this.license = value;
			return this;
		}

		public Builder mode(int value) {
			this.mode = value;
			return this;
		}

		public Builder packagename(String value) {
			this.packagename = value;
			return this;
		}

		public Builder playactionuuid(String value) {
			this.playactionuuid = value;
			return this;
		}

		public Builder plugininfoversion(String value) {
			this.plugininfoversion = value;
			return this;
		}

		public Builder sessionid(String value) {
			this.sessionid = value;
			return this;
		}

		public Builder srcappversioncode(String value) {
			this.srcappversioncode = value;
			return this;
		}

		public Builder srcappversionname(String value) {
			this.srcappversionname = value;
			return this;
		}

		public Builder srcchannelid(long value) {
			this.srcchannelid = value;
			return this;
		}

		public Builder srccolumnid(int value) {
			this.srccolumnid = value;
			return this;
		}

		public Builder srceventcode(String value) {
			this.srceventcode = value;
			return this;
		}

		public Builder srcgroupid(long value) {
			this.srcgroupid = value;
			return this;
		}

		public Builder srcrowid(int value) {
			this.srcrowid = value;
			return this;
		}

		public Builder srctabid(String value) {
			this.srctabid = value;
			return this;
		}

		public Builder subscriberid(String value) {
			this.subscriberid = value;
			return this;
		}

		/**
		 * Stores the given reference as is, and null is accepted.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		public Builder addition(String value) {
			this.addition = value;
			return this;
		}

		/**
		 * Bulk-fills the builder from a Map, or from an IConverter whose convert() yields a Map.
		 * Null input, any other type, or a converter returning a non-Map leaves the builder
		 * unchanged and returns it. extendedMap is never read from the map.
		 */
		public Builder extraObjMethod(Object extraData) {
			if (extraData == null) {
				return this;
			}
			// A raw Map is used because the element types of the input are unknown, and values are
			// looked up by the field's own name as key.
			Map converted;
			if (extraData instanceof IConverter) {
				Object tempObj = ((IConverter) extraData).convert();
				converted = tempObj instanceof Map ? (Map) tempObj : null;
			} else {
				converted = extraData instanceof Map ? (Map) extraData : null;
			}
			if (converted == null) {
				return this;
			}
			{
				// apiversion
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "apiversion", this.apiversion);
				// Each extractor receives the current field value as its last argument, and only a
				// non-null result is written back. A null result therefore keeps whatever was set
				// before.
				if (value != null) {
					this.apiversion(value);
				}
			}
			{
				// customerid
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "customerid", this.customerid);
				if (value != null) {
					this.customerid(value);
				}
			}
			{
				// eventtime
				Long value = extractLongValueFromMap("ChannelListPageLogInfo", converted, "eventtime", this.eventtime);
				// The null check also guards unboxing: eventtime(long), mode(int) and the other
				// numeric setters take primitives, so passing a null Long or Integer would throw
				// NullPointerException.
				if (value != null) {
					this.eventtime(value);
				}
			}
			{
				// license
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "license", this.license);
				if (value != null) {
					this.license(value);
				}
			}
			{
				// mode
				Integer value = extractIntValueFromMap("ChannelListPageLogInfo", converted, "mode", this.mode);
				if (value != null) {
					this.mode(value);
				}
			}
			{
				// packagename
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "packagename", this.packagename);
				if (value != null) {
					this.packagename(value);
				}
			}
			{
				// playactionuuid
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "playactionuuid", this.playactionuuid);
				if (value != null) {
					this.playactionuuid(value);
				}
			}
			{
				// plugininfoversion
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "plugininfoversion", this.plugininfoversion);
				if (value != null) {
					this.plugininfoversion(value);
				}
			}
			{
				// sessionid
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "sessionid", this.sessionid);
				if (value != null) {
					this.sessionid(value);
				}
			}
			{
				// srcappversioncode
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "srcappversioncode", this.srcappversioncode);
				if (value != null) {
					this.srcappversioncode(value);
				}
			}
			{
				// srcappversionname
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "srcappversionname", this.srcappversionname);
				if (value != null) {
					this.srcappversionname(value);
				}
			}
			{
				// srcchannelid
				Long value = extractLongValueFromMap("ChannelListPageLogInfo", converted, "srcchannelid", this.srcchannelid);
				if (value != null) {
					this.srcchannelid(value);
				}
			}
			{
				// srccolumnid
				Integer value = extractIntValueFromMap("ChannelListPageLogInfo", converted, "srccolumnid", this.srccolumnid);
				if (value != null) {
					this.srccolumnid(value);
				}
			}
			{
				// srceventcode
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "srceventcode", this.srceventcode);
				if (value != null) {
					this.srceventcode(value);
				}
			}
			{
				// srcgroupid
				Long value = extractLongValueFromMap("ChannelListPageLogInfo", converted, "srcgroupid", this.srcgroupid);
				if (value != null) {
					this.srcgroupid(value);
				}
			}
			{
				// srcrowid
				Integer value = extractIntValueFromMap("ChannelListPageLogInfo", converted, "srcrowid", this.srcrowid);
				if (value != null) {
					this.srcrowid(value);
				}
			}
			{
				// srctabid
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "srctabid", this.srctabid);
				if (value != null) {
					this.srctabid(value);
				}
			}
			{
				// subscriberid
				String value = extractStringValueFromMap("ChannelListPageLogInfo", converted, "subscriberid", this.subscriberid);
				if (value != null) {
					this.subscriberid(value);
				}
			}
			{
				// addition
				String value = extractStringValueFromMap(this.getClass().getSimpleName(), converted, "addition", this.addition);
				if (value != null) {
					this.addition(value);
				}
			}
			return this;
		}

		/**
		 * No field is required. An empty builder yields a log whose convert() only adds
		 * eventtypeaction and iscontainspage to the inherited map.
		 */
		public ChannelListPageLogInfo build() {
			return new ChannelListPageLogInfo(this);
		}
	}

	// These tagging values are constants, and all the overrides are final, so a subclass cannot
	// change how this event is identified.
	@Override
	public final int getLogStamp() {
		return 9;
	}

	@Override
	public final String getVersion() {
		return "2.11";
	}

	// The fixed key string is not returned directly but passed through the LogReporter singleton,
	// and its getFinalAppKey decides the result.
	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("1120130979");
	}

	@Override
	public final String getAppDevVersion() {
		return "0.0.3";
	}

	@Override
	public final String getEventCode() {
		return "276001";
	}

	@Override
	public final int getEventTypeAction() {
		return 4;
	}

	// Returning true makes convert() write "1" under iscontainspage.
	@Override
	public final boolean withViewNodeInfo() {
		return true;
	}

	// Starts from the base class map and adds to it, so each put() here replaces any same-named
	// key the base map already held.
	@Override
	public final Map<String, String> convert() {
		Map<String, String> map = super.convert();
		// With getEventTypeAction() returning 4, this line writes the string "4" under
		// eventtypeaction.
		map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
		map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
		// Each field below is written only when non-null. Strings go in unchanged and numbers go
		// in via toString(): a srcchannelid of 1024L becomes "1024", and a mode of 0 becomes "0",
		// since zero is still written and only null is skipped.
		if (this.apiversion != null) {
			map.put("apiversion", this.apiversion);
		}
		if (this.customerid != null) {
			map.put("customerid", this.customerid);
		}
		if (this.eventtime != null) {
			map.put("eventtime", this.eventtime.toString());
		}
		if (this.license != null) {
			map.put("license", this.license);
		}
		if (this.mode != null) {
			map.put("mode", this.mode.toString());
		}
		if (this.packagename != null) {
			map.put("packagename", this.packagename);
		}
		if (this.playactionuuid != null) {
			map.put("playactionuuid", this.playactionuuid);
		}
		if (this.plugininfoversion != null) {
			map.put("plugininfoversion", this.plugininfoversion);
		}
		if (this.sessionid != null) {
			map.put("sessionid", this.sessionid);
		}
		if (this.srcappversioncode != null) {
			map.put("srcappversioncode", this.srcappversioncode);
		}
		if (this.srcappversionname != null) {
			map.put("srcappversionname", this.srcappversionname);
		}
		if (this.srcchannelid != null) {
			map.put("srcchannelid", this.srcchannelid.toString());
		}
		if (this.srccolumnid != null) {
			map.put("srccolumnid", this.srccolumnid.toString());
		}
		if (this.srceventcode != null) {
			map.put("srceventcode", this.srceventcode);
		}
		if (this.srcgroupid != null) {
			map.put("srcgroupid", this.srcgroupid.toString());
		}
		if (this.srcrowid != null) {
			map.put("srcrowid", this.srcrowid.toString());
		}
		if (this.srctabid != null) {
			map.put("srctabid", this.srctabid);
		}
		if (this.subscriberid != null) {
			map.put("subscriberid", this.subscriberid);
		}
		// Returns the same map object that super.convert() produced, now extended with this
		// event's keys.
		return map;
	}
}
