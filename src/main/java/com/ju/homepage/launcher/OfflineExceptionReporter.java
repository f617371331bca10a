/*
 * A singleton that tracks home page load health and reports main page and side bar failures.
 * onCreate records a start time in seconds and arms a 120-second runnable that reports NO_DATA
 * unless reportMainPageLoaded cancels it first. A weak-data load with no open failure reports
 * MAIN_PAGE_OFFILINE. A later normal load closes any open failure with a SUCCESS report whose
 * duration is seconds since the failure started. Side bar failures are checked after two seconds
 * and reported at most once per tab id. While netStateChanged has marked the network unavailable,
 * failure paths call reportNetDisconnectIfNeeded instead of reporting.
 */
package com.ju.homepage.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.HomePageNoDataShowExceptionLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.sysbos.entity.price.ProductCode;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 首页无数据显示异常 上报
 */
public class OfflineExceptionReporter {

    private static final String TAG = "OfflineExceptionReporter";

    /**
     * 首页页面无数据时上报 间隔，毫秒
     */
    private static final int REPORT_EXCEPTION_DELAY_TIME = 120 * 1000;
    /**
     * This is the delay before a side bar failure is checked and reported. The network state is
     * read again when the delay ends.
     */
    private static final int REPORT_SIDEBAR_EXCEPTION_DELAY = 2 * 1000;
    /**
     * Volatile because it is written by netStateChanged and read by callers and by the runnables
     * on the main looper.
     */
    private volatile boolean mIsDisconnected;

    /**
     * Posting on the main looper makes both delayed runnables run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps a tab id to the elapsed seconds of its first reported side bar failure. Entries are
     * never removed, so each tab reports once per process.
     */
    private final ConcurrentHashMap<Long, Long> mSideBarErrorMap = new ConcurrentHashMap<>();

    private static final String REPORT_FIELD_TABID = "tabid";
    private static final String REPORT_FIELD_DURATION = "duration";
    private static final String REPORT_FIELD_FAILURE_TYPE = "failuretype";
    private static final String REPORT_FIELD_ACTION_TYPE = "actiontype";
    private static final String REPORT_FIELD_EXCEPTION_MESSAGE = "exceptionMessage";

    public enum FailureType{
        /**
         * 主页接口错误
         */
        NO_DATA("1"),
        /**
         * 主页缓存本地
         */
        MAIN_PAGE_OFFILINE("2"),
        /**
         * 侧边栏接口错误
         */
        SIDE_BAR_OFFLINE("3"),
        NO_NET("4");

        /**
         * Sent as the failuretype field in both reports.
         */
        private final String type;

        FailureType(String type) {
            this.type = type;
        }
    }

    /**
     * 主页访问操作类型：1-访问失败，2-访问成功
     */
    public enum ActionType{
        /**
         * 失败
         */
        FAIL(1),
        /**
         * 成功
         */
        SUCCESS(2);

        private final int code;

        ActionType(int actionType) {
            code = actionType;
        }
    }
    /**
     * Null means no main page failure is open. It is set by reportMainPageFail and cleared after
     * the matching SUCCESS report.
     */
    private FailureType mMainPageException = null;
    /**
     * Seconds since boot that mark the start of the current failure window. The SUCCESS duration
     * is measured from this value.
     */
    private long mMainPageExceptionTimeSecond = 0;

    private static class SingletonHolder {
        private static final OfflineExceptionReporter INSTANCE = new OfflineExceptionReporter();
    }

    private OfflineExceptionReporter(){

    }

    public static OfflineExceptionReporter getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds both reports from the same inputs. Tab id and duration are added only when non-empty,
     * so failure calls that pass "" omit them.
     */
    private void report(FailureType failureType, String exceptionMsg, String actiontype, String duration, String tabId) {
        LogUtil.i(TAG, "report failureType=", failureType,",exceptionMessage=",exceptionMsg,",actiontype=",actiontype,",tabid=",tabId,
                ",duration=",duration);
        // LogReport上报首页数据异常
        // 说明: actiontype失败时为"1",成功时为"2"
        HomePageNoDataShowExceptionLogInfo.Builder reportParams = new HomePageNoDataShowExceptionLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .actiontype(actiontype)
                .component("homepage")
                .exceptionmessage(exceptionMsg)
                .failuretype(failureType.type)
                .productcode(String.valueOf(ProductCode.LAUNCHER));
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(tabId)) {
            reportParams.tabid(tabId);
            params.put("tabid",tabId);
        }
        if (!TextUtils.isEmpty(duration)) {
            // The builder takes a number, so the duration string is converted back. The map keeps
            // the string form.
            reportParams.duration(HiConvert.string2Long(duration));
            params.put("duration", duration);
        }
        LogReporter.getInstance().report(reportParams.build());

