/*
 * Builds one event record for the report library and turns it into a flat string map of named
 * fields. Values are collected in the nested Builder, either one setter per field or in bulk
 * through extraObjMethod from a Map or from an IConverter's output. build() copies them into a new
 * instance whose fields have no setters. convert() starts from the superclass map, adds an event
 * action code and a page flag, then writes each field only when it is non-null, so unset fields
 * are left out rather than sent empty. The instance also acts as an IViewNode, returning the View,
 * id and view map given to Builder.elementView.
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

public class SetPowerBootLogInfo extends AbsLogInfo implements IViewNode {
	//key-set
	private String apiversion;
	/**
	 * Boxed types let null mean "never set"; convert() skips null fields, so a numeric 0 is still
	 * reported while an unset one is omitted.
	 */
	private Long categoryid;
	private Long channelid;
	private Integer channeltype;
	private String customerid;
	private Long eventtime;
	private String license;
	private Integer mode;
	private String packagename;
	private String playactionuuid;
	private String plugininfoversion;
	private Integer productid;
	private String provider;
	private String sessionid;
	private String subscriberid;
	private Integer subtype;
	private String vendorid;
	/**
	 * Set only through Builder.elementView; all three stay null if that method is never called,
	 * and the IViewNode getters then return null.
	 */
	private final View elementView;
	private final String elementId;
	private final Map<String, String> extendViewMap;

	/**
	 * Only Builder.build() calls this constructor. It copies references, so the maps here are the
	 * same objects the caller passed to the builder, and later changes to them are visible in
	 * convert() and getExtendViewMap().
	 */
	private SetPowerBootLogInfo(Builder builder) {
		apiversion = builder.apiversion;
		categoryid = builder.categoryid;
		channelid = builder.channelid;
		channeltype = builder.channeltype;
		customerid = builder.customerid;
		eventtime = builder.eventtime;
		license = builder.license;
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
		elementView = builder.elementView;
		elementId = builder.elementId;
		extendViewMap = builder.extendViewMap;
		// extendedMap and addition are not declared in this class; they are assigned to fields
		// inherited from AbsLogInfo, which handles them there.
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	@Override
	public final Map<String, String> convert() {
		// Entries added below go into the map returned by the superclass and replace any entry
		// there that has the same key.
		Map<String, String> valuesMap = super.convert();
			valuesMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo() is final and returns true, so this flag is always "1" for this event.
		valuesMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
		// Each field follows the same pattern: skip when null, otherwise write it. Strings are
		// written as they are and numbers through toString(), e.g. channelid set to 0 gives
		// "channelid" -> "0".
		if (this.apiversion != null) {
			valuesMap.put("apiversion", this.apiversion);
		}
		if (this.categoryid != null) {
			valuesMap.put("categoryid", this.categoryid.toString());
		}
		if (this.channelid != null) {
			valuesMap.put("channelid", this.channelid.toString());
		}
		if (this.channeltype != null) {
			valuesMap.put("channeltype", this.channeltype.toString());
		}
		if (this.customerid != null) {
			valuesMap.put("customerid", this.customerid);
		}
		if (this.eventtime != null) {
			valuesMap.put("eventtime", this.eventtime.toString());
		}
		if (this.license != null) {
			valuesMap.put("license", this.license);
		}
		if (this.mode != null) {
			valuesMap.put("mode", this.mode.toString());
		}
		if (this.packagename != null) {
			valuesMap.put("packagename", this.packagename);
		}
		if (this.playactionuuid != null) {
			valuesMap.put("playactionuuid", this.playactionuuid);
		}
		if (this.plugininfoversion != null) {
			valuesMap.put("plugininfoversion", this.plugininfoversion);
		}
		if (this.productid != null) {
			valuesMap.put("productid", this.productid.toString());
		}
		if (this.provider != null) {
			valuesMap.put("provider", this.provider);
		}
		if (this.sessionid != null) {
			valuesMap.put("sessionid", this.sessionid);
		}
		if (this.subscriberid != null) {
			valuesMap.put("subscriberid", this.subscriberid);
		}
		if (this.subtype != null) {
			valuesMap.put("subtype", this.subtype.toString());
		}
		if (this.vendorid != null) {
			valuesMap.put("vendorid", this.vendorid);
		}

		// The returned map is the superclass map with the fields above added, not a new copy.
		return valuesMap;
	}

    /**
	 * 创建一个Builder
	 * 
	 */
	public static class Builder implements IBuilder<SetPowerBootLogInfo> {
		//key-定义
		private String apiversion;
		/**
		 * Mirrors the outer fields; boxed so that fields the caller never sets stay null through
		 * build() and convert().
		 */
		private Long categoryid;
		private Long channelid;
		private Integer channeltype;
		private String customerid;
		private Long eventtime;
		private String license;
		private Integer mode;
		private String packagename;
		private String playactionuuid;
		private String plugininfoversion;
		private Integer productid;
		private String provider;
		private String sessionid;
		private String subscriberid;
		private Integer subtype;
		private String vendorid;
		/**
		 * Unlike the other Builder fields, these two are not declared on the outer class; the
		 * constructor assigns them to the inherited AbsLogInfo fields.
		 */
		private Map<String, String> extendedMap;
		private String addition;
		private View elementView;
		private String elementId;
		private Map<String, String> extendViewMap;

		//key-fun
		/**
		* 接口协议版本
		* @param apiversion 协议版本 和前端协商好按照升序排列
		*            如3.1,1.1,1.2,1.3,3.2,3.3,3.4,2.1,2.2,...
		*/
		public SetPowerBootLogInfo.Builder apiversion(String apiversion) {
			this.apiversion = apiversion;
			return this;
		}

		/**
		* 分类页id
		* @param categoryid 页面id，由来自分类配置服务获得的id
		*/
		public SetPowerBootLogInfo.Builder categoryid(long categoryid) {
			// The primitive parameter is autoboxed, so this setter can give a value but can never
			// set the field back to null.
			this.categoryid = categoryid;
			return this;
		}

		/**
		* 专辑id
		* @param channelid 专辑id
					值说明：
						1、视频为专辑id
						2、直播为频道id
						3、其他如广告无具体专辑则为0
		*/
		public SetPowerBootLogInfo.Builder channelid(long channelid) {
			this.channelid = channelid;
			return this;
		}

		/**
		* 视频类型
		* @param channeltype 1：正片，2：预告片，3：广告，4：花絮，5：MV，6：资讯，7：直播频道，8：热点，96：样片，97：用于pv统计，
					98：没有视频
		*/
		public SetPowerBootLogInfo.Builder channeltype(int channeltype) {
			this.channeltype = channeltype;
			return this;
		}

		/**
		* 状态监控id
		* @param customerid guid 各端实现具体看版本
		*/
		public SetPowerBootLogInfo.Builder customerid(String customerid) {
			this.customerid = customerid;
			return this;
		}

		/**
		* 事件触发时间
		* @param eventtime 毫秒
		*/
		public SetPowerBootLogInfo.Builder eventtime(long eventtime) {
			this.eventtime = eventtime;
			return this;
		}

		/**
		* 当前播放License编号
		* @param license 由用户开通套餐时由审核系统或者运营系统生成
		*/
		public SetPowerBootLogInfo.Builder license(String license) {
			this.license = license;
			return this;
		}

		/**
		* 启动待机模式
		* @param mode 开机：0
					待机：1
					盒子的工作模式  提供升级程序用
		*/
		public SetPowerBootLogInfo.Builder mode(int mode) {
			this.mode = mode;
			return this;
		}

		/**
		* 当前账号套餐包
		* @param packagename 多个套餐id之间用"|"分割
		*/
		public SetPowerBootLogInfo.Builder packagename(String packagename) {
			this.packagename = packagename;
			return this;
		}

		/**
		* 播放动作uuid
		* @param playactionuuid 通过uuid算法生成
		*/
		public SetPowerBootLogInfo.Builder playactionuuid(String playactionuuid) {
			this.playactionuuid = playactionuuid;
			return this;
		}

		/**
		* 插件版本
		* @param plugininfoversion 支持passportlib
					sdk：1.1
		*/
		public SetPowerBootLogInfo.Builder plugininfoversion(String plugininfoversion) {
			this.plugininfoversion = plugininfoversion;
			return this;
		}

		/**
		* 产品id
		* @param productid 1:pc 2:mobile 3:pad 4:tv 5:dianbo 6:橙果同播 7:加速 8:disney 9:iqiyi-
					kids 10:iqiyi-sports
		*/
		public SetPowerBootLogInfo.Builder productid(int productid) {
			this.productid = productid;
			return this;
		}

		/**
		* 运营商标识
		* @param provider 例中国电信：CTC-END
					中国移动：CMC-END
					中国联通：CUC-END
					中移高清IP：CGC-END
					其他：GWY-DEFAULT
		*/
		public SetPowerBootLogInfo.Builder provider(String provider) {
			this.provider = provider;
			return this;
		}

		/**
		* 会话id
		* @param sessionid guid 各端实现具体看版本
		*/
		public SetPowerBootLogInfo.Builder sessionid(String sessionid) {
			this.sessionid = sessionid;
			return this;
		}

		/**
		* 用户id
		* @param subscriberid 不能为空
					没有时为""
		*/
		public SetPowerBootLogInfo.Builder subscriberid(String subscriberid) {
			this.subscriberid = subscriberid;
			return this;
		}

		/**
		* 用户类型
		* @param subtype 1：vip，2：非vip
		*/
		public SetPowerBootLogInfo.Builder subtype(int subtype) {
			this.subtype = subtype;
			return this;
		}

		/**
		* 版本号
		* @param vendorid 盒子的版本号
		*/
		public SetPowerBootLogInfo.Builder vendorid(String vendorid) {
			this.vendorid = vendorid;
			return this;
		}

		/**
		* 扩展字段Map
		* @param extendedMap 留给每个上报方自己添加的业务字段扩展项
		*/
		public SetPowerBootLogInfo.Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		/**
		* 扩展JSON串
		* @param addition 用于扩展用的JSON串
		*/
		public SetPowerBootLogInfo.Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		* 支持Map、JavaBean和任意Object类型的方法传入上报属性
		* @param customObj 可以为Map、Object、JavaBean等
		*/
		public SetPowerBootLogInfo.Builder extraObjMethod(Object customObj) {
			// A null argument leaves the builder unchanged.
			if (customObj == null) {
				return this;
			}
			Map valuesMap = null;
			// An IConverter is checked first and its convert() result is used if it is a Map;
			// otherwise the object itself is used if it is a Map. Any other case leaves valuesMap
			// null and returns early.
			if (!(customObj instanceof IConverter)) {
				if (customObj instanceof Map) {
					valuesMap = (Map) customObj;
				}
			} else {
				Object obj = ((IConverter) customObj).convert();
				if (obj instanceof Map) {
					valuesMap = (Map) obj;
				}
			}
			if (valuesMap == null) {
				return this;
			}
			// For each key the extractor receives a tag name, the map, the key and the field's
			// current value. Only a non-null result is passed to the matching setter, so a null
			// result leaves the field as it was.
			String apiversionObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "apiversion", this.apiversion);
			if (apiversionObj != null) {
			apiversion(apiversionObj);
			}
			Long categoryidObj = AbsLogInfo.extractLongValueFromMap("SetPowerBootLogInfo",
			valuesMap, "categoryid", this.categoryid);
			if (categoryidObj != null) {
			// Calling the primitive-parameter setter unboxes the Long; this is safe from a null
			// unboxing error only because of the null check just above.
			categoryid(categoryidObj);
			}
			Long channelidObj = AbsLogInfo.extractLongValueFromMap("SetPowerBootLogInfo",
			valuesMap, "channelid", this.channelid);
			if (channelidObj != null) {
			channelid(channelidObj);
			}
			Integer channeltypeObj = AbsLogInfo.extractIntValueFromMap("SetPowerBootLogInfo",
			valuesMap, "channeltype", this.channeltype);
			if (channeltypeObj != null) {
			channeltype(channeltypeObj);
			}
			String customeridObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "customerid", this.customerid);
			if (customeridObj != null) {
			customerid(customeridObj);
			}
			Long eventtimeObj = AbsLogInfo.extractLongValueFromMap("SetPowerBootLogInfo",
			valuesMap, "eventtime", this.eventtime);
			if (eventtimeObj != null) {
			eventtime(eventtimeObj);
			}
			String licenseObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "license", this.license);
			if (licenseObj != null) {
			license(licenseObj);
			}
			Integer modeObj = AbsLogInfo.extractIntValueFromMap("SetPowerBootLogInfo",
			valuesMap, "mode", this.mode);
			if (modeObj != null) {
			mode(modeObj);
			}
			String packagenameObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "packagename", this.packagename);
			if (packagenameObj != null) {
			packagename(packagenameObj);
			}
			String playactionuuidObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "playactionuuid", this.playactionuuid);
			if (playactionuuidObj != null) {
			playactionuuid(playactionuuidObj);
			}
			String plugininfoversionObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "plugininfoversion", this.plugininfoversion);
			if (plugininfoversionObj != null) {
			plugininfoversion(plugininfoversionObj);
			}
			Integer productidObj = AbsLogInfo.extractIntValueFromMap("SetPowerBootLogInfo",
			valuesMap, "productid", this.productid);
			if (productidObj != null) {
			productid(productidObj);
			}
			String providerObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "provider", this.provider);
			if (providerObj != null) {
			provider(providerObj);
			}
			String sessionidObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "sessionid", this.sessionid);
			if (sessionidObj != null) {
			sessionid(sessionidObj);
			}
			String subscriberidObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "subscriberid", this.subscriberid);
			if (subscriberidObj != null) {
			subscriberid(subscriberidObj);
			}
			Integer subtypeObj = AbsLogInfo.extractIntValueFromMap("SetPowerBootLogInfo",
			valuesMap, "subtype", this.subtype);
			if (subtypeObj != null) {
			subtype(subtypeObj);
			}
			String vendoridObj = AbsLogInfo.extractStringValueFromMap("SetPowerBootLogInfo",
			valuesMap, "vendorid", this.vendorid);
			if (vendoridObj != null) {
			vendorid(vendoridObj);
			}
			// The tag here comes from getClass().getSimpleName(), which for this nested class is
			// "Builder", not the literal "SetPowerBootLogInfo" used for the other keys.
			// extendedMap and the view fields are never read from the map.
			String additionObj = AbsLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(),
			valuesMap, "addition", this.addition);
			if (additionObj != null) {
			addition(additionObj);
			}

			return this;
		}

		/**
		* 根据前面设置的属性创建一个新的SetPowerBootLogInfo对象
		* @return {@link #SetPowerBootLogInfo}
		*/
		public SetPowerBootLogInfo build() {
			// Each call makes a new instance from the current builder state, so the builder can be
			// changed and built again; the instances share the same map references.
			return new SetPowerBootLogInfo(this);
		}

		/**
		* 设置当前上报界面信息
		* @param elementView
		* @param elementId
		* @param extendViewMap
		*/
		public Builder elementView(final View elementView, final String elementId, final Map<String, String> extendViewMap) {
			// Stores all three as given, with no null checks; the outer class returns them
			// unchanged through getView, getViewId and getExtendViewMap.
			this.elementView = elementView;
			this.elementId = elementId;
			this.extendViewMap = extendViewMap;
			return this;
		}
	}

	/**
	 * Fixed action code for this event; convert() writes it as "eventtypeaction". The final
	 * modifier stops subclasses from changing it.
	 */
	@Override
	public final int getEventTypeAction() {
		return 2;
	}

	/**
	 * Fixed stamp value for this event, passed to the report library as it is.
	 */
	@Override
	public final int getLogStamp() {
		return 9;
	}

	/**
	 * Fixed version string for this event record.
	 */
	@Override
	public final String getVersion() {
		return "2.11";
	}

	/**
	 * Fixed event code that names this event to the report library.
	 */
	@Override
	public final String getEventCode() {
		return "276003";
	}

	/**
	 * Returning true tells the library this record carries view-node data; convert() also reads it
	 * for "iscontainspage".
	 */
	@Override
	public final boolean withViewNodeInfo() {
		return true;
	}

	/**
	 * Not cached: each call asks the LogReporter singleton to resolve the final app key from the
	 * fixed name passed here.
	 */
	@Override
	public final String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
	}

	/**
	 * Fixed version string returned to the library with the app key.
	 */
	@Override
	public final String getAppDevVersion() {
		return "0.0.3";
	}

	/**
	 * Returns the View stored by Builder.elementView, or null if that method was not called.
	 */
	@Override
	public View getView() {
		return elementView;
	}

	@Override
	public String getViewId() {
		// Returns the id stored by Builder.elementView, or null if it was not set.
		return elementId;
	}

	@Override
	public Map<String, String> getExtendViewMap() {
		// Returns the same map object given to the builder, not a copy.
		return extendViewMap;
	}
}
