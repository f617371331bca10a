/*
 * Formats search-tab exposure entries into JSON records and sends them through
 * SearchReportHelper.report_208011. Its key set is smaller than the one in SearchExposureReporter.
 * The product code is not taken from each entry but from the reporter's own mSceneProductCode,
 * which is also passed to the report call. The superclass gets (10, 30000) or (20, 120000), chosen
 * by ExposureHelper.EXPOSURE_DEBUG.
 */
package com.ju.component.search.report;

import android.view.View;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;

import java.util.HashMap;
import java.util.Map;

public class SearchTabExposureReporter extends AbsJuExposureReporter<ExposureData> {
    private static final String TAG = "SearchExposure";
    private static final int NUMS_DEBUG = 10;
    private static final int REPORT_DELAY_DEBUG = 30000;
    private static final int NUMS = 20;
    private static final int REPORT_DELAY = 120000;
    public String mShowTs;
    private String mSearchScene;

    private Map<String,String> mExtendViewMap;
    private String mSceneProductCode;

    public SearchTabExposureReporter() {
        super(ExposureHelper.EXPOSURE_DEBUG ? NUMS_DEBUG : NUMS, ExposureHelper.EXPOSURE_DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208011);
    }

    @Override
    protected String formatOneData(HashMap<String, String> single, ExposureData exposureLog){
        single.put("search_sequence",exposureLog.sequence);
        single.put("search_source",exposureLog.searchSource);
        single.put("searchkey",exposureLog.searchkey);
        single.put("suggestword",exposureLog.suggestword);
        single.put("suggestword_posindex",exposureLog.suggestword_posindex);
        single.put("searchtab",exposureLog.searchtab);
        // Every record gets the same product code, read from the reporter at format time, and it
        // is null if setSceneProductCode has not run yet.
        single.put("productcode",mSceneProductCode);
        single.put("showts",mShowTs);
        single.put("elementid",exposureLog.elementId);
        single.put("elementtype",exposureLog.elementType);
        single.put("extendviewmsg",exposureLog.extendmsg);
        single.put("content_params",exposureLog.contentParams);
        return JsonUtil.serialize(single);
    }

    @Override
    public void doReport(String s, View view) {
        if(ExposureHelper.EXPOSURE_DEBUG){
            LogUtil.i(TAG, "208011 doReport:: ", view, ", extendMap = ", mExtendViewMap, ", list = ", s);
        }
        // Scene, product code and extend map are read here at report time, so a change applies to
        // the next batch sent.
        SearchReportHelper.report_208011(s,mExtendViewMap,mPageHashCode,mSearchScene,mSceneProductCode);
    }

    public void setExtendViewMap(boolean hotWordShowing){
        Map<String,String> extendMap = SearchReportHelper.getSearchResultPageExtendMap(hotWordShowing);
        mExtendViewMap = SearchReportHelper.getExposureMap(extendMap);
    }

    public void setSearchScene(String searchScene){
        // Overwrites on each call, even with null or empty values, unlike the first-value-wins
        // rule in SearchExposureReporter.
        this.mSearchScene = searchScene;
    }

    public void setSceneProductCode(String productCode){
        this.mSceneProductCode = productCode;
    }
}