        // 首页数据异常上报
        params.put(REPORT_FIELD_FAILURE_TYPE, failureType.type);
        params.put(REPORT_FIELD_ACTION_TYPE, actiontype);
        params.put(REPORT_FIELD_EXCEPTION_MESSAGE, exceptionMsg);
        SystemReportManager.getInstance().reportException_083015(String.valueOf(ProductCode.LAUNCHER), "homepage", params);
    }

    private boolean isNetDisconnected(){
        return mIsDisconnected;
    }

    public void netStateChanged(boolean isAvailable) {
        LogUtil.i(TAG, "netStateChanged ", isAvailable);
        mIsDisconnected = !isAvailable;
    }

    public void strChange(boolean hasWindowFocus) {
    }

    /**
     * 上报侧边栏异常,延迟2s
     */
    public void reportSideBarFailDelay(final long tabId, final String exceptionMsg) {
        LogUtil.i(TAG, "reportSideBarFail tabId=", tabId);
        // When the network is marked down, nothing is posted, so no side bar report follows later.
        if(isNetDisconnected()){
            reportNetDisconnectIfNeeded();
        }else{
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed call checks the network again, so a disconnect during the
                    // two-second wait suppresses the report.
                    reportSideBarFail(tabId, exceptionMsg);
                }
            }, REPORT_SIDEBAR_EXCEPTION_DELAY);
        }
    }

    private void reportSideBarFail(final long tabId, final String exceptionMsg) {
        if(isNetDisconnected()){
            reportNetDisconnectIfNeeded();
        }else {
            if (! mSideBarErrorMap.containsKey(tabId)) {
                // put returns the previous value, so only the call that actually inserted the tab
                // id goes on to report.
                if (null == mSideBarErrorMap.put(tabId, SystemClock.elapsedRealtime() / 1000)) {
                    // The side bar report carries the tab id but no duration.
                    report(FailureType.SIDE_BAR_OFFLINE, exceptionMsg, String.valueOf(ActionType.FAIL.code), "", String.valueOf(tabId));
                }
            }
        }
    }

    public void onCreate() {
        // Integer division truncates. For example, 95432 ms since boot becomes 95.
        mMainPageExceptionTimeSecond = SystemClock.elapsedRealtime() / 1000;
        LogUtil.i(TAG, "onCreate time=",mMainPageExceptionTimeSecond);
        // If reportMainPageLoaded does not remove this runnable within 120 seconds, a NO_DATA
        // failure is reported.
        mHandler.postDelayed(mReportNoDataRunnable, REPORT_EXCEPTION_DELAY_TIME);
    }

    public void reportMainPageLoaded(boolean isWeakDataShow) {
        LogUtil.i(TAG, "reportMainPageLoaded isOffline=",isWeakDataShow,",mMainPageException=",mMainPageException);
        // Any load, weak or normal, cancels the pending NO_DATA report.
        mHandler.removeCallbacks(mReportNoDataRunnable);
        if(isWeakDataShow){
            // 脱机运行
            if(mMainPageException == null){
                // 未发生过 首页“无数据显示”异常
                if(isNetDisconnected()){
                    reportNetDisconnectIfNeeded();
                }else{
                    // Restarts the window so the later SUCCESS duration counts from when offline
                    // display was detected, not from onCreate.
                    mMainPageExceptionTimeSecond = SystemClock.elapsedRealtime()/1000;
                    OfflineExceptionReporter.getInstance().reportMainPageFail(FailureType.MAIN_PAGE_OFFILINE,"");
                }
            }
        }else{
            // 在线运行
            if(mMainPageException != null){
                // 有脱机运行上报
                OfflineExceptionReporter.getInstance().reportMainPageSuccess(mMainPageException);
                // Cleared so each open failure produces exactly one SUCCESS report.
                mMainPageException = null;
            }
        }
    }

    private void reportMainPageFail(FailureType exceptionType, String exceptionMsg){
        LogUtil.i(TAG, "reportMainPageFail failureType=", exceptionType,",exceptionMessage=",exceptionMsg);
        // Recorded before sending, so the next normal load knows there is a failure to close.
        mMainPageException = exceptionType;
        report(exceptionType,exceptionMsg,String.valueOf(ActionType.FAIL.code),"","");
    }

    private void reportMainPageSuccess(FailureType exceptionType) {
        LogUtil.i(TAG, "reportMainPageSuccess failureType=", exceptionType);
        // For example, a failure window starting at 100 s and a normal load at 250 s gives
        // duration "150".
        long duration = (SystemClock.elapsedRealtime() / 1000) - mMainPageExceptionTimeSecond;
        report(exceptionType,"",String.valueOf(ActionType.SUCCESS.code),String.valueOf(duration),"");
    }

    private void reportNetDisconnectIfNeeded(){
    }

    public void reportNetConnectedIfNeed(){

    }

    private final Runnable mReportNoDataRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "mReportOfflineRunnable run");
            // The message captures the StartUpHelper resume and focus flags as they are when the
            // runnable fires, 120 seconds after onCreate.
            reportMainPageFail(FailureType.NO_DATA, "no data,launcher resume="+StartUpHelper.sLauncherResumed+",windowFocus="+ StartUpHelper.sLauncherHasWindowFocus);
        }
    };

}
