/*
 * Batches ExposureData records for the search pages and sends them through
 * SearchReportHelper.report_208009. The base reporter calls formatOneData to turn each record into
 * a JSON string and calls doReport with the batch. Batch size and delay are chosen by
 * ExposureHelper.EXPOSURE_DEBUG when the reporter is built. The extend map, search scene and
 * mShowTs are state set by callers and shared by every record in the batch.
 */
package com.ju.component.search.report;

import android.view.View;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认曝光点列表管理类（系统实现）
 *
 */
public class OriginExposureReporter extends AbsJuExposureReporter<ExposureData> {
    private static final String TAG = "OriginExposureReporter";
    
    private static final int NUMS = 20;
    private static final int NUMS_DEBUG = 10;
    /**
     * 2 * 60 * 1000 gives 120000, and the debug value gives 30000.
     */
    private static final int REPORT_DELAY = 2 * 60 * 1000;
    private static final int REPORT_DELAY_DEBUG = 30 * 1000;
    
    private Map<String, String> mExtendViewMap;
    private String mSearchScene;
    public String mShowTs;

    public OriginExposureReporter() {
        // The debug flag is read at construction, so reporters built before a log-level change
        // keep the values chosen then.
        super(ExposureHelper.EXPOSURE_DEBUG ? NUMS_DEBUG : NUMS,
                ExposureHelper.EXPOSURE_DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY,
                208009);
    }
    
    @Override
    public void doReport(String datas, View afView) {
        if(ExposureHelper.EXPOSURE_DEBUG) {
            LogUtil.i(TAG, "208009 doReport:: ", afView, ", extendMap = ", mExtendViewMap, ", list = ", datas);
        }
        // mExtendViewMap and mSearchScene are null until their setters are called, and null is
        // passed on as is.
        SearchReportHelper.report_208009(datas, mExtendViewMap, mPageHashCode, mSearchScene);
    }
    
    @Override
    protected String formatOneData(HashMap<String, String> exposureMap, ExposureData exposureLog) {
        exposureMap.put("searcharea", exposureLog.searcharea);
        exposureMap.put("objecttype", exposureLog.objecttype);
        exposureMap.put("objectid", exposureLog.objectid);
        exposureMap.put("objectname", exposureLog.objectname);
        exposureMap.put("searchkey", exposureLog.searchkey);
        exposureMap.put("suggestword", exposureLog.suggestword);
        exposureMap.put("suggestword_posindex", exposureLog.suggestword_posindex);
        exposureMap.put("rowindex", exposureLog.rowindex);
        exposureMap.put("posindex", exposureLog.posindex);
        exposureMap.put("hotword_recinfo", exposureLog.hotword_recinfo);
        exposureMap.put("hotword_userpkg", exposureLog.hotword_userpkg);
        exposureMap.put("userpkg", exposureLog.userpkg);
        // Every record gets the same show timestamp from the public field rather than a value of
        // its own.
        exposureMap.put("showts", mShowTs);
        exposureMap.put("elementid", exposureLog.elementId);
        exposureMap.put("elementtype", exposureLog.elementType);
        exposureMap.put("extendviewmsg", exposureLog.extendmsg);
        exposureMap.put("content_params", exposureLog.contentParams);
        exposureMap.put("columnid", exposureLog.columnId);
        exposureMap.put("suggestword_nums", exposureLog.suggestword_nums);
        exposureMap.put("productcode", exposureLog.productcode);
        // The card title is added only in debug builds.
        if(ExposureHelper.EXPOSURE_DEBUG) {
            exposureMap.put("title", exposureLog.cardTitle);
            LogUtil.d(TAG, "formatOneData: exposureLog.templateTitle = ", exposureLog.cardTitle);
        }
        return JsonUtil.serialize(exposureMap);
    }
    
    /**
     * 设置搜索初始页的曝光扩展字段
     * @param isSearchCount
     */
    public void setExtendViewMap(boolean isSearchCount) {
        // Replaces the whole map with a new one built for the start page, using the given
        // search-count flag.
        mExtendViewMap = SearchReportHelper.getExposureMap(SearchReportHelper.getSearchInitPageExtendMap(isSearchCount));
    }
    
    public void setSearchScene(String searchScene) {
        mSearchScene = searchScene;
    }
}
