/*
 * Formats exposure records for navigation tabs and sends them. formatOneData turns one JuTabBean
 * into a JSON string with a timestamp, element fields and getCommonParams output. doReport sends
 * the viewJson it is given only when the event code is 208010. It sends it once through
 * LogReporter and once as a business log sharing that report's sequence id. The page extend map
 * attached there is whatever setExtendViewMap last stored, null before its first call.
 */
package com.ju.homepage.launcher.contentview.indicator;

import android.text.TextUtils;
import android.view.View;

import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.helper.ReportHelper;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.NavTabExposureLogInfo;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TabExposureReporter extends AbsJuExposureReporter<JuTabBean> implements ReportHelper.ExploreReportExtIF {
    private static final String TAG = TabExposureReporter.class.getSimpleName();

    /**
     * Built by setExtendViewMap and read by doReport; null until set.
     */
    private HashMap<String, String> mExtendViewMap;

    public static final int EVENT_CODE_208010 = 208010;

    public TabExposureReporter(int eventcode, int reportgap, int visibletime) {
        super(eventcode, reportgap, visibletime);
    }

    @Override
    public void setExtendViewMap(LauncherActivity act) {
        HashMap<String, String> extendMap = new HashMap<>();
        Map<String, String> pageExtendMap = ReportHelper.getHomePageExtend(act);
        extendMap.put("pageid", "LauncherActivity");
        extendMap.put("pageextendviewmapstr", PageNode.mapToStr(pageExtendMap));
        mExtendViewMap = extendMap;
    }

    @Override
    protected String formatOneData(HashMap<String, String> map, JuTabBean viewData) {
        // Null map or bean yields an empty string rather than a record.
        if (map == null || viewData == null) {
            return "";
        }

        // The timestamp is taken when the record is formatted, not when the tab became visible.
        map.put("showts", String.valueOf(System.currentTimeMillis()));
        map.put("extendviewmsg", "");

        // 一级列表和编辑入口的列表属性值有所不同
        if (viewData.getIndicatorInfo() != null && viewData.getIndicatorInfo().isEditNavi()){
            map.put("elementid", "nav_edit");
            map.put("navid","-1");
            map.put("objectid","-1");
            map.put("objecttype","8003_8003231");
        }else {
            map.put("elementid", "nav_ele");
            if (viewData.getIndicatorInfo() != null) {
                map.put("navid", "" + viewData.getIndicatorInfo().mTabId);
            }
        }

        map.put("elementtype", "SECOND_PAGE");

        map.put("common_params",getCommonParams(viewData.getIndicatorInfo()));

        JSONObject ret = new JSONObject(map);
        return ret.toString();
    }

    /**
     * 拼接一级信息的其他参数
     */
    public String getCommonParams(TabIndicatorInfo value) {
        // Returns null for a null tab or a JSON failure. isFolded is "1" whenever any group exists
        // for the tab's groupType, whether or not the tab belongs to it or the group is expanded.
        // nextFoldOpportunity is included only when fold navigation is present.
        JSONObject commonParams = null;
        String result =null;
        if (value != null){
            try {
                String isFolded = "0";
                commonParams = new JSONObject();
                FoldTabData foldTabData = MainPageAllData.getInstance().getGroupListByType(value.groupType);
                if (foldTabData != null) {
                    isFolded = "1";
                }
                commonParams.put("isFolded", isFolded);
                commonParams.put("navType", value.mType);
                if (value.foldNavigation != null){
                    commonParams.put("nextFoldOpportunity",value.foldNavigation.nextFoldOpportunity);
                }
                result = commonParams.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void doReport(String viewJson, View view) {
        // Other event codes are only logged as a warning and nothing is reported.
        if (EVENTCODE == EVENT_CODE_208010) {
            if (!TextUtils.isEmpty(viewJson)) {

                NavTabExposureLogInfo logInfo = new NavTabExposureLogInfo.Builder()
                        .elementView(view, "parentEleId",mExtendViewMap)
                        .extraObjMethod(LogReportUtil.sCommonReportParams)
                        .columnlist(viewJson)
                        .pageHashCode(mPageHashCode)
                        .build();

                LogReporter.getInstance().report(logInfo);
                // The sequence id from the first report links it to the business record below.
                String seqId = logInfo.getSeqIdString();

                ReportInfo reportInfo = new ReportInfo(String.valueOf(EVENT_CODE_208010));
                reportInfo.columnlist = viewJson;
                HashMap<String, String> reportMap = new HashMap<>();
                reportInfo.appendReportPostParam(reportMap);
                reportMap.put("seqid", seqId);
                LogReportUtils.getInstance().businessLogReport(Product.SUPERAPP, reportMap);
            }
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }
    }
}
