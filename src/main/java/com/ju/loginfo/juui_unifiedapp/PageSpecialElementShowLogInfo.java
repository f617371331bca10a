/*
 * Builds one special-element exposure log record and flattens it into the string map that the
 * reporting library sends. It follows the same flow as the page-show record: a Builder filled by
 * setters or by extraObjMethod from a Map or IConverter, then build() copying every field into a
 * new record. It has no page view, no isreturnshow and no previous_recinfo, and it does not
 * implement IViewNode. convert() adds the fixed event-type and page-node flags to the base map,
 * followed by each non-null field, and final getters fix the event code, type action, app key and
 * version strings.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * [JUUI-UnifiedApp] 特殊元素曝光上报
 * <p>
 * Builder 所有字段均为可选字段，支持部分字段初始化
 * <p>
 */
public class PageSpecialElementShowLogInfo extends AbsLogInfo {
	//参数
	private String common_params;
	private String component;
	private String curpageid;
	private String curpagetype;
	private String eventresult;
	private String extra;
	private String parentid;
	private String parenttype;
	private String productcode;
	private String qrcodeid;
	/**
	 * Boxed so that null means "not set"; convert() sends showduration only once it has been set.
	 */
	private Long showduration;
	private String status;
	private String thirdcurpageid;
	private String timeticks;
	private String userpkg;
	private String vsessionid;

