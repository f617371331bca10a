/*
 * Turns search-result exposure entries into JSON records and hands the collected string to
 * SearchReportHelper.report_208008. The superclass gets the pair (10, 30000) when
 * ExposureHelper.EXPOSURE_DEBUG is set and (20, 120000) otherwise, plus the number 208008. It
 * calls formatOneData for each entry and doReport with the result. formatOneData and doReport read
 * mShowTs, the search scene and the extend map when they run, and keep no copy per entry, so
 * callers set these fields beforehand.
 */
package com.ju.component.search.report;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;

import java.util.HashMap;
import java.util.Map;

public class SearchExposureReporter extends AbsJuExposureReporter<ExposureData> {
    private static final String TAG = "SearchExposure";
    private static final int NUMS_DEBUG = 10;
    private static final int REPORT_DELAY_DEBUG = 30000;
    private static final int NUMS = 20;
    private static final int REPORT_DELAY = 120000;
    /**
     * Public and read each time an entry is formatted, so every record formatted after an
     * assignment carries the same showts value. It stays null until a caller sets it.
     */
    public String mShowTs;
    private String mSearchScene;

    /**
     * Null until setExtendViewMap runs, and passed as it stands to report_208008 on every report.
     */
    private Map<String,String> mExtendViewMap;

    public SearchExposureReporter() {
        super(ExposureHelper.EXPOSURE_DEBUG ? NUMS_DEBUG : NUMS, ExposureHelper.EXPOSURE_DEBUG ? REPORT_DELAY_DEBUG : REPORT_DELAY, 208008);
    }

    @Override
    protected String formatOneData(HashMap<String, String> single, ExposureData exposureLog){
        // These keys are put even when the entry's value is null, so every record has the full key
        // set.
        single.put("search_sequence",exposureLog.sequence);
        single.put("search_index",exposureLog.searchIndex);
        single.put("search_source",exposureLog.searchSource);
        single.put("searchkey",exposureLog.searchkey);
        single.put("suggestword",exposureLog.suggestword);
        single.put("suggestword_recinfo",exposureLog.suggestword_recinfo);
        single.put("suggestword_userpkg",exposureLog.suggestword_userpkg);
        single.put("hotword_recinfo",exposureLog.hotword_recinfo);
        single.put("hotword_userpkg",exposureLog.hotword_userpkg);
        single.put("recinfo",exposureLog.recInfo);
        single.put("userpkg",exposureLog.userpkg);
        single.put("original",exposureLog.original);
        single.put("objecttype",exposureLog.objecttype);
        single.put("objectid",exposureLog.objectid);
        single.put("thirdvenderid",exposureLog.thirdvenderid);
        single.put("thirdobjectid",exposureLog.thirdobjectid);
        single.put("rowindex",exposureLog.rowindex);
        single.put("posindex",exposureLog.posindex);
        single.put("searchtab",exposureLog.searchtab);
        single.put("searchcard",exposureLog.searchcard);
        single.put("playsource",exposureLog.playsource);
        single.put("nextscenecode",exposureLog.nextscenecode);
        single.put("extra",exposureLog.extra);
        single.put("productcode",exposureLog.productcode);
        single.put("showts",mShowTs);
        single.put("elementid",exposureLog.elementId);
        single.put("elementtype",exposureLog.elementType);
        single.put("extendviewmsg",exposureLog.extendmsg);
        single.put("content_params",exposureLog.contentParams);
        single.put("columnid",exposureLog.columnId);
        single.put("objectname",exposureLog.objectname);
        single.put("suggestword_posindex",exposureLog.suggestword_posindex);
        single.put("common_params",exposureLog.common_params);
        // Unlike the keys above, the sub-tab name and index are left out when null, so records
        // without a sub-tab have no such keys.
        if(exposureLog.subsearchtabname != null){
            single.put("subsearchtabname",exposureLog.subsearchtabname);
        }
        if(exposureLog.subsearchtabindex != null){
            single.put("subsearchtabindex",exposureLog.subsearchtabindex);
        }
        // Debug builds also add the card title to each record and log it.
        if(ExposureHelper.EXPOSURE_DEBUG){
            single.put("title",exposureLog.cardTitle);
            LogUtil.d(TAG, "formatOneData: exposureLog.templateTitle = ", exposureLog.cardTitle);
        }
        return JsonUtil.serialize(single);
    }

    @Override
    public void doReport(String s, View view) {
        if(ExposureHelper.EXPOSURE_DEBUG){
            LogUtil.i(TAG, "208008 doReport:: ", view, ", mSearchScene = ", mSearchScene, ", extendMap = ", mExtendViewMap, ", list = ", s);
        }
        // Passes the inherited mPageHashCode along with the scene and extend map as they stand
        // now, so a later change to them affects only later reports.
        SearchReportHelper.report_208008(s,mExtendViewMap,mPageHashCode,mSearchScene);
    }

    public void setExtendViewMap(boolean hotWordShowing){
        Map<String,String> extendMap = SearchReportHelper.getSearchResultPageExtendMap(hotWordShowing);
       // The map chosen by hotWordShowing is converted by getExposureMap before it is stored, and
       // it replaces any earlier map.
       mExtendViewMap = SearchReportHelper.getExposureMap(extendMap);
    }

    public void setSearchScene(String searchScene){
        LogUtil.i(TAG,"setSearchScene ", searchScene);
        // The first non-empty scene wins: after setSearchScene("a"), a later setSearchScene("b")
        // returns here and "a" stays. A null or empty argument is ignored by the next check as
        // well.
        if(!TextUtils.isEmpty(mSearchScene)){
            return;
        }
        if(TextUtils.isEmpty(searchScene)){
            return;
        }
        this.mSearchScene = searchScene;
    }
}
