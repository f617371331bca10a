/*
 * Collects the fields of one playback event report, builds it through the nested Builder and
 * flattens it into a string map. A caller can set fields one at a time on the Builder. It can also
 * pass extraObjMethod a Map, or an IConverter whose convert result is a Map, and then call build,
 * which copies every builder field into a new instance through the private constructor. convert
 * starts from the parent's map, adds two common entries, then adds one entry for each field that
 * is not null, keyed by the field's own name. The final getters return fixed identifiers for this
 * event type, such as its event code and protocol version.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 记录免广告播放视频实际播放广告事件

 */
public class FreeAdButPlayAdLogInfo extends AbsLogInfo {

	/**
	 * 广告主ID
	 */
	private String advender ;
	/**
	 * 设备码（BOX盒子的串号或者mac）
	 */
	private String devicecode ;
	/**
	 * 应用上次关闭时的文案（用于分析文案使用情况，包括文案ID、版本号等）
	 */
	private String devicemessage ;
	/**
	 * 当前播放视频集ID
	 */
	private String episodeid ;
	/**
	 * 事件发生的时间
	 */
	private String eventtime ;
	/**
	 * 发生的异常原因
	 */
	private String exceptionmsg ;
	/**
	 * 发生异常时正在播放的场景（正片|广告）
	 */
	private String exceptionscene ;
	/**
	 * HProxy插件版本号
	 */
	private String hproxyversion ;
	/**
	 * 是否是本地片源，1为本地，0为在线
	 */
	private String islocal ;
	/**
	 * 聚合统计的插件版本号
	 */
	private String juuiversion ;
	/**
	 * 应用包名
	 */
	private String packagename ;
	/**
	 * 应用ID（应用标识或者前缀）
	 */
	private String pfappcode ;
	/**
	 * 当前播放器的类型
	 */
	private String playertype ;
	/**
	 * 本地片源和第三方视频校验序列ID
	 */
	private String playsequenceid ;
	/**
	 * 片源类型
	 */
	private String playtype ;
	/**
	 * 插件版本号
	 */
	private String plugininfoversion ;
	/**
	 * 产品名称（产品名称或者标识，用于同一个播放器插件区分不同产品）
	 */
	private String productname ;
	/**
	 * 在线video ID，用于标识播放的内容
	 */
	private String programid ;
	/**
	 * 爱奇艺当前插件版本号
	 */
	private String qiyiversion ;
	/**
	 * 第二方ID
	 */
	private String secondvender ;
	/**
	 * 腾讯当前插件版本号
	 */
	private String tencentversion ;
	/**
	 * 第三方视频ID
	 */
	private String thirdvideoid ;
	/**
	 * 使用的视频提供方ID
	 */
	private String venderid ;
	/**
	 * 视频提供方名称
	 */
	private String vendername ;
	/**
	 * 当前应用版本号
	 */
	private String versionname ;
	/**
	 * 优酷当前插件版本号
	 */
	private String youkuversion ;

	/**
	 * Private, so instances come only from Builder.build. Each field takes the builder's value as
	 * it stands at that call, and any field left unset stays null, which convert later leaves out
	 * of the map.
	 */
	private FreeAdButPlayAdLogInfo(Builder builder) {
		this.advender = builder.advender;
		this.devicecode = builder.devicecode;
		this.devicemessage = builder.devicemessage;
		this.episodeid = builder.episodeid;
		this.eventtime = builder.eventtime;
		this.exceptionmsg = builder.exceptionmsg;
		this.exceptionscene = builder.exceptionscene;
		this.hproxyversion = builder.hproxyversion;
		this.islocal = builder.islocal;
		this.juuiversion = builder.juuiversion;
		this.packagename = builder.packagename;
		this.pfappcode = builder.pfappcode;
		this.playertype = builder.playertype;
		this.playsequenceid = builder.playsequenceid;
		this.playtype = builder.playtype;
		this.plugininfoversion = builder.plugininfoversion;
		this.productname = builder.productname;
		this.programid = builder.programid;
		this.qiyiversion = builder.qiyiversion;
		this.secondvender = builder.secondvender;
		this.tencentversion = builder.tencentversion;
		this.thirdvideoid = builder.thirdvideoid;
		this.venderid = builder.venderid;
		this.vendername = builder.vendername;
		this.versionname = builder.versionname;
		this.youkuversion = builder.youkuversion;
		// 扩展字段由父类持有
		this.extendedMap = builder.extendedMap;
		// The extendedMap reference is assigned directly, not copied, so the built object and the
		// builder share one Map instance and later changes to that map show in both.
		this.addition = builder.addition;
	}