	/**
	 * Copies references, so extendedMap is the same map instance the builder holds, and the
	 * inherited extendedMap and addition fields are filled from the builder.
	 */
	private PageSpecialElementShowLogInfo(Builder builder) {
		common_params = builder.common_params;
		component = builder.component;
		curpageid = builder.curpageid;
		curpagetype = builder.curpagetype;
		eventresult = builder.eventresult;
		extra = builder.extra;
		parentid = builder.parentid;
		parenttype = builder.parenttype;
		productcode = builder.productcode;
		qrcodeid = builder.qrcodeid;
		showduration = builder.showduration;
		status = builder.status;
		thirdcurpageid = builder.thirdcurpageid;
		timeticks = builder.timeticks;
		userpkg = builder.userpkg;
		vsessionid = builder.vsessionid;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	/**
	 * Every setter returns this for chaining and later calls overwrite earlier ones. The String
	 * setters accept null, which clears a field, while showduration, once set, cannot be cleared.
	 */
	public static class Builder implements IBuilder<PageSpecialElementShowLogInfo> {

		private String common_params;
		private String component;
		private String curpageid;
		private String curpagetype;
		private String eventresult;
		private String extra;
		private String parentid;
		private String parenttype;
		private String productcode;
		private String qrcodeid;
		private Long showduration;
		private String status;
		private String thirdcurpageid;
		private String timeticks;
		private String userpkg;
		private String vsessionid;

		private Map<String, String> extendedMap;
		private String addition;

		public Builder() {

		}

		/**
		 * Each call makes a new record from the builder's current state; records built from one
		 * builder share its extendedMap instance.
		 */
		@Override
		public PageSpecialElementShowLogInfo build() {
			return new PageSpecialElementShowLogInfo(this);
		}

		/**
		 * 公共参数
		 *
		 * @param common_params
		 * @return
		 */
		public Builder common_params(String common_params) {
			this.common_params = common_params;
			return this;
		}

		/**
		 * 组件ID
		 *
		 * @param component
		 * @return
		 */
		public Builder component(String component) {
			this.component = component;
			return this;
		}

		/**
		 * 当前页面ID
		 *
		 * @param curpageid
		 * @return
		 */
		public Builder curpageid(String curpageid) {
			this.curpageid = curpageid;
			return this;
		}

		/**
		 * 当前页面类型
		 *
		 * @param curpagetype
		 * @return
		 */
		public Builder curpagetype(String curpagetype) {
			this.curpagetype = curpagetype;
			return this;
		}

		/**
		 * 执行结果
		 *
		 * @param eventresult
		 * @return
		 */
		public Builder eventresult(String eventresult) {
			this.eventresult = eventresult;
			return this;
		}

		/**
		 * 扩展字段
		 *
		 * @param extra
		 * @return
		 */
		public Builder extra(String extra) {
			this.extra = extra;
			return this;
		}

		/**
		 * 父组件ID
		 *
		 * @param parentid
		 * @return
		 */
		public Builder parentid(String parentid) {
			this.parentid = parentid;
			return this;
		}

		/**
		 * 父组件类型
		 *
		 * @param parenttype
		 * @return
		 */
		public Builder parenttype(String parenttype) {
			this.parenttype = parenttype;
			return this;
		}

		/**
		 * 产品code
		 *
		 * @param productcode
		 * @return
		 */
		public Builder productcode(String productcode) {
			this.productcode = productcode;
			return this;
		}

		/**
		 * 二维码ID
		 *
		 * @param qrcodeid
		 * @return
		 */
		public Builder qrcodeid(String qrcodeid) {
			this.qrcodeid = qrcodeid;
			return this;
		}

		/**
		 * 页面展示时长
		 *
		 * @param showduration
		 * @return
		 */
		public Builder showduration(long showduration) {
			// Autoboxed into the Long field, so convert() reports it from then on; for example,
			// showduration(1500) is sent as "1500".
			this.showduration = showduration;
			return this;
		}

		/**
		 * 状态
		 *
		 * @param status
		 * @return
		 */
		public Builder status(String status) {
			this.status = status;
			return this;
		}

		/**
		 * 第三方页面id
		 *
		 * @param thirdcurpageid
		 * @return
		 */
		public Builder thirdcurpageid(String thirdcurpageid) {
			this.thirdcurpageid = thirdcurpageid;
			return this;
		}

		/**
		 * 时间戳
		 *
		 * @param timeticks
		 * @return
		 */
		public Builder timeticks(String timeticks) {
			this.timeticks = timeticks;
			return this;
		}

		/**
		 * 用户包
		 *
		 * @param userpkg
		 * @return
		 */
		public Builder userpkg(String userpkg) {
			this.userpkg = userpkg;
			return this;
		}

		/**
		 * 用户会话ID
		 *
		 * @param vsessionid
		 * @return
		 */
		public Builder vsessionid(String vsessionid) {
			this.vsessionid = vsessionid;
			return this;
		}

		/**
		 * 扩展字段
		 *
		 * @param extendedMap
		 * @return
		 */
		public Builder extendedMap(Map<String, String> extendedMap) {
			this.extendedMap = extendedMap;
			return this;
		}

		/**
		 * 补充字段
		 *
		 * @param addition
		 * @return
		 */
		public Builder addition(String addition) {
			this.addition = addition;
			return this;
		}

		/**
		 * 支持由外部传入Object(需要实现IConverter接口 或者 是个Map)，内部进行属性提取
		 * @param obj
		 * @return
		 */
		public Builder extraObjMethod(Object obj) {
			// A null object returns the builder unchanged.
			if (obj == null){
				return this;
			}

			Map<String,String> fieldMap = null;
			// An IConverter is checked first and its convert() result must be a Map; if it is not,
			// nothing is extracted, even when obj is itself a Map.
			if (obj instanceof IConverter){
				Object convertObj = ((IConverter) obj).convert();
				if (convertObj instanceof Map){
					fieldMap = (Map<String, String>) convertObj;
				}
			} else if (obj instanceof Map) {
				fieldMap = (Map<String, String>) obj;
			}

			// Without a map there is nothing to read, so every field keeps its current value.
			if (fieldMap ==  null){
				return this;
			}

			// Each field is looked up by key with its current builder value passed along; only a
			// non-null result is stored, so extraction can add or replace values but never clears
			// one.
			String finerCommon_params = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "common_params",common_params);
			if (finerCommon_params != null) {
				common_params(finerCommon_params);
			}

			String finerComponent = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "component",component);
			if (finerComponent != null) {
				component(finerComponent);
			}

			String finerCurpageid = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "curpageid",curpageid);
			if (finerCurpageid != null) {
				curpageid(finerCurpageid);
			}

