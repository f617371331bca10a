/*
 * Formats header exposure items as JSON and reports them as header-recommendation exposure events.
 * formatOneData merges each item map with the extra map, overwrites fixed page, column and
 * placeholder fields, adds the current exposure mode, and serializes the result. doReport sends
 * that string through LogReporter and then LogReportManager, but only when the event code is
 * 208009. setExtendViewMap should run before reporting, or the element view gets a null extend
 * map.
 */
package com.ju.homepage.launcher.header;

import android.text.TextUtils;
import android.view.View;

import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.helper.ReportHelper;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HeadRecommendExposureLogInfo;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HeaderDetailReporter extends AbsJuExposureReporter<HashMap<String, String>>
        implements ReportHelper.ExploreReportExtIF{
    private static final String TAG = HeaderDetailReporter.class.getName();
    /**
     * Set only by setExtendViewMap and passed unchanged to the log builder; it stays null until
     * that call.
     */
    private HashMap<String, String> mExtendViewMap;

    HeaderDetailReporter(int eventCode, int curPageType, int columnId) {
        super(eventCode, curPageType, columnId);
    }

    @Override
    protected String formatOneData(HashMap<String, String> data,HashMap<String, String> extra) {
        // Mutates the caller's data map in place; if either map is null, the item is formatted as
        // an empty string instead of JSON.
        if (data != null && extra != null) {
            data.putAll(extra);
        } else {
            return "";
        }
        // These fixed values overwrite any same-named keys from extra because they are put after
        // putAll.
        data.put("curpagetype", "8000");
        data.put("columnid", "29002");
        data.put("extendviewmsg", "");
        data.put("rowindex", "-1");
        data.put("posindex", "-1");
        data.put("productcode", "-1");
        data.put("original", "-1");
        data.put("showts", "-1");
        data.put("algid", "-1");
        data.put("recinfo", "-1");
        data.put("parentid", "-1");
        data.put("mode", ModeServerHelper.getExposureMode());
        // Debug builds add a readable name looked up from headertype; for example "14" gives 账号,
        // while an unknown or absent type gives "wrong type".
        if (ExposureHelper.DEBUG) {
            String headerName = getHeaderName(data.get(Constants.KEY_HEADERTYPE));
            data.put("header_name", headerName);
        }
        return new JSONObject(data).toString();
    }

    private String getHeaderName(String headerType) {
        // Needed because a switch on a null String throws NullPointerException.
        if (headerType == null) {
            return "wrong type";
        }
        switch (headerType) {
            case "1": return "搜索";
            case "2": return "会员";
            case "11": return "信号源";
            case "12": return "活动";
            case "13": return "语音助手";
            case "14": return "账号";
            case "21": return "少儿中英文";
            case "22": return "历史记录";
            case "23": return "模式切换";
            case "24": return "音乐播放";
            case "25": return "有声播放";
            default: return "wrong type";
        }
    }

    @Override
    public void doReport(String info, View view) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport: ", info);
        }
        // Only this event code is reported and empty info is dropped silently; any other code is
        // only logged as a warning.
        if (EVENTCODE == 208009) {
            if (!TextUtils.isEmpty(info)) {
                HeadRecommendExposureLogInfo juHeerRecomLogInfo = new HeadRecommendExposureLogInfo.Builder()
                        .elementView(view, "parentEleId", mExtendViewMap)
                        .extraObjMethod(LogReportUtil.sCommonReportParams)
                        .columnlist(info)
                        .pageHashCode(mPageHashCode)
                        .build();
                LogReporter.getInstance().report(juHeerRecomLogInfo);
                // The sequence id of the record just built is forwarded, with the same info, to
                // the 208009 report in LogReportManager.
                String seqId = juHeerRecomLogInfo.getSeqIdString();
                LogReportManager.getInstance().report_208009(info, seqId);
            }
        } else {
            LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
        }

    }

    @Override
    public void setExtendViewMap(LauncherActivity launcherActivity) {
        // Builds a new map and assigns the field only once the map is complete; the page extend
        // map is flattened into one string entry by PageNode.mapToStr.
        HashMap<String, String> extendViewMap = new HashMap<>();
        Map<String, String> extendPageMap = ReportHelper.getHeaderPageExtend(launcherActivity);
        extendViewMap.put("pageid", "PopupWindowHeader");
        extendViewMap.put("pageextendviewmapstr", PageNode.mapToStr(extendPageMap));
        mExtendViewMap = extendViewMap;
    }
}