	/**
	 * Every setter returns this so calls can be chained, and a later call for the same field
	 * replaces the earlier value. build can be called more than once; each call yields a new
	 * object from the current values.
	 */
	public static class Builder implements IBuilder<FreeAdButPlayAdLogInfo> {

		private String advender ;// 广告主ID
		private String devicecode ;// 设备码（BOX盒子的串号或者mac）
		private String devicemessage ;// 应用上次关闭时的文案（用于分析文案使用情况，包括文案ID、版本号等）
		private String episodeid ;// 当前播放视频集ID
		private String eventtime ;// 事件发生的时间
		private String exceptionmsg ;// 发生的异常原因
		private String exceptionscene ;// 发生异常时正在播放的场景（正片|广告）
		private String hproxyversion ;// HProxy插件版本号
		private String islocal ;// 是否是本地片源，1为本地，0为在线
		private String juuiversion ;// 聚合统计的插件版本号
		private String packagename ;// 应用包名
		private String pfappcode ;// 应用ID（应用标识或者前缀）
		private String playertype ;// 当前播放器的类型
		private String playsequenceid ;// 本地片源和第三方视频校验序列ID
		private String playtype ;// 片源类型
		private String plugininfoversion ;// 插件版本号
		private String productname ;// 产品名称（产品名称或者标识，用于同一个播放器插件区分不同产品）
		private String programid ;// 在线video ID，用于标识播放的内容
		private String qiyiversion ;// 爱奇艺当前插件版本号
		private String secondvender ;// 第二方ID
		private String tencentversion ;// 腾讯当前插件版本号
		private String thirdvideoid ;// 第三方视频ID
		private String venderid ;// 使用的视频提供方ID
		private String vendername ;// 视频提供方名称
		private String versionname ;// 当前应用版本号
		private String youkuversion ;// 优酷当前插件版本号
		/**
		 * Only set through extendedMap(...); extraObjMethod reads values out of a map but never
		 * stores that map here.
		 */
		private Map<String, String> extendedMap;// 扩展字段，Map类型
		private String addition ;// 扩展字段，字符串类型

		/**
		 * All fields start null, so a builder built with no setters gives an object whose convert
		 * adds only the two common entries to the parent's map.
		 */
		public Builder() {}

		public Builder advender(String advender) {
			this.advender = advender;
			return this;
		}

		public Builder devicecode(String devicecode) {
			this.devicecode = devicecode;
			return this;
		}

		public Builder devicemessage(String devicemessage) {
			this.devicemessage = devicemessage;
			return this;
		}

		public Builder episodeid(String episodeid) {
			this.episodeid = episodeid;
			return this;
		}

		public Builder eventtime(String eventtime) {
			this.eventtime = eventtime;
			return this;
		}

		public Builder exceptionmsg(String exceptionmsg) {
			this.exceptionmsg = exceptionmsg;
			return this;
		}

		public Builder exceptionscene(String exceptionscene) {
			this.exceptionscene = exceptionscene;
			return this;
		}

		public Builder hproxyversion(String hproxyversion) {
			this.hproxyversion = hproxyversion;
			return this;
		}

		public Builder islocal(String islocal) {
			this.islocal = islocal;
			return this;
		}