			String finerCurpagetype = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "curpagetype",curpagetype);
			if (finerCurpagetype != null) {
				curpagetype(finerCurpagetype);
			}

			String finerEventresult = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "eventresult",eventresult);
			if (finerEventresult != null) {
				eventresult(finerEventresult);
			}

			String finerExtra = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "extra",extra);
			if (finerExtra != null) {
				extra(finerExtra);
			}

			String finerParentid = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "parentid",parentid);
			if (finerParentid != null) {
				parentid(finerParentid);
			}

			String finerParenttype = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "parenttype",parenttype);
			if (finerParenttype != null) {
				parenttype(finerParenttype);
			}

			String finerProductcode = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "productcode",productcode);
			if (finerProductcode != null) {
				productcode(finerProductcode);
			}

			String finerQrcodeid = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "qrcodeid",qrcodeid);
			if (finerQrcodeid != null) {
				qrcodeid(finerQrcodeid);
			}

			// The long helper's non-null result is unboxed into the primitive setter; a null
			// result leaves showduration as it was.
			Long finerShowduration = extractLongValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "showduration",showduration);
			if (finerShowduration != null) {
				showduration(finerShowduration);
			}

			String finerStatus = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "status",status);
			if (finerStatus != null) {
				status(finerStatus);
			}

			String finerThirdcurpageid = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "thirdcurpageid",thirdcurpageid);
			if (finerThirdcurpageid != null) {
				thirdcurpageid(finerThirdcurpageid);
			}

			String finerTimeticks = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "timeticks",timeticks);
			if (finerTimeticks != null) {
				timeticks(finerTimeticks);
			}

			String finerUserpkg = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "userpkg",userpkg);
			if (finerUserpkg != null) {
				userpkg(finerUserpkg);
			}

			String finerVsessionid = extractStringValueFromMap("PageSpecialElementShowLogInfo", fieldMap, "vsessionid",vsessionid);
			if (finerVsessionid != null) {
				vsessionid(finerVsessionid);
			}

			// Uses the runtime simple name of the builder class as its tag, unlike the literal
			// record name passed for the fields above.
			String finerAddition = extractStringValueFromMap(this.getClass().getSimpleName(), fieldMap, "addition",addition);
			if (finerAddition != null) {
				addition(finerAddition);
			}

			// extendedMap is not read from the map; it is set only through its own setter.
			return this;
		}
	}

	@Override
	final public Map<String, String> convert() {
		// Starts from the base-class map; each put below replaces any entry with the same key that
		// super.convert() already added.
		Map<String, String> baseMap = super.convert();

		baseMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
		// withViewNodeInfo() is false for this record, so iscontainspage is always "0".
		baseMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

		if (common_params != null) {
			baseMap.put("common_params", common_params);
		}

		if (component != null) {
			baseMap.put("component", component);
		}

		if (curpageid != null) {
			baseMap.put("curpageid", curpageid);
		}

		if (curpagetype != null) {
			baseMap.put("curpagetype", curpagetype);
		}

		if (eventresult != null) {
			baseMap.put("eventresult", eventresult);
		}

		if (extra != null) {
			baseMap.put("extra", extra);
		}

		if (parentid != null) {
			baseMap.put("parentid", parentid);
		}

		if (parenttype != null) {
			baseMap.put("parenttype", parenttype);
		}

		if (productcode != null) {
			baseMap.put("productcode", productcode);
		}

		if (qrcodeid != null) {
			baseMap.put("qrcodeid", qrcodeid);
		}

		// Long.toString gives plain decimal digits, such as "1500".
		if (showduration != null) {
			baseMap.put("showduration", showduration.toString());
		}

		if (status != null) {
			baseMap.put("status", status);
		}

		if (thirdcurpageid != null) {
			baseMap.put("thirdcurpageid", thirdcurpageid);
		}

		if (timeticks != null) {
			baseMap.put("timeticks", timeticks);
		}

		if (userpkg != null) {
			baseMap.put("userpkg", userpkg);
		}

		if (vsessionid != null) {
			baseMap.put("vsessionid", vsessionid);
		}

		// Unset fields are absent rather than present with empty values.
		return baseMap;
	}

	/**
	 * Like the other final getters, this one fixes the record's identity; the app key goes through
	 * LogReporter's getFinalAppKey instead of being returned directly.
	 */
	@Override
	final public String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("1175082301");
	}

	@Override
	final public String getEventCode() {
		return "270000";
	}

	/**
	 * Written into the map as eventtypeaction by convert(), so this record always sends "4".
	 */
	@Override
	final public int getEventTypeAction() {
		return 4;
	}

	@Override
	final public String getAppDevVersion() {
		return "0.0.22";
	}

	@Override
	final public int getLogStamp() {
		return 62;
	}

	@Override
	final public String getVersion() {
		return "4.5";
	}

	/**
	 * False, so this record carries no page-view node and convert() sends iscontainspage "0".
	 */
	@Override
	final public boolean withViewNodeInfo() {
		return false;
	}
}
