/*
 * Turns card exposure records into JSON strings and sends a column list as event 208005.
 * formatOneData copies the fields of one CardExposureLog into the given map and serializes it.
 * doReport receives a column list string and the container view, then reports through both
 * LogReporter and LogReportManager. It uses the product code and extend map that the container
 * stored earlier through the setters. The count, delay and event code from the constructor go to
 * the base class unchanged.
 */
package com.ju.component.account.ui.login.exposure;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountExposureReporter extends AbsJuExposureReporter<CardExposureLog> {

	private static final String TAG = "AccountExposureReporter";
	/**
	 * Non-debug and debug constructor arguments that AccountExposureRelativeLayout picks from;
	 * REPORT_DELAY equals 120000.
	 */
	public static final int NUMS = 20;
	public static final int NUMS_DEBUG = 1;
	public static final int REPORT_DELAY = 2 * 60 * 1000;
	public static final int REPORT_DELAY_DEBUG = 20;
	public static final int EVENTCODE_208005 = 208005;
	private String mProductCode;
	private Map<String, String> mExtendMap;
	public AccountExposureReporter(int nums, int reportDelay, int eventCode) {
		super(nums, reportDelay, eventCode);
	}


	@Override
	protected String formatOneData(HashMap<String, String> paramsMap, CardExposureLog cardExposureInfoLog) {
		// A null map or log gives an empty string instead of an exception, and nothing is added to
		// the map.
		if (null == paramsMap || null == cardExposureInfoLog) {
			LogUtil.i(TAG, " formatOneData|param is null");
			return "";
		}

		paramsMap.put("navid", cardExposureInfoLog.navid);
		paramsMap.put("channelid", cardExposureInfoLog.channelid);
		paramsMap.put("channelrequestid", cardExposureInfoLog.channelrequestid);
		paramsMap.put("curpagetype", cardExposureInfoLog.curpagetype);
		paramsMap.put("curpageid", cardExposureInfoLog.curpageid);
		paramsMap.put("showts", cardExposureInfoLog.showts);
		paramsMap.put("parenttype", cardExposureInfoLog.parenttype);
		paramsMap.put("parentid", cardExposureInfoLog.parentid);
		paramsMap.put("rowindex", cardExposureInfoLog.rowindex);
		paramsMap.put("columnid", cardExposureInfoLog.columnid);
		paramsMap.put("posindex", cardExposureInfoLog.posindex);
		paramsMap.put("productcode", cardExposureInfoLog.productCode);
		paramsMap.put("objecttype", cardExposureInfoLog.objecttype);
		paramsMap.put("objectid", cardExposureInfoLog.objectid);
		paramsMap.put("original", cardExposureInfoLog.original);
		paramsMap.put("algid", cardExposureInfoLog.algid);
		paramsMap.put("recinfo", cardExposureInfoLog.recInfo);
		paramsMap.put("extra", cardExposureInfoLog.extra);
		paramsMap.put("mtype", cardExposureInfoLog.mtype);
		paramsMap.put("elementid", cardExposureInfoLog.elementid);
		paramsMap.put("elementtype", cardExposureInfoLog.elementtype);
		paramsMap.put("extendviewmsg", cardExposureInfoLog.extendviewmsg);
		paramsMap.put("content_params", cardExposureInfoLog.content_params);
		paramsMap.put("common_params", cardExposureInfoLog.common_params);
		paramsMap.put("sourcetype", cardExposureInfoLog.sourcetype);
		paramsMap.put("sourceid", cardExposureInfoLog.sourceid);
		// templateId and title are added only when ExposureHelper.DEBUG is set; otherwise this
		// method adds 26 keys.
		if(ExposureHelper.DEBUG){
			paramsMap.put("templateId",cardExposureInfoLog.templateId);
			paramsMap.put("title",cardExposureInfoLog.templateTitle);
		}
		String result = new JSONObject(paramsMap).toString();
		LogUtil.i(TAG, "formatOneData, result:", result);
		return result;
	}


	/**
	 * 上报
	 *
	 * @param columnList 曝光对象
	 */
	@Override
	public void doReport(String columnList, View containerView) {
		// A null or empty product code falls back to "8"; for example, null gives "8" and "12"
		// stays "12".
		String productCode = TextUtils.isEmpty(mProductCode)?"8":mProductCode;
		LogUtil.d(TAG, "doReport|info=", columnList, ", containerView:", containerView,", productCode:",productCode, ", mProductCode:",mProductCode);
		// Only a reporter built with EVENTCODE_208005 sends anything; any other event code just
		// logs a warning.
		if (AccountExposureReporter.EVENTCODE_208005 == EVENTCODE) {
			AbsLogInfo info = new SecondPageRecommendExposureLogInfo.Builder()

					.columnlist(columnList)
					.userpkg("-1")
					.component("-1")
					.elementView(containerView, "parentEleId", mExtendMap)
					.pageHashCode(mPageHashCode)
					.build();

			// report_208005 below receives the seq id of the info just reported, which ties the
			// second report to this one.
			LogReporter.getInstance().report(info);

			LogReportManager.getInstance().report_208005(columnList,LogReportManager.transformProductCode(productCode),info.getSeqIdString());
		} else {
			LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ",EVENTCODE );
		}
	}

	public void setProductCode(String productCode) {
		mProductCode = productCode;
	}

	/**
	 * Both branches store the argument as given, so null clears the map; the map is kept by
	 * reference.
	 */
	public void setExtendMap(Map<String, String> extendMap) {
		if(extendMap != null){
			mExtendMap =extendMap;
		}else {
			mExtendMap=null;
		}
	}
}
