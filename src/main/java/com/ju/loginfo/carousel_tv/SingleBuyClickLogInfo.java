/*
 * Turns one single-purchase click into a log record that also carries the view it came from.
 * Callers fill a Builder through its typed setters, through extraObjMethod with a Map or an
 * IConverter, or both, and then call build, which copies each builder field into a new record.
 * When the record is converted, the base class map comes first. Two fixed flags are added next,
 * then each field that was set is added under its lowercase key. Fixed final getters supply the
 * event code, app key, versions and stamp that go with the map.
 */
package com.ju.loginfo.carousel_tv;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.Map;

/**
 * 订单页单次购买点击
 */

public class SingleBuyClickLogInfo extends AbsLogInfo implements IViewNode {
	/**
	 * 接口版本号 非必填
	 */
	private String apiversion;
	/**
	 * 点播频道详情或回看频道详情的频道ID 非必填
	 */
	private Long channelid;
	/**
	 * 频道类型（0:点播频道；1:回看频道） 非必填(0:点播频道；1:回看频道；2:直播频道)
	 */
	private Integer channeltype;
	/**
	 * 大区编号 或 集团编号 第三方APP不填 非必填
	 */
	private String customerid;
	/**
	 * 事件发生时间-格式:yyyyMMddHHmmssSSS 非必填
	 */
	private Long eventtime;
	/**
	 * 集团客户ａｐｐ使用的ＳＤＫ序列号 非必填
	 */
	private String license;
	/**
	 * 0-普清；1-高清；2-3D；3-4K；4-杜比；5－120帧 非必填
	 */
	private Integer mode;
	/**
	 * 区分来源于集团ＡＰＰ或是第三方ＡＰＰ 非必填
	 */
	private String packagename;
	/**
	 * 码流播放行为ＩＤ值，业务ＪＳＯＮ中的ＩＤ，与业务相互加密后传给播放平台，播放平台直传 非必填
	 */
	private String playactionuuid;
	/**
	 * 插件信息版本 非必填
	 */
	private String plugininfoversion;
	/**
	 * 产品ＩＤ
	 */
	private Integer productid;
	/**
	 * ＣＤＮ内容提供商 非必填
	 */
	private String provider;
	/**
	 * 会话标识，第三方回源会话标识，日志体系传递 必填
	 */
	private String sessionid;
	/**
	 * 大Ａｐｐ的版本号，智能大屏 ＧｏｏｇｌｅＴＶ 时采用播放窗ＳＤＫ的版本号
	 */
	private String srcappversioncode;
	/**
	 * 大Ａｐｐ的版本名称
	 */
	private String srcappversionname;
	/**
	 * 上一级页面频道ＩＤ（点播频道ＩＤ或直播频道ＩＤ）
	 */
	private Long srcchannelid;
	/**
	 * 上一级页面产品专辑栏目ＩＤ或推荐位ＩＤ
	 */
	private Integer srccolumnid;
	/**
	 * 上一级事件编码
	 */
	private String srceventcode;
	/**
	 * 上一级页面产品组ＩＤ
	 */
	private Long srcgroupid;
	/**
	 * 上一级列表位置ＩＤ
	 */
	private Integer srcrowid;
	/**
	 * 上一级页面ＴａｂＩＤ（Ｔａｂ视图的布局名ｉｄ）
	 */
	private String srctabid;
	/**
	 * 订户ID：与集团用户中心具有唯一映射关系
	 */
	private String subscriberid;
	/**
	 * 订户代码：在集团内具有唯一性
	 */
	private Integer subtype;
	/**
	 * 集团内代码，用来区分用户的OTT混合等模式 非必填
	 */
	private String vendorid;

	/**
	 * 页面所包含的组件
	 */
	private final String elementId;
	/**
	 * elementView, elementId and extendViewMap are set together by Builder.elementView and
	 * returned unchanged by the IViewNode getters; each stays null if that setter was never
	 * called.
	 */
	private final View elementView;
	private final Map<String, String> extendViewMap;

