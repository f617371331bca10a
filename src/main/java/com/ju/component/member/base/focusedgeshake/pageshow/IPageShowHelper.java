/*
 * Schedules and sends page-show reports for one activity or fragment through the IPageShow it
 * wraps. onResume and onActivityWindowFocusChanged decide whether a report is due, and
 * sendMsgReportPageShow posts a single delayed message on the main looper. Its handler checks the
 * focus flags, refreshes fields of the log info and sends it through both LogReporter and
 * LogReportManager. The owner must call onResume for a context to be captured, and the first
 * onResume marks the helper as past its first show.
 */
package com.ju.component.member.base.focusedgeshake.pageshow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ju.component.member.exposure.FragmentFlags;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class IPageShowHelper {
    private static final String TAG = "MemberPageShowHelper";
    /**
     * Delay in milliseconds before a scheduled report runs; a newer schedule within this window
     * replaces the older one.
     */
    private static final int REPORT_DELAY = 1000;

    private static final int MSG_FG_PAGE_SHOW = 1;

    private static final String FIELD_SHOW_DURATION = "showduration";
    private static final String FIELD_TIME_TICKS = "timeticks";

    /**
     * One instance shared by every message, so the handler reads the flags as they are when the
     * message is delivered, not when it was sent.
     */
    private final FragmentFlags mFragFlags = new FragmentFlags();
    private final IPageShow<PageShowLogInfo> mPageShowApi;
    /**
     * Application context captured on resume; while it is null, reportByV1AndV2 sends only the
     * LogReporter report.
     */
    private Context mContext;
    /**
     * True until the first onResume has been handled.
     */
    private boolean isFirst = true;
    /**
     * Turns true at the first loss of window focus and is never reset, so from then on every
     * regain of focus schedules a report.
     */
    private boolean isWinChangeReport = false;

    public IPageShowHelper(IPageShow<PageShowLogInfo> api) {
        mPageShowApi = api;
    }

    /**
     * tryToUpdateSomeField, isreturnshow showduration seqid timeticks
     *
     * @param logInfo PageShowLogInfo
     * @param isFirst isFirstResume
     */
    private void tryToUpdateSomeField(PageShowLogInfo logInfo, boolean isFirst) {
        // 支持返回上报时，更新isreturnshow、showduration、seqid、timeticks字段
        if (mPageShowApi.isBackResumeReport()) {
            // isreturnshow becomes 0 for a first show and 1 for a return.
            updateValByReflect(logInfo, "isreturnshow", isFirst ? 0 : 1);
            // 清空showduration
            updateValByReflect(logInfo, FIELD_SHOW_DURATION, -1L);
            // Each report gets a fresh sequence id, derived from the log info's app key and stored
            // in string form.
            long seqNoNew = SeqIdManager.getInstance().initSeqId(logInfo.getAppKey());
            logInfo.seqIdString = SeqIdManager.parseSeqId(seqNoNew);
            // timeticks holds the elapsed-realtime clock at report time as a string, which is
            // later parsed back to a long.
            updateValByReflect(logInfo, FIELD_TIME_TICKS, LogStringUtils.longToStr(SystemClock.elapsedRealtime()));
        }
    }

    public void onResume(Activity activity) {
        LogUtil.d(TAG, "onResume, isFirstResumeReport:", mPageShowApi.isFirstResumeReport(), ", isBackResumeReport:", mPageShowApi.isBackResumeReport());
        if (null != activity) {
            // When activity is null, the context from an earlier resume is kept.
            mContext = activity.getApplicationContext();
        }
        checkMsgReportPageShow(activity);
    }

    /**
     * Activity窗口焦点变化回调；窗口曾失去焦点后重新获得焦点时，延迟上报页面展示
     */
    public void onActivityWindowFocusChanged(boolean hasWindowFocus, boolean activityResumed) {
        LogUtil.d(TAG, "onActivityWindowFocusChanged, focus:", hasWindowFocus, ", isActivityResumed:", activityResumed, ", isWinChangeReport:", isWinChangeReport);
        mFragFlags.windowHasFocus = hasWindowFocus;
        mFragFlags.activityResumed = activityResumed;
        if (hasWindowFocus) {
            // Only a regain of focus after an earlier loss schedules a report; the very first
            // focus gain does not.
            if (isWinChangeReport && mPageShowApi.isBackResumeReport()) {
                sendMsgReportPageShow();
            }
        } else {
            // 记录窗口曾失去焦点
            isWinChangeReport = true;
        }
    }

    private void checkMsgReportPageShow(Activity activity) {
        if (isFirst) {
            if (mPageShowApi.isFirstResumeReport()) {
                LogUtil.d(TAG, "onResume, first, start report");
                // isFirst is still true when this message is built, so the report is marked as a
                // first show.
                sendMsgReportPageShow();
            }
            // Cleared even when first-resume reporting is off, so the next resume takes the return
            // path.
            isFirst = false;
        } else if (mPageShowApi.isBackResumeReport()) {
            // 非首次resume，窗口持有焦点时上报
            if (null != activity && null != activity.getWindow() && activity.getWindow().getDecorView().hasFocus()) {
                LogUtil.d(TAG, "onResume, not first, start report");
                sendMsgReportPageShow();
            } else {
                LogUtil.w(TAG, "onResume , not first, invalid activity OR not hasFocus:", activity);
            }
        } else {
            LogUtil.w(TAG, "onResume, do nothing.");
        }
    }

    private void sendMsgReportPageShow() {
        LogUtil.d(TAG, "sendMsgReportPageShow, flag:", mFragFlags, ", isFirst:", isFirst);
        // Copied into the shared flags so the handler can tell a first show from a return.
        mFragFlags.isFirst = isFirst;
        Message msg = Message.obtain();
        msg.what = MSG_FG_PAGE_SHOW;
        msg.obj = mFragFlags;
        // Dropping the pending message merges calls: a resume at t and a focus regain at t+300 ms
        // produce one report at t+1300 ms.
        mHandler.removeMessages(MSG_FG_PAGE_SHOW);
        mHandler.sendMessageDelayed(msg, REPORT_DELAY);
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself; a missing field or a
     * value of the wrong type throws, and the exception is only logged, leaving the field
     * unchanged.
     */
    private void updateValByReflect(AbsLogInfo logInfo, String fieldName, Object fieldValObj) {
        Class clazz = logInfo.getClass();
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(logInfo, fieldValObj);
        } catch (Exception e) {
            LogUtil.e(TAG, "updateValByReflect() fail", "->", "fieldName =", fieldName);
        }
    }

    private void reportByV1AndV2(PageShowLogInfo logInfo) {
        LogUtil.d(TAG, "reportByV1AndV2, logInfo:", logInfo);
        // This report goes out before any context check, so it is sent even when the second one is
        // skipped.
        LogReporter.getInstance().report(logInfo);
        String seqId = logInfo.getSeqIdString();
        if (null != mContext) {
            Map<String, String> resultMap = logInfo.convert();
            // The sequence id set by tryToUpdateSomeField is added explicitly under "seqid".
            resultMap.put("seqid", seqId);
            if (ReportUtils.isEventCodeOK(logInfo.getEventCode())) {
                // For a valid event code the event keys are renamed from lower case to camel case;
                // if either value is empty, the LogReportManager report is dropped.
                String eventType = resultMap.remove("eventtype");
                String eventPos = resultMap.remove("eventpos");
                if (NullUtils.isAnyEmpty(eventType, eventPos)) {
                    LogUtil.e(TAG, "eventType =", eventType, ",eventPos =", eventPos);
                    return;
                }
                resultMap.put("eventType", eventType);
                resultMap.put("eventPos", eventPos);
            }
            LogUtil.d(TAG, "reportByV1AndV2(), resultMap = ", resultMap);
            // A copy of the whole converted map is sent as extra parameters beside the named
            // fields.
            HashMap<String, String> extParams = new HashMap<>();
            extParams.putAll(resultMap);

            LogReportManager.getInstance().report_200002(
                    LogReportManager.transformProductCode(resultMap.get("productcode")),
                    resultMap.get("curpagetype"),
                    resultMap.get("curpageid"),
                    LogStringUtils.strToLong(resultMap.get(FIELD_SHOW_DURATION)),
                    resultMap.get("eventresult"),
                    resultMap.get("parenttype"),
                    resultMap.get("parentid"),
                    LogStringUtils.strToLong(resultMap.get(FIELD_TIME_TICKS)),
                    resultMap.get("vsessionId"),
                    resultMap.get("extra"),
                    resultMap.get("qrcodeid"),
                    resultMap.get("common_params"),
                    resultMap.get("userpkg"),
                    extParams
            );
        } else {
            LogUtil.e(TAG, "reportByV1AndV2, context is null");
        }
    }

    /**
     * Bound to the main looper, so reports are built and sent on the main thread whichever thread
     * scheduled them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            if (msgWhat == MSG_FG_PAGE_SHOW) {
                FragmentFlags flag = (FragmentFlags) msg.obj;
                // A window without focus while the activity is resumed, such as one under a
                // dialog, gets no report; every other pair of flags reports.
                if (!flag.windowHasFocus && flag.activityResumed) {
                    LogUtil.d(TAG, "MSG_FG_PAGE_SHOW, no report, flag:", flag, ", mPageShowApi:", mPageShowApi);
                    return;
                }

                PageShowLogInfo logInfo = mPageShowApi.getPageShowLogInfo();

                LogUtil.i(TAG, "====>MSG_FG_PAGE_SHOW, start report, flag:", flag, ", logInfo:", logInfo, ", mPageShowApi:", mPageShowApi);
                if (null != logInfo) {
                    // The fields are refreshed before sending, so each report carries its own
                    // sequence id and timestamp.
                    tryToUpdateSomeField(logInfo, flag.isFirst);
                    reportByV1AndV2(logInfo);
                } else {
                    LogUtil.w(TAG, "====>MSG_FG_PAGE_SHOW, start report, logInfo is null, api:", mPageShowApi);
                }
            }
        }
    };

}