		public Builder juuiversion(String juuiversion) {
			this.juuiversion = juuiversion;
			return this;
		}

		public Builder packagename(String packagename) {
			this.packagename = packagename;
			return this;
		}

		public Builder pfappcode(String pfappcode) {
			this.pfappcode = pfappcode;
			return this;
		}

		public Builder playertype(String playertype) {
			this.playertype = playertype;
			return this;
		}

		public Builder playsequenceid(String playsequenceid) {
			this.playsequenceid = playsequenceid;
			return this;
		}

		public Builder playtype(String playtype) {
			this.playtype = playtype;
			return this;
		}

		public Builder plugininfoversion(String plugininfoversion) {
			this.plugininfoversion = plugininfoversion;
			return this;
		}

		public Builder productname(String productname) {
			this.productname = productname;
			return this;
		}

		public Builder programid(String programid) {
			this.programid = programid;
			return this;
		}

		public Builder qiyiversion(String qiyiversion) {
			this.qiyiversion = qiyiversion;
			return this;
		}

		public Builder secondvender(String secondvender) {
			this.secondvender = secondvender;
			return this;
		}

		public Builder tencentversion(String tencentversion) {
			this.tencentversion = tencentversion;
			return this;
		}

		public Builder thirdvideoid(String thirdvideoid) {
			this.thirdvideoid = thirdvideoid;
			return this;
		}

		public Builder venderid(String venderid) {
			this.venderid = venderid;
			return this;
		}

		public Builder vendername(String vendername) {
			this.vendername = vendername;
			return this;
		}

		public Builder versionname(String versionname) {
			this.versionname = versionname;
			return this;
		}

		public Builder youkuversion(String youkuversion) {
			this.youkuversion = youkuversion;
			return this;
		}

