/*
 * Collects exposure records for search recommendations and reports them as event 208006.
 * formatOneData turns a single record into JSON under fixed report key names. doReport sends the
 * resulting data string together with the extend-view map, the inherited page hash code and the
 * search scene. setExtendViewMap and setSearchScene have to run before a report goes out if those
 * values are to be included. mShowTs is copied into every record.
 */
package com.ju.component.search.recommend;

import android.view.View;

import com.ju.component.search.report.ExposureData;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.report.SearchReportHelper;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Log: 208006
 * description : 搜索推荐曝光上报
 */
public class RecommendExposureReporter extends AbsJuExposureReporter<ExposureData> {
    private static final String TAG = "RecommendSExposure";

    private Map<String, String> mExtendViewMap;
    private String mSearchScene;

    /**
     * Values meant for the constructor's numbers and delay arguments; REPORT_DELAY evaluates to
     * 120 * 1000 = 120000.
     */
    public static final int NUMS = 20; // 最大缓存数
    public static final int REPORT_DELAY = 120 * 1000; // 上报时间间隔
    public static final int EVENTCODE_208006 = 208006;

    /*
     * DEBUG模式使用以下两个参数
     */
    public static final int NUMS_DEBUG = 1;
    /**
     * Debug counterparts: a batch size of 1 and a delay value of 30.
     */
    public static final int REPORT_DELAY_DEBUG = 30;

    /**
     * Set from outside this class. formatOneData passes it through String.valueOf, so a value that
     * was never set is reported as the text "null" instead of being left out.
     */
    public String mShowTs; // 当前页面的时间戳

    public RecommendExposureReporter(int numbers, int delay, int eventCode) {
        super(numbers, delay, eventCode);
    }

    /**
     * Fills the caller's logTask map in place with one record's fields and returns that map
     * serialized to JSON. Every key is put on each call, whatever the value.
     */
    @Override
    protected String formatOneData(HashMap<String, String> logTask, ExposureData exposureLog) {
        logTask.put("search_sequence", exposureLog.sequence);// 【唯一值】非必传；sequence，表示用户一次搜索行为的编码。该值在搜索网关层生成，并在整个搜索流程中透传
        logTask.put("search_index", exposureLog.searchIndex);// 【非唯一值】非必传；index，表示本条搜索结果在结果集中的顺序，从0开始计数。
        logTask.put("search_source", exposureLog.searchSource);// 【唯一值】必传；搜索框来源，选项为voice/handle
        logTask.put("searchkey", exposureLog.searchkey);// 【非唯一值】非必传；搜索词【用户搜索词】，UTF-8编码格式
        logTask.put("suggestword", exposureLog.suggestword);// 【非唯一值】非必传；联想词【搜索框联想词】，UTF-8编码格式
        logTask.put("objecttype", exposureLog.objecttype);// 【唯一值】非必传；objecttype，标识内容类型
        logTask.put("objectid", exposureLog.objectid);// 【唯一值】非必传；objectid表示内容id
        logTask.put("thirdvenderid", exposureLog.thirdvenderid);// 【唯一值】非必传；thirdvenderid，表示第三方平台id
        logTask.put("thirdobjectid", exposureLog.thirdobjectid);// 【唯一值】非必传；thirdobjectid表示第三方平台内容id
        logTask.put("original", exposureLog.original);// 【唯一值】非必传；表示item点击的原始搜索词
        logTask.put("rowindex", exposureLog.rowindex);// 【唯一值】非必传；rowindex，表示子结果列表在结果中展示的行，从0开始计数
        logTask.put("posindex", exposureLog.posindex);// 【唯一值】非必传；posindex，表示子结果列表在结果中展示的位置，从0开始计数
        logTask.put("recinfo", exposureLog.recInfo);// 【非唯一值】recInfo,表示推荐信息，非必传
        logTask.put("productcode", exposureLog.productcode);// 【非唯一值】非必传；productcode，进行搜索分支的版本控制
        logTask.put("showts", String.valueOf(mShowTs));// 【唯一值】非必传；showTs,标识当前页面的时间戳
        logTask.put("elementid", exposureLog.elementId);// 【唯一值】非必传；elementid，表示焦点所在元素id
        logTask.put("elementtype", exposureLog.elementType);// 【唯一值】非必传；elementtype，表示焦点所在元素类型，如搜索词、图片
        logTask.put("extendviewmsg", exposureLog.extendmsg);// 【非唯一值】非必传；extendviewmsg，表示扩展资源位业务参数
        logTask.put("content_params", exposureLog.contentParams);// 【非唯一值】非必传；字符串，内容参数
        logTask.put("objectname", exposureLog.objectname);// 【非唯一值】非必传；字符串，单卡片内容【标题】名称
        logTask.put("playsource", exposureLog.playsource);// 【非唯一值】非必传；字符串，播放源
        // When ExposureHelper.EXPOSURE_DEBUG is on, the card title is added under "title" and
        // logged; with the flag off, that key never appears.
        if (ExposureHelper.EXPOSURE_DEBUG) {
            logTask.put("title", exposureLog.cardTitle);
            LogUtil.d(TAG, "formatOneData: exposureLog.templateTitle = ", exposureLog.cardTitle);
        }

        return JsonUtil.serialize(logTask);
    }

    @Override
    public void doReport(String data, View v) {
        if (ExposureHelper.EXPOSURE_DEBUG) {
            LogUtil.i(TAG, "doReport:: ", v, ", extendMap = ", mExtendViewMap, ", list = ", data);
        }

        // mExtendViewMap and mSearchScene stay null until their setters have run, and they are
        // passed as they are.
        SearchReportHelper.report_208006(data, mExtendViewMap, mPageHashCode, mSearchScene);
    }

    /**
     * Picks the recommendation page's extend map according to whether the header is shown, then
     * converts it with getExposureMap for later use by doReport.
     */
    public void setExtendViewMap(boolean showHeader) {
        mExtendViewMap = SearchReportHelper.getExposureMap(SearchReportHelper.getRecommendPageExtendMap(showHeader));
    }

    public void setSearchScene(String searchScene) {
        mSearchScene = searchScene;
    }
}
