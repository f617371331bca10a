/*
 * Sends the launcher's analytics events: navigation tab focus, launcher page show, and the startup
 * timings for first cached and first network home data. Focus reports go out twice: first as a
 * structured event through LogReporter, then as a business log that carries that event's sequence
 * id so the two records can be linked. Startup timing relies on shared static flags in
 * MainPageConstants and on the instance field mCacheDataUpdateTime, so the order of
 * reportMainPageData calls matters. The static extend builders supply the mode and sub-page
 * parameters used for page reports.
 */
package com.ju.homepage.launcher.helper;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.datasource.MainPageConstants;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.server.LauncherManager;
import com.ju.homepage.launcher.server.LauncherModeServer;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.loginfo.juui_unifiedapp.JUUIStartupLogInfo;
import com.ju.loginfo.juui_unifiedapp.NavTabFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    private static final String TAG = ReportHelper.class.getName();
    public static final String PAGE_ID_HOME = "LauncherActivity";
    public static final String PAGE_ID_HEADER = "PopupWindowHeader";
    public static final String PAGE_PARAM_SUB_PAGE = "subPage";
    public static final String PAGE_PARAM_MODE = "mode";

    /**
     * Elapsed-realtime timestamp taken when the first cached data is reported. The network
     * duration is measured from it.
     */
    private long mCacheDataUpdateTime;
    /**
     * Must be the LauncherActivity, because reportMainPageData casts it to read the activity's
     * creation time.
     */
    private final Context mContext;

    public ReportHelper(Context context) {
        mContext = context;
    }


    /**
     * 埋点接口
     */
    public static void reportNaviFocus(TabIndicatorView tabView, TabIndicatorInfo info) {
        if (tabView == null || info == null) {
            return;
        }
        // The same JSON string is sent in both reports. It can be null if building it fails.
        String commonParams = ReportHelper.getCommonParams(info);
        NavTabFocusOnLogInfo naviFocusInfo = new NavTabFocusOnLogInfo.Builder()
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .elementView(tabView, info.isEditNavi() ? "nav_edit" : "nav_ele", null)
                .elementtype("SECOND_PAGE")
                .navid(info.isEditNavi() ? -1L : info.mTabId)
                .userpkg("-1")
                .common_params(commonParams)
                .build();
        LogReporter.getInstance().report(naviFocusInfo);
        // The sequence id of the event just reported is reused in the business log so both records
        // refer to the same focus.
        String seqId = naviFocusInfo.getSeqIdString();

        // When the tab is the edit entry, the first report sends navid -1, but this business log
        // still sends the tab's real mTabId.
        ReportInfo reportInfo = new ReportInfo("201005");
        reportInfo.navid = String.valueOf(info.mTabId);
        HashMap<String, String> params = new HashMap<>();
        // params is attached before it is filled, so the puts below must still reach the report
        // through that same map.
        reportInfo.appendReportPostParam(params);
        params.put("common_params", commonParams);
        params.put("userpkg", "-1");
        params.put("seqid", seqId);
        LogReportManager.getInstance().getReporter().businessLogReport(Product.SUPERAPP, params);
    }

    /**
     * Builds the shared JSON for focus reports. A tab counts as folded when its group type has a
     * group list in MainPageAllData. Flags are written as "1" or "0". The next fold chance is
     * included only when fold navigation data exists. A null tab or a JSON failure gives null.
     */
    private static String getCommonParams(TabIndicatorInfo info) {
        String params = null;
        if (info != null) {
            try {
                JSONObject juObject = new JSONObject();
                boolean isFolded = MainPageAllData.getInstance().getGroupListByType(info.groupType) != null;
                juObject.put("isFolded", isFolded ? "1" : "0");
                juObject.put("navType", info.mType);
                if (info.foldNavigation != null) {
                    juObject.put("nextFoldOpportunity", info.foldNavigation.nextFoldOpportunity);
                }
                juObject.put("isOpenFoldNav", info.expandedChanged ? "1" : "0");
                params = juObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }


    public void reportLauncherShow(LauncherModeServer contextServer, Activity activity) {
        if (contextServer != null && activity != null) {
            // The map declares a capacity of 1 but holds two entries; HashMap simply grows.
            Map<String, String> extend = new HashMap<>(1);
            extend.put(ReportHelper.PAGE_PARAM_MODE, contextServer.getCurMode());
            extend.put(ReportHelper.PAGE_PARAM_SUB_PAGE, "channel_page");

            PageShowLogInfo pageShowLogInfo = new PageShowLogInfo.Builder()
                    .pageActivity(activity, extend)
                    .build();
            LogReporter.getInstance().report(pageShowLogInfo);
        }
    }


    public void reportMainPageData(boolean isCacheData) {
        if (isCacheData) {
            // Static flags limit each kind of report to once per process. They are set before the
            // pool task runs, so repeated calls do not queue duplicate reports.
            if (!MainPageConstants.sHasReportCache) {
                MainPageConstants.sHasReportCache = true;
                mCacheDataUpdateTime = SystemClock.elapsedRealtime();
                ThreadManager.getPool().execute(()->{
                    // Cache time is measured from activity creation to the moment the cached data
                    // was reported. For example, created at 1000 ms and cache shown at 1800 ms
                    // gives 800.
                    long showCacheDuration = mCacheDataUpdateTime - ((LauncherActivity) mContext).getOnCreateTime();
                    LogUtil.i(TAG, "isCacheData showCacheDuration = ", showCacheDuration);
                    JUUIStartupLogInfo juui_unifiedappLog = new JUUIStartupLogInfo.Builder()
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .datatype(0)
                            .eventflag("1")
                            .eventresult("1")
                            .showduration(showCacheDuration)
                            .build();
                    LogReporter.getInstance().report(juui_unifiedappLog);
                    LogReportManager.getInstance(mContext).report_200001(Product.SUPERAPP, showCacheDuration + "", "1", "0");
                });
            }
        } else {
            if (!MainPageConstants.sHasReportNetwork) {
                MainPageConstants.sHasReportNetwork = true;
                ThreadManager.getPool().execute(()->{
                    // Measured from the cache timestamp on this instance. If no cached data was
                    // reported first, the field is still 0, so the value is the whole elapsed
                    // realtime since boot.
                    long showNetworkDuration = SystemClock.elapsedRealtime() - mCacheDataUpdateTime;
                    LogUtil.i(TAG, "notCacheData showNetworkDuration = ", showNetworkDuration);
                    JUUIStartupLogInfo juui_unifiedappLog = new JUUIStartupLogInfo.Builder()
                            .extraObjMethod(LogReportUtil.sCommonReportParams)
                            .datatype(1)
                            .eventflag("1")
                            .eventresult("1")
                            .showduration(showNetworkDuration)
                            .build();
                    LogReporter.getInstance().report(juui_unifiedappLog);
                    LogReportManager.getInstance(mContext).report_200001(Product.SUPERAPP, showNetworkDuration + "", "1", "1");
                });
            }
        }

    }

    public interface ExploreReportExtIF {
        void setExtendViewMap(LauncherActivity activity);
    }

    /**
     * Returns mode and sub-page parameters for the home page. Null if the activity, its server
     * manager or the mode server is missing.
     */
    public static Map<String, String> getHomePageExtend(LauncherActivity activity) {
        if (activity != null) {
            LauncherManager m = activity.getContextServer();
            if (m != null) {
                LauncherModeServer contextServer = m.getServer(LauncherModeServer.class);
                if (contextServer != null) {
                    // 参数：模式id和subpage
                    Map<String, String> extend = new HashMap<>(2);
                    extend.put(ReportHelper.PAGE_PARAM_MODE, contextServer.getCurMode());
                    extend.put(ReportHelper.PAGE_PARAM_SUB_PAGE, "channel_page");
                    return extend;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getHomePageExtend, but for the header popup only the mode is sent, with no
     * sub-page.
     */
    public static Map<String, String> getHeaderPageExtend(LauncherActivity activity) {
        if (activity != null) {
            LauncherManager m = activity.getContextServer();
            if (m != null) {
                LauncherModeServer contextServer = m.getServer(LauncherModeServer.class);
                if (contextServer != null) {
                    // 参数：模式id
                    Map<String, String> extend = new HashMap<>(1);
                    extend.put(ReportHelper.PAGE_PARAM_MODE, contextServer.getCurMode());

                    return extend;
                }
            }
        }
        return null;
    }
}