		/**
		 * Keeps the caller's map by reference; passing null clears a map set earlier.
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		/**
		 * addition can also be set by extraObjMethod under the key "addition"; whichever call runs
		 * last decides the value.
		 */
		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		 * Merges values from an outside object into this builder. Only two inputs are accepted: an
		 * IConverter whose convert() returns a Map, or a Map itself. Any other object, and null,
		 * leaves the builder unchanged and returns it.
		 */
		public Builder extraObjMethod(Object obj) {

			// A null input is not an error; the builder comes back as it was, so callers can pass
			// optional data straight in.
			if (null == obj) {
				return this;
			}

			Map<String, String> map = null;
			if (obj instanceof IConverter) {
				IConverter converter = (IConverter) obj;
				final Object oj = converter.convert();
				// A converter whose result is not a Map leaves map null, and the check below then
				// returns early without touching any field.
				if (oj instanceof Map) {
					map = (Map<String, String>) oj;
				}
			}
			else if (obj instanceof Map) {
				map = (Map<String, String>) obj;
			}

			// Reached with null when obj was neither kind or the converter gave no Map; nothing is
			// merged in that case.
			if (null == map) {
				return this;
			}

			// Holds each looked-up value in turn and is reused for every key below.
			String vstringCache = null;

			// Each key is the field's own name, the same key convert writes for that field, so the
			// names line up in both directions. The current field value goes in as the last
			// argument, and the field is replaced only when the lookup gives a non-null string. A
			// null result keeps whatever the field held before the call. For example, an advender
			// of "a1" set earlier survives a lookup that returns null.
			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "advender", advender);
			if (null != vstringCache) {
				this.advender(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "devicecode", devicecode);
			if (null != vstringCache) {
				this.devicecode(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "devicemessage", devicemessage);
			if (null != vstringCache) {
				this.devicemessage(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "episodeid", episodeid);
			if (null != vstringCache) {
				this.episodeid(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "eventtime", eventtime);
			if (null != vstringCache) {
				this.eventtime(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "exceptionmsg", exceptionmsg);
			if (null != vstringCache) {
				this.exceptionmsg(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "exceptionscene", exceptionscene);
			if (null != vstringCache) {
				this.exceptionscene(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "hproxyversion", hproxyversion);
			if (null != vstringCache) {
				this.hproxyversion(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "islocal", islocal);
			if (null != vstringCache) {
				this.islocal(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "juuiversion", juuiversion);
			if (null != vstringCache) {
				this.juuiversion(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "packagename", packagename);
			if (null != vstringCache) {
				this.packagename(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "pfappcode", pfappcode);
			if (null != vstringCache) {
				this.pfappcode(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "playertype", playertype);
			if (null != vstringCache) {
				this.playertype(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "playsequenceid", playsequenceid);
			if (null != vstringCache) {
				this.playsequenceid(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "playtype", playtype);
			if (null != vstringCache) {
				this.playtype(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "plugininfoversion", plugininfoversion);
			if (null != vstringCache) {
				this.plugininfoversion(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "productname", productname);
			if (null != vstringCache) {
				this.productname(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "programid", programid);
			if (null != vstringCache) {
				this.programid(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "qiyiversion", qiyiversion);
			if (null != vstringCache) {
				this.qiyiversion(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "secondvender", secondvender);
			if (null != vstringCache) {
				this.secondvender(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "tencentversion", tencentversion);
			if (null != vstringCache) {
				this.tencentversion(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "thirdvideoid", thirdvideoid);
			if (null != vstringCache) {
				this.thirdvideoid(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "venderid", venderid);
			if (null != vstringCache) {
				this.venderid(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "vendername", vendername);
			if (null != vstringCache) {
				this.vendername(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "versionname", versionname);
			if (null != vstringCache) {
				this.versionname(vstringCache);
			}

			vstringCache = extractStringValueFromMap("FreeAdButPlayAdLogInfo", map, "youkuversion", youkuversion);
			if (null != vstringCache) {
				this.youkuversion(vstringCache);
			}

			// addition is read last under the key "addition"; unlike the entries above, its first
			// argument comes from getClass().getSimpleName() instead of a literal. extendedMap and
			// the two common keys that convert writes are not read back here.
			vstringCache = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
			if (null != vstringCache) {
				this.addition(vstringCache);
			}

			// Returns the same builder so more setters or build can follow.
			return this;
		}

		/**
		 * The builder is not reset after building, so its values carry over into any later build
		 * call.
		 */
		@Override
		public FreeAdButPlayAdLogInfo build() {
			return new FreeAdButPlayAdLogInfo(this);
		}

	}

	/**
	 * Builds the report map. super.convert() runs first, and this class's entries are put on top,
	 * so Map.put replaces any same-named key the parent already wrote. eventtypeaction gets the 6
	 * from getEventTypeAction as a string, and iscontainspage is "0" because withViewNodeInfo
	 * returns false.
	 */
	@Override
	public final Map<String, String> convert() {

		Map<String, String> params = super.convert();
		// 事件类型的枚举值 [公共字段]
		params.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// 是否携带节点信息 [公共字段]
		params.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		// 广告主ID
		if (null != advender) {
			// Each field is written only when it is non-null, so an unset field is absent from the
			// map rather than present with an empty value. An empty string set by a caller is
			// still written.
			params.put("advender", advender);
		}

		// 设备码（BOX盒子的串号或者mac）
		if (null != devicecode) {
			params.put("devicecode", devicecode);
		}

		// 应用上次关闭时的文案（用于分析文案使用情况，包括文案ID、版本号等）
		if (null != devicemessage) {
			params.put("devicemessage", devicemessage);
		}

		// 当前播放视频集ID
		if (null != episodeid) {
			params.put("episodeid", episodeid);
		}

		// 事件发生的时间
		if (null != eventtime) {
			params.put("eventtime", eventtime);
		}

		// 发生的异常原因
		if (null != exceptionmsg) {
			params.put("exceptionmsg", exceptionmsg);
		}

		// 发生异常时正在播放的场景（正片|广告）
		if (null != exceptionscene) {
			params.put("exceptionscene", exceptionscene);
		}

		// HProxy插件版本号
		if (null != hproxyversion) {
			params.put("hproxyversion", hproxyversion);
		}

		// 是否是本地片源，1为本地，0为在线
		if (null != islocal) {
			params.put("islocal", islocal);
		}

		// 聚合统计的插件版本号
		if (null != juuiversion) {
			params.put("juuiversion", juuiversion);
		}

		// 应用包名
		if (null != packagename) {
			params.put("packagename", packagename);
		}

		// 应用ID（应用标识或者前缀）
		if (null != pfappcode) {
			params.put("pfappcode", pfappcode);
		}

		// 当前播放器的类型
		if (null != playertype) {
			params.put("playertype", playertype);
		}

		// 本地片源和第三方视频校验序列ID
		if (null != playsequenceid) {
			params.put("playsequenceid", playsequenceid);
		}

		// 片源类型
		if (null != playtype) {
			params.put("playtype", playtype);
		}

		// 插件版本号
		if (null != plugininfoversion) {
			params.put("plugininfoversion", plugininfoversion);
		}

		// 产品名称（产品名称或者标识，用于同一个播放器插件区分不同产品）
		if (null != productname) {
			params.put("productname", productname);
		}

		// 在线video ID，用于标识播放的内容
		if (null != programid) {
			params.put("programid", programid);
		}

		// 爱奇艺当前插件版本号
		if (null != qiyiversion) {
			params.put("qiyiversion", qiyiversion);
		}

		// 第二方ID
		if (null != secondvender) {
			params.put("secondvender", secondvender);
		}

		// 腾讯当前插件版本号
		if (null != tencentversion) {
			params.put("tencentversion", tencentversion);
		}

		// 第三方视频ID
		if (null != thirdvideoid) {
			params.put("thirdvideoid", thirdvideoid);
		}

		// 使用的视频提供方ID
		if (null != venderid) {
			params.put("venderid", venderid);
		}

		// 视频提供方名称
		if (null != vendername) {
			params.put("vendername", vendername);
		}

		// 当前应用版本号
		if (null != versionname) {
			params.put("versionname", versionname);
		}

		// 优酷当前插件版本号
		if (null != youkuversion) {
			params.put("youkuversion", youkuversion);
		}

		// This is the map the parent produced, now with this class's entries added.
		return params;
	}

	/**
	 * 获取应用的AppKey
	 */
	@Override
	public final String getAppKey() {
		// The fixed number is passed to LogReporter's singleton, and whatever getFinalAppKey
		// returns is used as the key unchanged.
		return LogReporter.getInstance().getFinalAppKey("1175952793");
	}

	/**
	 * 获取应用内部开发版本号
	 */
	@Override
	public final String getAppDevVersion() {
		// Like every getter below, this is final and returns a constant, so a subclass cannot
		// change what reports of this type carry.
		return "0.0.3";
	}

	/**
	 * 统计事件码
	 */
	@Override
	public final String getEventCode() {
		// Returned as a string with its leading zero kept; as a number that zero would be lost.
		return "030007";
	}

	/**
	 * 事件类型的枚举值
	 */
	@Override
	public final int getEventTypeAction() {
		// Also read by convert, which writes this 6 under the key eventtypeaction.
		return 6;
	}

	/**
	 * 获取日志打戳标志
	 */
	@Override
	public final int getLogStamp() {
		// A fixed value returned on every call; nothing in this class changes it per event.
		return 90;
	}

	/**
	 * 获取协议版本号
	 */
	@Override
	public final String getVersion() {
		// Kept as the string "1.9", so any comparison made on it is between strings, not numbers.
		return "1.9";
	}

	/**
	 * 是否携带节点信息
	 */
	@Override
	public final boolean withViewNodeInfo() {
		// Because this is false, convert writes iscontainspage as "0" for every object of this
		// class.
		return false;
	}

}
