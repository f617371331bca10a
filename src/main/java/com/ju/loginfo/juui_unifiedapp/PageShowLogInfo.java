/*
 * Builds one page-show log record and flattens it into the string map that the reporting library
 * sends. Callers fill a Builder in one or more ways: plain setters, extraObjMethod from a Map or
 * IConverter, and pageView or pageActivity to attach the page's view, id and extension map.
 * build() copies the builder's fields into a new record and holds the view only through a weak
 * reference. convert() starts from the base-class map, adds the fixed event-type and page-node
 * flags, then adds each field that is not null, with isreturnshow defaulting to "0". As an
 * IViewNode, the record also exposes the page view, id and extension map, while the final getters
 * pin this event's code, app key and version strings.
 */
package com.ju.loginfo.juui_unifiedapp;

import android.app.Activity;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * [JUUI-UnifiedApp] 页面展示
 * <p>
 * 说明：
 * 1. Builder 所有字段均为可选字段，支持部分字段初始化
 * <p>
 */
public class PageShowLogInfo extends AbsLogInfo implements IViewNode {
	//参数
	private String common_params;
	private String component;
	private String curpageid;
	private String curpagetype;
	private String eventresult;
	private String extra;
	/**
	 * Boxed types let null mean "not set": convert() leaves out showduration when it is null and
	 * reports isreturnshow as "0".
	 */
	private Integer isreturnshow;
	private String parentid;
	private String parenttype;
	private String previous_recinfo;
	private String productcode;
	private String qrcodeid;
	private Long showduration;
	private String status;
	private String thirdcurpageid;
	private String timeticks;
	private String userpkg;
	private String vsessionid;

	//WeakReference 中的 View 可能为空，外面注意判断
	private WeakReference<View> pageView;
	/**
	 * Returned unchanged by getViewId and getExtendViewMap; both stay null unless pageView or
	 * pageActivity set them on the builder.
	 */
	private String pageId;
	private Map<String,String> extendViewMap;


	/**
	 * Copies references, not contents, so extendViewMap and extendedMap are the same map instances
	 * the builder holds; edits made later through a kept reference show up in this record.
	 */
	private PageShowLogInfo(Builder builder) {
		common_params = builder.common_params;
		component = builder.component;
		curpageid = builder.curpageid;
		curpagetype = builder.curpagetype;
		eventresult = builder.eventresult;
		extra = builder.extra;
		isreturnshow = builder.isreturnshow;
		parentid = builder.parentid;
		parenttype = builder.parenttype;
		previous_recinfo = builder.previous_recinfo;
		productcode = builder.productcode;
		qrcodeid = builder.qrcodeid;
		showduration = builder.showduration;
		status = builder.status;
		thirdcurpageid = builder.thirdcurpageid;
		timeticks = builder.timeticks;
		userpkg = builder.userpkg;
		vsessionid = builder.vsessionid;
		// The wrapper is created even when builder.pageView is null, so pageView itself is never
		// null and getView() can call get() directly; the view inside may still be null or
		// collected later.
		pageView = new WeakReference<>(builder.pageView);
		pageId = builder.pageId;
		extendViewMap = builder.extendViewMap;
		this.extendedMap = builder.extendedMap;
		this.addition = builder.addition;
	}

	/**
	 * A mutable accumulator in which every setter returns this for chaining and later calls
	 * overwrite earlier ones. The String setters store null as given, which clears a field, but
	 * the int and long setters can only set values, never clear them.
	 */
	public static class Builder implements IBuilder<PageShowLogInfo> {

		private String common_params;
		private String component;
		private String curpageid;
		private String curpagetype;
		private String eventresult;
		private String extra;
		private Integer isreturnshow;
		private String parentid;
		private String parenttype;
		private String previous_recinfo;
		private String productcode;
		private String qrcodeid;
		private Long showduration;
		private String status;
		private String thirdcurpageid;
		private String timeticks;
		private String userpkg;
		private String vsessionid;
		private View pageView;
		private String pageId;
		private Map<String,String> extendViewMap;

		/**
		 * These two have no field in the record class of their own; the constructor copies them
		 * into the fields inherited from AbsLogInfo.
		 */
		private Map<String, String> extendedMap;
		private String addition;

		public Builder() {

		}

