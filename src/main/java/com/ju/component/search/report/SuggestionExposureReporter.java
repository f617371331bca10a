/*
 * Formats search-suggestion exposure entries into JSON records and sends them through
 * SearchReportHelper.report_208010. Its extend map is built by getSearchInitPageExtendMap, not by
 * getSearchResultPageExtendMap as in the other two reporters. The product code is one value for
 * the whole reporter, set by setProductCode. mShowTs and mProductCode are read as each entry is
 * formatted, while the scene and extend map are read when doReport runs. In debug mode the
 * superclass gets (10, 30000) instead of (20, 120000), and card titles are added to the records.
 */
package com.ju.component.search.report;

import android.view.View;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;

import java.util.HashMap;
import java.util.Map;

public class SuggestionExposureReporter extends AbsJuExposureReporter<ExposureData> {
    private static final String TAG = "SuggestionEReporter";
    private static final int NUMS_DEBUG = 10;
    private static final int REPORT_DELAY_DEBUG = 30000;
    private static final int NUMS = 20;
    private static final int REPORT_DELAY = 120000;
    public String mShowTs;
    private String mSearchScene;

    private Map<String,String> mExtendViewMap;
    private String mProductCode;

    public SuggestionExposureReporter() {
        super(ExposureHelper.EXPOSURE_DEBUG ? NUMS_DEBUG : NUMS, ExposureHelper.EXPOSURE_DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208010);
    }

    @Override
    protected String formatOneData(HashMap<String, String> single, ExposureData exposureLog){
        single.put("search_sequence",exposureLog.sequence);
        single.put("search_index",exposureLog.searchIndex);
        single.put("search_source",exposureLog.searchSource);
        single.put("searchkey",exposureLog.searchkey);
        single.put("suggestword",exposureLog.suggestword);
        single.put("suggestword_recinfo",exposureLog.suggestword_recinfo);
        single.put("suggestword_userpkg",exposureLog.suggestword_userpkg);
        single.put("posindex",exposureLog.posindex);
        single.put("showts",mShowTs);
        single.put("elementid",exposureLog.elementId);
        single.put("elementtype",exposureLog.elementType);
        single.put("extendviewmsg",exposureLog.extendmsg);
        single.put("content_params",exposureLog.contentParams);
        // Taken from the reporter, not the entry, so records formatted before setProductCode is
        // called carry a null product code.
        single.put("productcode",mProductCode);
        if(ExposureHelper.EXPOSURE_DEBUG){
            single.put("title",exposureLog.cardTitle);
            LogUtil.d(TAG, "formatOneData: exposureLog.templateTitle = ", exposureLog.cardTitle);
        }
        return JsonUtil.serialize(single);
    }

    @Override
    public void doReport(String s, View view) {
        if(ExposureHelper.EXPOSURE_DEBUG){
            LogUtil.i(TAG, "208010 doReport:: ", view, ", extendMap = ", mExtendViewMap, ", list = ", s);
        }
        SearchReportHelper.report_208010(s,mExtendViewMap,mPageHashCode,mSearchScene);
    }

    public void setExtendViewMap(boolean hotWordShowing){
        // hotWordShowing is handed to SearchReportHelper to pick the map, and the converted result
        // replaces any earlier map.
        Map<String,String> extendMap = SearchReportHelper.getSearchInitPageExtendMap(hotWordShowing);
        mExtendViewMap = SearchReportHelper.getExposureMap(extendMap);
    }

    public void setSearchScene(String searchScene){
        // A plain overwrite: a null or empty argument replaces an earlier scene.
        this.mSearchScene = searchScene;
    }

    public void setProductCode(String productCode){
        mProductCode = productCode;
    }
}
