/*
 * Formats and reports launcher card exposures under event code 208007. formatOneData turns each
 * CardExposureLog into a JSON object string. doReport takes a data JSON string and the container
 * view and reports it twice: once as a HomePageRecommendNewExposureLogInfo through LogReporter,
 * and once through LogReportManager with that log's sequence id. Page information is attached to
 * the element view only after setExtendViewMap has been called; before that, the map passed is
 * null.
 */
package com.ju.homepage.imp.uitemplate.reporter;

import android.text.TextUtils;
import android.view.View;

import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.helper.ReportHelper;
import com.ju.homepage.util.LauncherExposeUtils;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendNewExposureLogInfo;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LauncherCardsExposureReporter extends AbsJuExposureReporter<CardExposureLog> implements ReportHelper.ExploreReportExtIF {

    /**
     * Delays are in milliseconds, as REPORT_DELAY_DEBUG's 30-second note shows, so 120000 is two
     * minutes.
     */
    public static final int REPORT_DELAY = 120000;//上报延时
    public static final int REPORT_DELAY_DEBUG = 30000; // 30秒
    public static final int NUMS = 20; // 多少条触发一次上报
    public static final int NUMS_DEBUG = 10; // 多少条触发一次上报
    private static final String TAG = "LauncherCardsExposureReporter";
    /**
     * setExtendViewMap builds this and replaces it whole on each call; it is null before the first
     * call.
     */
    private HashMap<String, String> mExtendViewMap;

    public LauncherCardsExposureReporter(int fragmentPageHashCode, int eventCode, int carId) {
        super(fragmentPageHashCode, eventCode, carId);
    }

    @Override
    public void setContainerView(View containerView) {
        super.setContainerView(containerView);
    }

    @Override
    public void doReport(String dataJson, View containerView) {
        if (LauncherExposeUtils.isDebug()) {
            LogUtil.i(TAG, "doReport: ", dataJson);
        } else {
            LogUtil.i(TAG, "doReport: ");
        }
        // Any other event code is only logged, and nothing is sent.
        if (EVENTCODE == 208007) {

            HomePageRecommendNewExposureLogInfo logInfo = new HomePageRecommendNewExposureLogInfo.Builder()
                    .elementView(containerView, "parentEleId", mExtendViewMap)
                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                    .columnlist(dataJson)
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(logInfo);
            // The sequence id is read from the built log, so the LogReportManager copy carries the
            // same id as the LogReporter one.
            String seqIdStr = logInfo.getSeqIdString();
            LogReportManager.getInstance().report_208007(dataJson, seqIdStr);
        } else
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208003, ", EVENTCODE);

    }

    @Override
    protected String formatOneData(HashMap<String, String> map, CardExposureLog itemBean) {
        String str = "";

        // A null map or item gives an empty string and leaves the map untouched.
        if (null == map || null == itemBean)
            return str;
        //首页曝光事件埋点（上报）
        map.put("navid", itemBean.navid);
        map.put("channelid", itemBean.channelid);
        map.put("channelrequestid", itemBean.channelrequestid);
        map.put("rowindex", itemBean.rowindex);
        map.put("columnid", itemBean.columnid);
        map.put("posindex", itemBean.posindex);
        map.put("productcode", itemBean.productCode);
        map.put("objecttype", itemBean.objecttype);
        map.put("objectid", itemBean.objectid);
        map.put("original", itemBean.original);
        map.put("algid", itemBean.algid);
        map.put("recinfo", itemBean.recInfo);
        map.put("extra", itemBean.extra);
        map.put("mtype", itemBean.mtype);

        map.put("elementid", itemBean.elementid);
        map.put("elementtype", itemBean.elementtype);
        map.put("content_params",itemBean.content_params);
        map.put("extendviewmsg",itemBean.extendviewmsg);

        // Optional keys are added only when non-empty, and the three feed keys only together when
        // feed_form is set.
        if (!TextUtils.isEmpty(itemBean.feed_form)) {
            map.put("feed_curpageid", itemBean.feed_curpageid);
            map.put("feed_curpagetype", itemBean.feed_curpagetype);
            map.put("feed_form", itemBean.feed_form);
        }

        map.put("thirdobjectid", itemBean.thirdobjectid);
        if (!TextUtils.isEmpty(itemBean.firstlevel_id)) {
            map.put("firstlevel_id", itemBean.firstlevel_id);
        }
        if (!TextUtils.isEmpty(itemBean.firstlevel_type)) {
            map.put("firstlevel_type", itemBean.firstlevel_type);
        }
        if (!TextUtils.isEmpty(itemBean.secondlevel_id)) {
            map.put("secondlevel_id", itemBean.secondlevel_id);
        }
        if (!TextUtils.isEmpty(itemBean.secondlevel_type)) {
            map.put("secondlevel_type", itemBean.secondlevel_type);
        }
        if (!TextUtils.isEmpty(itemBean.common_params)) {
            map.put("common_params", itemBean.common_params);
        }
        if (!TextUtils.isEmpty(itemBean.subobjectid)) {
            map.put("subobjectid", itemBean.subobjectid);
        }
        // Template id and title are included only when ExposureHelper.DEBUG is on.
        if (ExposureHelper.DEBUG) {
            map.put("templateId", itemBean.templateId);
            map.put("title", itemBean.templateTitle);
        }

        // After serializing, the map is cleared because the same map can be passed in for the next
        // item. Without the clear, an optional key from one card, such as firstlevel_id, would
        // remain in the next card's JSON.
        str = new JSONObject(map).toString();
        //序列化后清空
        map.clear();

        return str;
    }

    @Override
    public void setExtendViewMap(LauncherActivity activity) {
        // The page id is fixed to "LauncherActivity", and the activity's extend map is flattened
        // into one string by PageNode.mapToStr.
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> extendViewMap = ReportHelper.getHomePageExtend(activity);
        map.put("pageid", "LauncherActivity");
        map.put("pageextendviewmapstr", PageNode.mapToStr(extendViewMap));
        mExtendViewMap = map;
    }
}