	/**
	 * Private, so instances come only from Builder.build; fields are copied by reference, so a map
	 * handed to the builder is the same object this record later holds.
	 */
	private SingleBuyClickLogInfo(Builder builder) {
		super();
		this.apiversion = builder.apiversion;
		this.channelid = builder.channelid;
		this.channeltype = builder.channeltype;
		this.customerid = builder.customerid;
		this.eventtime = builder.eventtime;
		this.license = builder.license;
		this.mode = builder.mode;
		this.packagename = builder.packagename;
		this.playactionuuid = builder.playactionuuid;
		this.plugininfoversion = builder.plugininfoversion;
		this.productid = builder.productid;
		this.provider = builder.provider;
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
		this.subtype = builder.subtype;
		this.vendorid = builder.vendorid;

		this.elementId = builder.elementId;
		this.elementView = builder.elementView;
		this.extendViewMap = builder.extendViewMap;

		// extendedMap and addition are not declared in this class, so they belong to AbsLogInfo;
		// the builder is the only place this class fills them.
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	@Override
	public final Map<String, String> convert() {
		// Entries are added to the map the base class returns; since Map.put replaces existing
		// entries, any base key with the same name as one below ends up holding this class's
		// value.
		Map<String, String> map = super.convert();
		// Records the fixed event type action, 2 from getEventTypeAction, in the string form
		// LogStringUtils gives it.
		map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo always returns true here, so this entry is always "1".
		map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		// Each field is added only when non-null, so unset fields are left out of the map. Numeric
		// setters take primitives that are boxed, so once called they make the field non-null;
		// String setters can still store null explicitly.
		if (apiversion != null) {
			map.put("apiversion", apiversion);
		}
		// Numbers are written with toString, so channelid(12345L) produces the entry "channelid"
		// -> "12345", and eventtime is written as its raw long digits.
		if (channelid != null) {
			map.put("channelid", channelid.toString());
		}
		if (channeltype != null) {
			map.put("channeltype", channeltype.toString());
		}
		if (customerid != null) {
			map.put("customerid", customerid);
		}
		if (eventtime != null) {
			map.put("eventtime", eventtime.toString());
		}
		if (license != null) {
			map.put("license", license);
		}
		if (mode != null) {
			map.put("mode", mode.toString());
		}
		if (packagename != null) {
			map.put("packagename", packagename);
		}
		if (playactionuuid != null) {
			map.put("playactionuuid", playactionuuid);
		}
		if (plugininfoversion != null) {
			map.put("plugininfoversion", plugininfoversion);
		}
		if (productid != null) {
			map.put("productid", productid.toString());
		}
		if (provider != null) {
			map.put("provider", provider);
		}
		if (sessionid != null) {
			map.put("sessionid", sessionid);
		}
		if (srcappversioncode != null) {
			map.put("srcappversioncode", srcappversioncode);
		}
		if (srcappversionname != null) {
			map.put("srcappversionname", srcappversionname);
		}
		if (srcchannelid != null) {
			map.put("srcchannelid", srcchannelid.toString());
		}
		if (srccolumnid != null) {
			map.put("srccolumnid", srccolumnid.toString());
		}
		if (srceventcode != null) {
			map.put("srceventcode", srceventcode);
		}
		if (srcgroupid != null) {
			map.put("srcgroupid", srcgroupid.toString());
		}
		if (srcrowid != null) {
			map.put("srcrowid", srcrowid.toString());
		}
		if (srctabid != null) {
			map.put("srctabid", srctabid);
		}
		if (subscriberid != null) {
			map.put("subscriberid", subscriberid);
		}
		if (subtype != null) {
			map.put("subtype", subtype.toString());
		}
		if (vendorid != null) {
			map.put("vendorid", vendorid);
		}
		// The returned map is the same object super.convert() gave, now holding both the base
		// entries and this event's entries.
		return map;
	}

	@Override
	public View getView() {
		// Whatever Builder.elementView stored, possibly null.
		return elementView;
	}

	@Override
	public String getViewId() {
		return elementId;
	}

	@Override
	public Map<String, String> getExtendViewMap() {
		return extendViewMap;
	}

	@Override
	public final String getAppKey() {
		// The constant is handed to the LogReporter singleton, whose getFinalAppKey decides the
		// key that is returned.
		return LogReporter.getInstance().getFinalAppKey("1120130979");
	}

	@Override
	public final String getAppDevVersion() {
		// This getter and the ones after it are final and return literals, so every instance
		// reports the same dev version, event code, event type action, log stamp and version.
		return "0.0.3";
	}

	@Override
	public final String getEventCode() {
		return "277001";
	}

	@Override
	public final int getEventTypeAction() {
		// convert also reads this value for the eventtypeaction entry, so changing it changes both
		// places.
		return 2;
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
		// Drives the iscontainspage flag in convert; with true, every record reports that it
		// carries view node info.
		return true;
	}

	/**
	 * SingleBuyClickLogInfo 的构建器
	 */
	public static class Builder implements IBuilder<SingleBuyClickLogInfo> {
		/**
		 * 接口版本号 非必填
		 */
		private String apiversion;
		/**
		 * 点播频道详情或回看频道详情的频道ID 非必填
		 */
		private Long channelid;
		/**
		 * 频道类型（0:点播频道；1:回看频道） 非必填(0:点播频道；1:回看频道；2:直播频道)
		 */
		private Integer channeltype;
		/**
		 * 大区编号 或 集团编号 第三方APP不填 非必填
		 */
		private String customerid;
		/**
		 * 事件发生时间-格式:yyyyMMddHHmmssSSS 非必填
		 */
		private Long eventtime;
		/**
		 * 集团客户ａｐｐ使用的ＳＤＫ序列号 非必填
		 */
		private String license;
		/**
		 * 0-普清；1-高清；2-3D；3-4K；4-杜比；5－120帧 非必填
		 */
		private Integer mode;
		/**
		 * 区分来源于集团ＡＰＰ或是第三方ＡＰＰ 非必填
		 */
		private String packagename;
		/**
		 * 码流播放行为ＩＤ值，业务ＪＳＯＮ中的ＩＤ，与业务相互加密后传给播放平台，播放平台直传 非必填
		 */
		private String playactionuuid;
		/**
		 * 插件信息版本 非必填
		 */
		private String plugininfoversion;
		/**
		 * 产品ＩＤ
		 */
		private Integer productid;
		/**
		 * ＣＤＮ内容提供商 非必填
		 */
		private String provider;
		/**
		 * 会话标识，第三方回源会话标识，日志体系传递 必填
		 */
		private String sessionid;
		/**
		 * 大Ａｐｐ的版本号，智能大屏 ＧｏｏｇｌｅＴＶ 时采用播放窗ＳＤＫ的版本号
		 */
		private String srcappversioncode;
		/**
		 * 大Ａｐｐ的版本名称
		 */
		private String srcappversionname;
		/**
		 * 上一级页面频道ＩＤ（点播频道ＩＤ或直播频道ＩＤ）
		 */
		private Long srcchannelid;
		/**
		 * 上一级页面产品专辑栏目ＩＤ或推荐位ＩＤ
		 */
		private Integer srccolumnid;
		/**
		 * 上一级事件编码
		 */
		private String srceventcode;
		/**
		 * 上一级页面产品组ＩＤ
		 */
		private Long srcgroupid;
		/**
		 * 上一级列表位置ＩＤ
		 */
		private Integer srcrowid;
		/**
		 * 上一级页面ＴａｂＩＤ（Ｔａｂ视图的布局名ｉｄ）
		 */
		private String srctabid;
		/**
		 * 订户ID：与集团用户中心具有唯一映射关系
		 */
		private String subscriberid;
		/**
		 * 订户代码：在集团内具有唯一性
		 */
		private Integer subtype;
		/**
		 * 集团内代码，用来区分用户的OTT混合等模式 非必填
		 */
		private String vendorid;
		/**
		 * 扩展字段map
		 */
		private Map<String, String> extendedMap;
		/**
		 * 扩展一级字段
		 */
		private String addition;

		/**
		 * 页面所包含的组件
		 */
		private View elementView;
		/**
		 * Set only through elementView(View, String, Map), which overwrites all three at once, so
		 * a second call replaces the earlier view, id and map together.
		 */
		private String elementId;
		private Map<String, String> extendViewMap;

		/**
		 * Every field starts null and no setter is required before build.
		 */
		public Builder() {
		}

		/**
		 * 接口版本号 非必填
		 */
		public Builder apiversion(String apiversion) {
			this.apiversion = apiversion;
			return this;
		}

		/**
		 * 点播频道详情或回看频道详情的频道ID 非必填
		 */
		public Builder channelid(long channelid) {
			// The long argument is boxed into the Long field, so after this call channelid is
			// non-null and convert will emit it.
			this.channelid = channelid;
			return this;
		}

		/**
		 * 频道类型（0:点播频道；1:回看频道） 非必填(0:点播频道；1:回看频道；2:直播频道)
		 */
		public Builder channeltype(int channeltype) {
			this.channeltype = channeltype;
			return this;
		}

		/**
		 * 大区编号 或 集团编号 第三方APP不填 非必填
		 */
		public Builder customerid(String customerid) {
			// Passing null here clears an earlier value, since the field is simply overwritten.
			this.customerid = customerid;
			return this;
		}

		/**
		 * 事件发生时间-格式:yyyyMMddHHmmssSSS 非必填
		 */
		public Builder eventtime(long eventtime) {
			this.eventtime = eventtime;
			return this;
		}

		/**
		 * 集团客户ａｐｐ使用的ＳＤＫ序列号 非必填
		 */
		public Builder license(String license) {
			this.license = license;
			return this;
		}

		/**
		 * 0-普清；1-高清；2-3D；3-4K；4-杜比；5－120帧 非必填
		 */
		public Builder mode(int mode) {
			this.mode = mode;
			return this;
		}

		/**
		 * 区分来源于集团ＡＰＰ或是第三方ＡＰＰ 非必填
		 */
		public Builder packagename(String packagename) {
			this.packagename = packagename;
			return this;
		}

		/**
		 * 码流播放行为ＩＤ值，业务ＪＳＯＮ中的ＩＤ，与业务相互加密后传给播放平台，播放平台直传
		 * 非必填
		 */
		public Builder playactionuuid(String playactionuuid) {
			this.playactionuuid = playactionuuid;
			return this;
		}

		/**
		 * 插件信息版本 非必填
		 */
		public Builder plugininfoversion(String plugininfoversion) {
			this.plugininfoversion = plugininfoversion;
			return this;
		}

		/**
		 * 产品ＩＤ
		 */
		public Builder productid(int productid) {
			this.productid = productid;
			return this;
		}

		/**
		 * ＣＤＮ内容提供商 非必填
		 */
		public Builder provider(String provider) {
			this.provider = provider;
			return this;
		}

		/**
		 * 会话标识，第三方回源会话标识，日志体系传递 必填
		 */
		public Builder sessionid(String sessionid) {
			this.sessionid = sessionid;
			return this;
		}

		/**
		 * 大Ａｐｐ的版本号，智能大屏 ＧｏｏｇｌｅＴＶ 时采用播放窗ＳＤＫ的版本号
		 */
		public Builder srcappversioncode(String srcappversioncode) {
			this.srcappversioncode = srcappversioncode;
			return this;
		}

		/**
		 * 大Ａｐｐ的版本名称
		 */
		public Builder srcappversionname(String srcappversionname) {
			this.srcappversionname = srcappversionname;
			return this;
		}

		/**
		 * 上一级页面频道ＩＤ（点播频道ＩＤ或直播频道ＩＤ）
		 */
		public Builder srcchannelid(long srcchannelid) {
			this.srcchannelid = srcchannelid;
			return this;
		}

		/**
		 * 上一级页面产品专辑栏目ＩＤ或推荐位ＩＤ
		 */
		public Builder srccolumnid(int srccolumnid) {
			this.srccolumnid = srccolumnid;
			return this;
		}

		/**
		 * 上一级事件编码
		 */
		public Builder srceventcode(String srceventcode) {
			this.srceventcode = srceventcode;
			return this;
		}

		/**
		 * 上一级页面产品组ＩＤ
		 */
		public Builder srcgroupid(long srcgroupid) {
			this.srcgroupid = srcgroupid;
			return this;
		}

		/**
		 * 上一级列表位置ＩＤ
		 */
		public Builder srcrowid(int srcrowid) {
			this.srcrowid = srcrowid;
			return this;
		}

		/**
		 * 上一级页面ＴａｂＩＤ（Ｔａｂ视图的布局名ｉｄ）
		 */
		public Builder srctabid(String srctabid) {
			this.srctabid = srctabid;
			return this;
		}

		/**
		 * 订户ID：与集团用户中心具有唯一映射关系
		 */
		public Builder subscriberid(String subscriberid) {
			this.subscriberid = subscriberid;
			return this;
		}

		/**
		 * 订户代码：在集团内具有唯一性
		 */
		public Builder subtype(int subtype) {
			this.subtype = subtype;
			return this;
		}

		/**
		 * 集团内代码，用来区分用户的OTT混合等模式 非必填
		 */
		public Builder vendorid(String vendorid) {
			this.vendorid = vendorid;
			return this;
		}

		/**
		 * 扩展字段map
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {
			// The map reference is stored as-is and later handed to the record, so changes the
			// caller makes to it afterwards are visible to the record.
			this.extendedMap = extendedMap;
			return this;
		}

		/**
		 * 扩展一级字段
		 */
		public Builder addition(String addition) {
			// extraObjMethod can also fill this field; between the two, the later call wins when
			// it supplies a non-null value.
			this.addition = addition;
			return this;
		}

		/**
		 * 页面引入的组件对象, 可能包含log信息
		 */
		public Builder elementView(final View elementView, final String elementId, final Map<String, String> extendViewMap) {
			// All three values are replaced together, and any of them may be null.
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}

		/**
		 * 通过实现IConverter接口, 或者Map, 拓展更多参数
		 */
		public Builder extraObjMethod(Object obj) {
			// A null source leaves the builder unchanged.
			if (obj == null) {
				return this;
			}
			// Only two sources are read: an IConverter whose convert() result is a Map, or a Map
			// itself; anything else leaves map null and the builder unchanged.
			Map map = null;
			if (obj instanceof IConverter) {
				Object tmp = ((IConverter) obj).convert();
				// If convert() returns null or a non-Map, the object is ignored.
				map = (tmp instanceof Map) ? (Map) tmp : null;
			} else if (obj instanceof Map) {
				map = (Map) obj;
			}
			if (map == null) {
				return this;
			}
			// The outer class name is passed to each extract helper together with the key and the
			// builder's current value for that field.
			final String className = SingleBuyClickLogInfo.class.getSimpleName();
			// APIVersion
			String apiversion = extractStringValueFromMap(className, map, "apiversion", this.apiversion);
			// Only a non-null result is applied, so a key for which the helper returns null keeps
			// whatever the builder already had; fields are handled one by one in this fixed order.
			if (apiversion != null) {
				this.apiversion(apiversion);
			}
			// 点播频道ID
			Long channelid = extractLongValueFromMap(className, map, "channelid", this.channelid);
			// The null check keeps the unboxing into channelid(long) from throwing
			// NullPointerException; the same holds for every numeric field below.
			if (channelid != null) {
				this.channelid(channelid);
			}
			// 频道类型
			Integer channeltype = extractIntValueFromMap(className, map, "channeltype", this.channeltype);
			if (channeltype != null) {
				this.channeltype(channeltype);
			}
			// 集团编号
			String customerid = extractStringValueFromMap(className, map, "customerid", this.customerid);
			if (customerid != null) {
				this.customerid(customerid);
			}
			// 事件发生时间
			Long eventtime = extractLongValueFromMap(className, map, "eventtime", this.eventtime);
			if (eventtime != null) {
				this.eventtime(eventtime);
			}
			// 集团客户app使用的sdk序列号
			String license = extractStringValueFromMap(className, map, "license", this.license);
			if (license != null) {
				this.license(license);
			}
			// 播放流视频格式
			Integer mode = extractIntValueFromMap(className, map, "mode", this.mode);
			if (mode != null) {
				this.mode(mode);
			}
			// 来源包名
			String packagename = extractStringValueFromMap(className, map, "packagename", this.packagename);
			if (packagename != null) {
				this.packagename(packagename);
			}
			// 播放行为ID
			String playactionuuid = extractStringValueFromMap(className, map, "playactionuuid", this.playactionuuid);
			if (playactionuuid != null) {
				this.playactionuuid(playactionuuid);
			}
			// 插件信息版本
			String plugininfoversion = extractStringValueFromMap(className, map, "plugininfoversion",
			        this.plugininfoversion);
			if (plugininfoversion != null) {
				this.plugininfoversion(plugininfoversion);
			}
			// 产品ID
			Integer productid = extractIntValueFromMap(className, map, "productid", this.productid);
			// productid(int) takes a primitive, so a missing value must stay filtered out here
			// rather than reach the setter.
			if (productid != null) {
				this.productid(productid);
			}
			// 内容提供商
			String provider = extractStringValueFromMap(className, map, "provider", this.provider);
			if (provider != null) {
				this.provider(provider);
			}
			// 会话标识
			String sessionid = extractStringValueFromMap(className, map, "sessionid", this.sessionid);
			if (sessionid != null) {
				this.sessionid(sessionid);
			}
			// 上一层级APP版本号
			String srcappversioncode = extractStringValueFromMap(className, map, "srcappversioncode",
			        this.srcappversioncode);
			if (srcappversioncode != null) {
				this.srcappversioncode(srcappversioncode);
			}
			// 上一层级APP名称
			String srcappversionname = extractStringValueFromMap(className, map, "srcappversionname",
			        this.srcappversionname);
			if (srcappversionname != null) {
				this.srcappversionname(srcappversionname);
			}
			// 上一层级频道ID
			Long srcchannelid = extractLongValueFromMap(className, map, "srcchannelid", this.srcchannelid);
			if (srcchannelid != null) {
				this.srcchannelid(srcchannelid);
			}
			// 上一层级推荐位ID
			Integer srccolumnid = extractIntValueFromMap(className, map, "srccolumnid", this.srccolumnid);
			if (srccolumnid != null) {
				this.srccolumnid(srccolumnid);
			}
			// 来源事件编码
			String srceventcode = extractStringValueFromMap(className, map, "srceventcode", this.srceventcode);
			if (srceventcode != null) {
				this.srceventcode(srceventcode);
			}
			// 来源产品组ID
			Long srcgroupid = extractLongValueFromMap(className, map, "srcgroupid", this.srcgroupid);
			if (srcgroupid != null) {
				// srcgroupid follows the same Long pattern as channelid and srcchannelid.
				this.srcgroupid(srcgroupid);
			}
			// 上一层级点播所在列表的位置
			Integer srcrowid = extractIntValueFromMap(className, map, "srcrowid", this.srcrowid);
			if (srcrowid != null) {
				this.srcrowid(srcrowid);
			}
			// 上一层级页面标签
			String srctabid = extractStringValueFromMap(className, map, "srctabid", this.srctabid);
			if (srctabid != null) {
				this.srctabid(srctabid);
			}
			// 订户ID
			String subscriberid = extractStringValueFromMap(className, map, "subscriberid", this.subscriberid);
			if (subscriberid != null) {
				this.subscriberid(subscriberid);
			}
			// 订户代码
			Integer subtype = extractIntValueFromMap(className, map, "subtype", this.subtype);
			if (subtype != null) {
				this.subtype(subtype);
			}
			// 集团内代码
			String vendorid = extractStringValueFromMap(className, map, "vendorid", this.vendorid);
			if (vendorid != null) {
				this.vendorid(vendorid);
			}
			// 一级字段
			String addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
			// The name passed for addition comes from the builder's own class rather than from
			// className.
			if (addition != null) {
				this.addition(addition);
			}

			// Returns the same builder for chaining. Typed setters called afterwards overwrite
			// what the source supplied; values set before are kept unless the source yields a
			// non-null value for that key.
			return this;
		}

		@Override
		public SingleBuyClickLogInfo build() {
			// Each call makes a new record from the current builder state; the builder can be
			// reused, and every record built from it shares the map and view references it holds.
			return new SingleBuyClickLogInfo(this);
		}

	}
}