		/**
		 * Can be called repeatedly; each call makes a new record from the builder's current state,
		 * and those records share the builder's map instances.
		 */
		@Override
		public PageShowLogInfo build() {
			return new PageShowLogInfo(this);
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
		 * 是否返回展示（未设置时上报 0）
		 *
		 * @param isreturnshow
		 * @return
		 */
		public Builder isreturnshow(int isreturnshow) {
			// Autoboxed into the Integer field; once it is set, convert() sends this value instead
			// of the default "0".
			this.isreturnshow = isreturnshow;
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
		 * 上一次推荐信息
		 *
		 * @param previous_recinfo
		 * @return
		 */
		public Builder previous_recinfo(String previous_recinfo) {
			this.previous_recinfo = previous_recinfo;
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
			// Autoboxed; once set, showduration is always reported, because no setter can reset it
			// to null.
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
			// A null object leaves the builder unchanged.
			if (obj == null){
				return this;
			}

			// IConverter takes precedence over Map: if obj implements IConverter, only its
			// convert() result is used, and a non-Map result leaves fieldMap null even when obj is
			// itself a Map.
			Map<String,String> fieldMap = null;
			if (obj instanceof IConverter){
				Object convertObj = ((IConverter) obj).convert();
				if (convertObj instanceof Map){
					fieldMap = (Map<String, String>) convertObj;
				}
			} else if (obj instanceof Map) {
				fieldMap = (Map<String, String>) obj;
			}

			// Neither path produced a map, so nothing is extracted.
			if (fieldMap ==  null){
				return this;
			}

			// Each field is looked up by key with the builder's current value passed along, and
			// only a non-null result goes through the setter; a null result therefore never clears
			// a field that is already set.
			String finerCommon_params = extractStringValueFromMap("PageShowLogInfo", fieldMap, "common_params",common_params);
			if (finerCommon_params != null) {
				common_params(finerCommon_params);
			}

			String finerComponent = extractStringValueFromMap("PageShowLogInfo", fieldMap, "component",component);
			if (finerComponent != null) {
				component(finerComponent);
			}

			String finerCurpageid = extractStringValueFromMap("PageShowLogInfo", fieldMap, "curpageid",curpageid);
			if (finerCurpageid != null) {
				curpageid(finerCurpageid);
			}

			String finerCurpagetype = extractStringValueFromMap("PageShowLogInfo", fieldMap, "curpagetype",curpagetype);
			if (finerCurpagetype != null) {
				curpagetype(finerCurpagetype);
			}

			String finerEventresult = extractStringValueFromMap("PageShowLogInfo", fieldMap, "eventresult",eventresult);
			if (finerEventresult != null) {
				eventresult(finerEventresult);
			}

			String finerExtra = extractStringValueFromMap("PageShowLogInfo", fieldMap, "extra",extra);
			if (finerExtra != null) {
				extra(finerExtra);
			}

			// Numeric fields use the int and long helpers; a non-null result is unboxed into the
			// primitive setter.
			Integer finerIsreturnshow = extractIntValueFromMap("PageShowLogInfo", fieldMap, "isreturnshow",isreturnshow);
			if (finerIsreturnshow != null) {
				isreturnshow(finerIsreturnshow);
			}

			String finerParentid = extractStringValueFromMap("PageShowLogInfo", fieldMap, "parentid",parentid);
			if (finerParentid != null) {
				parentid(finerParentid);
			}

			String finerParenttype = extractStringValueFromMap("PageShowLogInfo", fieldMap, "parenttype",parenttype);
			if (finerParenttype != null) {
				parenttype(finerParenttype);
			}

			String finerPrevious_recinfo = extractStringValueFromMap("PageShowLogInfo", fieldMap, "previous_recinfo",previous_recinfo);
			if (finerPrevious_recinfo != null) {
				previous_recinfo(finerPrevious_recinfo);
			}

			String finerProductcode = extractStringValueFromMap("PageShowLogInfo", fieldMap, "productcode",productcode);
			if (finerProductcode != null) {
				productcode(finerProductcode);
			}

			String finerQrcodeid = extractStringValueFromMap("PageShowLogInfo", fieldMap, "qrcodeid",qrcodeid);
			if (finerQrcodeid != null) {
				qrcodeid(finerQrcodeid);
			}

			Long finerShowduration = extractLongValueFromMap("PageShowLogInfo", fieldMap, "showduration",showduration);
			if (finerShowduration != null) {
				showduration(finerShowduration);
			}

			String finerStatus = extractStringValueFromMap("PageShowLogInfo", fieldMap, "status",status);
			if (finerStatus != null) {
				status(finerStatus);
			}

			String finerThirdcurpageid = extractStringValueFromMap("PageShowLogInfo", fieldMap, "thirdcurpageid",thirdcurpageid);
			if (finerThirdcurpageid != null) {
				thirdcurpageid(finerThirdcurpageid);
			}

			String finerTimeticks = extractStringValueFromMap("PageShowLogInfo", fieldMap, "timeticks",timeticks);
			if (finerTimeticks != null) {
				timeticks(finerTimeticks);
			}

			String finerUserpkg = extractStringValueFromMap("PageShowLogInfo", fieldMap, "userpkg",userpkg);
			if (finerUserpkg != null) {
				userpkg(finerUserpkg);
			}

			String finerVsessionid = extractStringValueFromMap("PageShowLogInfo", fieldMap, "vsessionid",vsessionid);
			if (finerVsessionid != null) {
				vsessionid(finerVsessionid);
			}

			// Here the tag is the runtime simple name of the builder's class rather than the
			// record name used for the other fields.
			String finerAddition = extractStringValueFromMap(this.getClass().getSimpleName(), fieldMap, "addition",addition);
			if (finerAddition != null) {
				addition(finerAddition);
			}

			// Only the log fields above and addition come from the map; extendedMap, pageView,
			// pageId and extendViewMap are set only by their own methods.
			return this;
		}

		/**
		 * 添加页面控件及扩展Model
		 * @param pageView 页面view
		 * @param pageId 页面Id
		 * @param extendViewMap 扩展Map
		 * @return Builder
		 */
		public Builder pageView(View pageView, String pageId, Map<String,String> extendViewMap){
			// Each argument is applied only when present, so a call with a null view, an empty id
			// or an empty map keeps the earlier value for that part.
			if (pageView != null){
				this.pageView = pageView;
			}
			if (!NullUtils.isEmpty(pageId)){
				this.pageId = pageId;
			}
			if (!NullUtils.isMapEmpty(extendViewMap)){
				this.extendViewMap = extendViewMap;
			}
			return this;
		}
		/**
		 * 页面是Activity，它的根布局充当pageView
		 * @param activity
		 * @param extendViewMap
		 * @return
		 */
		public Builder pageActivity(Activity activity, Map<String,String> extendViewMap){
			// A null activity changes nothing. Otherwise the window's decor view becomes the page
			// view and pageId is always replaced by the activity's simple class name, while
			// extendViewMap is replaced only by a non-empty map.
			if (activity != null){
				pageView = activity.getWindow().getDecorView();
				pageId = activity.getClass().getSimpleName();
				if (!NullUtils.isMapEmpty(extendViewMap)){
					this.extendViewMap = extendViewMap;
				}
			}
			
			return this;
		}

		public Builder pageActivity(Activity activity,String id, Map<String,String> extendViewMap){
			if (activity != null){
				pageView = activity.getWindow().getDecorView();
				// A null or empty id falls back to the class name; for example, id "" on an
				// activity of class MainActivity gives pageId "MainActivity".
				if (id == null || id.length() == 0){
					pageId = activity.getClass().getSimpleName();
				}else{
					pageId = id;
				}
				
				// Unlike the two-argument overload, this assigns the map without an emptiness
				// check, so passing null clears an earlier extendViewMap.
				this.extendViewMap = extendViewMap;
			}
			
			return this;
		}
	}

	@Override
	final public Map<String, String> convert() {
		// The fields below are added to the map built by the base class; any key put here replaces
		// the same key already present in that map.
		Map<String, String> baseMap = super.convert();

		// Both values come from the final getters below, so this record always sends
		// eventtypeaction from getEventTypeAction() and iscontainspage "1".
		baseMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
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

		// The only field always present, as "0" when it was never set, or for example "1" after
		// isreturnshow(1).
		baseMap.put("isreturnshow", isreturnshow != null ? isreturnshow.toString() : "0");

		if (parentid != null) {
			baseMap.put("parentid", parentid);
		}

		if (parenttype != null) {
			baseMap.put("parenttype", parenttype);
		}

		if (previous_recinfo != null) {
			baseMap.put("previous_recinfo", previous_recinfo);
		}

		if (productcode != null) {
			baseMap.put("productcode", productcode);
		}

		if (qrcodeid != null) {
			baseMap.put("qrcodeid", qrcodeid);
		}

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

		// Fields that are null are absent from the map rather than sent as empty strings.
		return baseMap;
	}

	@Override
	public View getView() {
		// Returns null if no view was given or if the view has already been collected, so callers
		// must check it.
		return pageView.get();
	}

	/**
	 * 唯一码（和子视图的父视图一致）
	 * @return
	 */
	@Override
	public String getViewId() {
		// Null unless the builder set it through pageView or pageActivity.
		return pageId;
	}
	/**
	 *  扩展参数（和子视图的父视图一致）
	 * @return
	 */
	@Override
	public Map<String,String> getExtendViewMap(){
		// Returns the shared map itself, which is null when never set or when only empty maps were
		// passed to pageView or the two-argument pageActivity.
		return extendViewMap;
	}

	/**
	 * The final getters below fix this event's identity for the reporter and cannot be overridden;
	 * the app key goes through LogReporter's getFinalAppKey instead of being returned directly.
	 */
	@Override
	final public String getAppKey() {
		return LogReporter.getInstance().getFinalAppKey("1175082301");
	}

	@Override
	final public String getEventCode() {
		return "200002";
	}

	@Override
	final public int getEventTypeAction() {
		return 0;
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
	 * True here, which makes convert() send iscontainspage "1" and matches this record's role as
	 * an IViewNode carrying a page view.
	 */
	@Override
	final public boolean withViewNodeInfo() {
		return true;
	}
}
