/*
 * Builds a paid-media play report record and turns it into a string map for the reporting library.
 * Fields are set on the nested Builder one at a time or in bulk through extraObjMethod. build()
 * then copies them into the record, and convert() merges them over the base class's map. The key
 * is written only for a field that is not null. Fixed final getters supply the record's stamp,
 * version, event code, event type action and app key, so subclasses cannot change them.
 */
package com.ju.loginfo.carouselexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class PaidMediaPlayReportLogInfo extends  AbsLogInfo {

	/**
	 * 业务ID
	 */
	private String		appname;
	/**
     * 用户ID
     */
	private String		customerid;
	private String		operationname;
	/**
     * 开通者ID
     */
	private String		subscriberid;
	/**
     * 播放时间
     */
	private String		eventtime;
	/**
     * 第二级供应商ID
     */
	private String		secondvender;
	/**
     * 当前访问的节目编号
     */
	private String		productcode;
	/**
     * 扩展消息
     */
	private String		extramessage;
	/**
     * 是否开通（套餐包、CP专区等）
     * 1) 0：未开通
     * 2) 1：已开通
     */
	private String		isbuy;
	/**
     * 第一级供应商ID
     */
	private String		vendorid;
	/**
     * 客户端应用版本
     */
	private String		appversion;
	/**
     * 是否收费节目
     */
	private String		isvideofee;
	/**
     * 处理单元版本
     */
	private String		plugininfoversion;
	/**
     * 是否单期：当前收费策略为单期策略则填写1，否则为0
     */
	private String		issingle;
	/**
     * 是否正向
     */
	private String		ispositive;
	/**
     * 组件
     */
	private String		component;
	/**
     * 设备信息
     */
	private String		devicemsg;
	/**
     * 节目所在频道ID
     */
	private Long		channelid;
	/**
     * 节目标题
     */
	private String		mediatitle;
	/**
     * API版本
     */
	private String		apiversion;

	/**
	 * Copies every builder field as it stands when build() is called. String fields cannot change
	 * afterwards, but extendedMap is the same map reference the caller passed in, so later edits
	 * to that map show through in the record.
	 */
	private PaidMediaPlayReportLogInfo(Builder builder) {
		appname = builder.appname;
		customerid = builder.customerid;
		operationname = builder.operationname;
		subscriberid = builder.subscriberid;
		eventtime = builder.eventtime;
		secondvender = builder.secondvender;
		productcode = builder.productcode;
		extramessage = builder.extramessage;
		isbuy = builder.isbuy;
		vendorid = builder.vendorid;
		appversion = builder.appversion;
		isvideofee = builder.isvideofee;
		plugininfoversion = builder.plugininfoversion;
		issingle = builder.issingle;
		ispositive = builder.ispositive;
		component = builder.component;
		devicemsg = builder.devicemsg;
		channelid = builder.channelid;
		mediatitle = builder.mediatitle;
		apiversion = builder.apiversion;

		// These two fields are not declared in this class, so they come from AbsLogInfo; convert
		// below does not put them itself.
		extendedMap = builder.extendedMap;
		addition = builder.addition;
	}

	/**
	 * Each setter stores its argument and returns this so calls chain, and a later call for the
	 * same field overwrites an earlier one. Nothing is validated here, so a null argument just
	 * leaves that key out of convert's output.
	 */
	public static class Builder implements IBuilder<PaidMediaPlayReportLogInfo> {
		/**
		 * 业务ID
		 */
		private String		appname;
		/**
		 * 用户ID
		 */
		private String		customerid;
		private String		operationname;
		/**
		 * 开通者ID
		 */
		private String		subscriberid;
		/**
		 * 播放时间
		 */
		private String		eventtime;
		/**
		 * 第二级供应商ID
		 */
		private String		secondvender;
		/**
		 * 当前访问的节目编号
		 */
		private String		productcode;
		/**
		 * 扩展消息
		 */
		private String		extramessage;
		/**
		 * 是否开通（套餐包、CP专区等）
		 * 1) 0：未开通
		 * 2) 1：已开通
		 */
		private String		isbuy;
		/**
		 * 第一级供应商ID
		 */
		private String		vendorid;
		/**
		 * 客户端应用版本
		 */
		private String		appversion;
		/**
		 * 是否收费节目
		 */
		private String		isvideofee;
		/**
		 * 处理单元版本
		 */
		private String		plugininfoversion;
		/**
		 * 是否单期：当前收费策略为单期策略则填写1，否则为0
		 */
		private String		issingle;
		/**
		 * 是否正向
		 */
		private String		ispositive;
		/**
		 * 组件
		 */
		private String		component;
		/**
		 * 设备信息
		 */
		private String		devicemsg;
		/**
		 * 节目所在频道ID
		 */
		private Long		channelid;
		/**
		 * 节目标题
		 */
		private String		mediatitle;
		/**
		 * API版本
		 */
		private String		apiversion;

		/**
		 * Held by reference and handed unchanged to the built record.
		 */
		private Map<String, String> extendedMap;

		/**
         * 附加字段
         */
        private String addition;

		public Builder appname(String val) {
			appname = val;
			return this;
		}

		public Builder customerid(String val) {
			customerid = val;
			return this;
		}

		public Builder operationname(String val) {
			operationname = val;
			return this;
		}

		public Builder subscriberid(String val) {
			subscriberid = val;
			return this;
		}

		public Builder eventtime(String val) {
			eventtime = val;
			return this;
		}

		public Builder secondvender(String val) {
			secondvender = val;
			return this;
		}

		public Builder productcode(String val) {
			productcode = val;
			return this;
		}

		public Builder extramessage(String val) {
			extramessage = val;
			return this;
		}

		public Builder isbuy(String val) {
			isbuy = val;
			return this;
		}

		public Builder vendorid(String val) {
			vendorid = val;
			return this;
		}

		public Builder appversion(String val) {
			appversion = val;
			return this;
		}

		public Builder isvideofee(String val) {
			isvideofee = val;
			return this;
		}

		public Builder plugininfoversion(String val) {
			plugininfoversion = val;
			return this;
		}

		public Builder issingle(String val) {
			issingle = val;
			return this;
		}

		public Builder ispositive(String val) {
			ispositive = val;
			return this;
		}

		public Builder component(String val) {
			component = val;
			return this;
		}

		public Builder devicemsg(String val) {
			devicemsg = val;
			return this;
		}

		/**
		 * Takes a primitive long that is autoboxed into the Long field. Once this setter has run,
		 * channelid can no longer be null, so convert always writes it from then on.
		 */
		public Builder channelid(long val) {
			channelid = val;
			return this;
		}

		public Builder mediatitle(String val) {
			mediatitle = val;
			return this;
		}

		public Builder apiversion(String val) {
			apiversion = val;
			return this;
		}

		public Builder extendedMap(Map<String, String> map) {
			extendedMap = map;
			return this;
		}

		public Builder addition(String val) {
            addition = val;
            return this;
        }

		/**
		 * Accepts an IConverter whose convert() yields a Map, or a Map directly. With null, any
		 * other type, or a converter that returns a non-Map, the builder is returned unchanged.
		 * The casts are unchecked, so the map's keys and values are assumed to be strings.
		 */
		public Builder extraObjMethod(Object obj) {
			if (obj == null)
				return this;

			Map<String, String> map = null;
			if (obj instanceof IConverter) {
				IConverter converter = (IConverter) obj;
				Object tmpResult = converter.convert();
				if (tmpResult instanceof Map) {
					map = (Map<String, String>) tmpResult;
				}
			} else if (obj instanceof Map) {
				map = (Map<String, String>) obj;
			}

			if (map == null)
				return this;

			// For each field, the helper gets this label, the map, the key and the field's current
			// value. A non-null result replaces the field through its setter, and a null result
			// keeps the current value. For example, a map holding "isbuy" -> "1" sets isbuy to "1"
			// and leaves fields the helper returns null for as they were.
			final String cls = "PaidMediaPlayReportLogInfo";
			String val = null;

			val = extractStringValueFromMap(cls, map, "appname", appname);
			if (val != null) {
			appname(val);
			}
			val = extractStringValueFromMap(cls, map, "customerid", customerid);
			if (val != null) {
			customerid(val);
			}
			val = extractStringValueFromMap(cls, map, "operationname", operationname);
			if (val != null) {
			operationname(val);
			}
			val = extractStringValueFromMap(cls, map, "subscriberid", subscriberid);
			if (val != null) {
			subscriberid(val);
			}
			val = extractStringValueFromMap(cls, map, "eventtime", eventtime);
			if (val != null) {
			eventtime(val);
			}
			val = extractStringValueFromMap(cls, map, "secondvender", secondvender);
			if (val != null) {
			secondvender(val);
			}
			val = extractStringValueFromMap(cls, map, "productcode", productcode);
			if (val != null) {
			productcode(val);
			}
			val = extractStringValueFromMap(cls, map, "extramessage", extramessage);
			if (val != null) {
			extramessage(val);
			}
			val = extractStringValueFromMap(cls, map, "isbuy", isbuy);
			if (val != null) {
			isbuy(val);
			}
			val = extractStringValueFromMap(cls, map, "vendorid", vendorid);
			if (val != null) {
			vendorid(val);
			}
			val = extractStringValueFromMap(cls, map, "appversion", appversion);
			if (val != null) {
			appversion(val);
			}
			val = extractStringValueFromMap(cls, map, "isvideofee", isvideofee);
			if (val != null) {
			isvideofee(val);
			}
			val = extractStringValueFromMap(cls, map, "plugininfoversion", plugininfoversion);
			if (val != null) {
			plugininfoversion(val);
			}
			val = extractStringValueFromMap(cls, map, "issingle", issingle);
			if (val != null) {
			issingle(val);
			}
			val = extractStringValueFromMap(cls, map, "ispositive", ispositive);
			if (val != null) {
			ispositive(val);
			}
			val = extractStringValueFromMap(cls, map, "component", component);
			if (val != null) {
			component(val);
			}
			val = extractStringValueFromMap(cls, map, "devicemsg", devicemsg);
			if (val != null) {
			devicemsg(val);
			}
			// channelid is the only Long field, so it goes through the Long variant, and a
			// non-null result is unboxed into channelid(long).
			Long longVal = extractLongValueFromMap(cls, map, "channelid", channelid);
			if (longVal != null) {
			channelid(longVal);
			}
			val = extractStringValueFromMap(cls, map, "mediatitle", mediatitle);
			if (val != null) {
			mediatitle(val);
			}
			val = extractStringValueFromMap(cls, map, "apiversion", apiversion);
			if (val != null) {
			apiversion(val);
			}
			// Unlike the calls above, the label here is the runtime simple class name, which for
			// this Builder is "Builder" rather than the value of cls.
			val = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
            if (val != null) {
            addition(val);
            }
			return this;
		}

		@Override
		public PaidMediaPlayReportLogInfo build() {
			// A new record is made on every call. The builder keeps its values, so it can build
			// again, and setter calls made after build() do not reach records already built.
			return new PaidMediaPlayReportLogInfo(this);
		}
	}
	/**
	 * Constant stamp identifying this record type; like the other getters below it is final.
	 */
	@Override
	public final int getLogStamp() {
		return 167;
	}

	@Override
	public final String getVersion() {
		return "2.4";
	}


	@Override
	public final String getAppKey() {
		// Passes a fixed key string to the LogReporter singleton, which decides the key actually
		// returned.
		return LogReporter.getInstance().getFinalAppKey("1120130979");
	}

	@Override
	public final boolean withViewNodeInfo() {
		// Because this is false, convert always writes iscontainspage as "0".
		return false;
	}

	@Override
	public final int getEventTypeAction() {
	// convert writes this value under "eventtypeaction" as a string via LogStringUtils.intToStr.
	return 6;
}

	@Override
	public final String getEventCode() {
	return "003999";
}


	@Override
	public final String getAppDevVersion() {
		return "0.0.1";
	}


	@Override
	public final Map<String, String> convert() {
		// Starts from the base class's map and puts into it directly, so that map must accept
		// puts. Keys set here replace any same-named keys from the base map. A record built with
		// only appname("x") and channelid(5) yields the base entries plus eventtypeaction,
		// iscontainspage "0", appname "x" and channelid "5".
		Map<String, String> resultMap = super.convert();
		resultMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		resultMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
			// Null fields are skipped, so an unset field is simply missing from the map rather
			// than present with a null value.
			if (appname != null)
		{
			resultMap.put("appname", appname);
		}
		if (customerid != null)
		{
			resultMap.put("customerid", customerid);
		}
		if (operationname != null)
		{
			resultMap.put("operationname", operationname);
		}
		if (subscriberid != null)
		{
			resultMap.put("subscriberid", subscriberid);
		}
		if (eventtime != null)
		{
			resultMap.put("eventtime", eventtime);
		}
		if (secondvender != null)
		{
			resultMap.put("secondvender", secondvender);
		}
		if (productcode != null)
		{
			resultMap.put("productcode", productcode);
		}
		if (extramessage != null)
		{
			resultMap.put("extramessage", extramessage);
		}
		if (isbuy != null)
		{
			resultMap.put("isbuy", isbuy);
		}
		if (vendorid != null)
		{
			resultMap.put("vendorid", vendorid);
		}
		if (appversion != null)
		{
			resultMap.put("appversion", appversion);
		}
		if (isvideofee != null)
		{
			resultMap.put("isvideofee", isvideofee);
		}
		if (plugininfoversion != null)
		{
			resultMap.put("plugininfoversion", plugininfoversion);
		}
		if (issingle != null)
		{
			resultMap.put("issingle", issingle);
		}
		if (ispositive != null)
		{
			resultMap.put("ispositive", ispositive);
		}
		if (component != null)
		{
			resultMap.put("component", component);
		}
		if (devicemsg != null)
		{
			resultMap.put("devicemsg", devicemsg);
		}
		if (channelid != null)
		{
			// Long.toString gives plain decimal digits, e.g. 42L becomes "42".
			resultMap.put("channelid", channelid.toString());
		}
		if (mediatitle != null)
		{
			resultMap.put("mediatitle", mediatitle);
		}
		if (apiversion != null)
		{
			resultMap.put("apiversion", apiversion);
		}
		return resultMap;
	}

}
