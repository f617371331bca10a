/*
 * Shows a full-screen preload progress screen while dex optimisation and plugin extraction finish
 * in other components, then finishes itself and kills its own process. The caller type in the
 * launching intent picks a predicted duration, the timeouts and a progress cap. A main-looper
 * handler ticks every 200 ms through updateProgress, which advances a static progress value and
 * decides when to stop. A broadcast receiver takes completion, stage-progress, low-space and
 * home-page events and filters them by a sign string from the intent; mismatched events are cached
 * for one resend after onNewIntent. A 70-second watchdog, re-armed by most accepted events, starts
 * a keep-alive service whenever the events stop arriving.
 */
package com.ju.middleware.app.multidex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.app.service.StartMainProcessService;
import com.ju.middleware.appapi.R;
import com.ju.middleware.ui.dialog.ICallback;
import com.ju.middleware.ui.dialog.NoEnoughSpaceDialog;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class AbsPreLoadDexActivity extends Activity {
    public static final String TAG = "AbsPreLoadDexActivity";
    private static final String UNDER_LINE = "_";
    public static final String MAIN_PROCESS_KEEP_ALIVE_SERVICE = "com.ju.middleware.app.service.KeepAliveService";
    /**
     * Timeouts in seconds, counted from mOdexDoneTimestamp or, for the plugin-only case, from
     * mOnCreateTimestamp; see haveReachedLimitTime and haveReachedDataReportTime.
     */
    private static final int LIMIT_SECONDS_ODEX = 30;
    private static final int LIMIT_SECONDS_REPLUGIN = 300;
    /**
     * Milliseconds that must pass after mAllOdexDoneTime before updateProgress stops the screen;
     * haveOdexDone picks 1000, 30000 or 31000 by caller type.
     */
    private static final int DELAY_ODEX_DONE_KILL = 1000;
    private static final int DELAY_REPLUGIN_DONE_KILL = 30000;
    private static final int DELAY_CLOSE_INTERVAL = 2000;
    private static final int DELAY_START_HOME_PAGE = 10000;

    /**
     * Handler message codes: the progress tick, the delayed process kill, and the resend of cached
     * mismatched broadcasts.
     */
    private static final int MSG_OVERLAY_LOADING = 1;
    private static final int MSG_KILL_PROCESS = 2;
    private static final int MSG_BROADCAST_RETRY = 3;
    /**
     * Values of the KEY_CALLER extra; updateCaller sets the matching flag, and any other value
     * sets none.
     */
    public static final int CALLER_ODEX = 1;
    public static final int CALLER_REPLUGIN = 10;

    public static final String ODEX_COMPLETED_BROADCAST          = "broadcast.odex.done";
    public static final String REPLUGIN_PLAT_ODEX_COMPLETED_BROADCAST = "broadcast.replugin.plat.odex.done";
    public static final String REPLUGIN_ODEX_COMPLETED_BROADCAST = "broadcast.replugin.odex.done";
    public static final String ACTION_TO_RELEASE_VAL = "broadcast.uninstall.to.release";
    public static final String ACTION_USER_HAS_DONE = "broadcast.uninstall.user.done";
    public static final String ACTION_EXTRACT_PLUGIN_PROGRESS_BROADCAST = "broadcast.install.plugin.progress";
    public static final String ACTION_EXTRACT_START_HOMEPAGE_STAGE_BROADCAST = "broadcast.install.start.homepage.progress";
    public static final String ACTION_START_HOME_ACTIVITY = "broadcast.start.home.activity";
    public static final String ACTION_HOME_PAGE_HAS_SHOW = "broadcast.homepage.has.show";
    public static final String EXTRACT_PLUGIN_PROGRESS_BROADCAST_KEY = "EXTRACT_PLUGIN_PROGRESS_BROADCAST_KEY";

    public static final String KEY_START_HOME_ACTIVITY_PARAM = "KEY_START_HOME_ACTIVITY_PARAM";
    public static final String KEY_CALLER = "caller";
    public static final String SPACE_CONTENT = "space_content";
    public static final String UNINSTALL_LIST = "list";

    /**
     * Debug override in seconds; when above zero, haveReachedDataReportTime reports after this
     * long from mOnCreateTimestamp, whatever the caller type.
     */
    private static final int sDebugOdexTimeout = SystemProperties.getInt("persist.debug.odex.timeout", 0);
    /**
     * Watchdog period in milliseconds; checkBroadcastOvertime restarts it on each call.
     */
    private static final int CHECK_BROADCAST_OVER_TIME = 70 * 1000;
    /**
     * Stages appended after the plugin stages: start_service at stageCount - 2 and start_homepage
     * at stageCount - 1.
     */
    private static final int EXTRA_SUB_STAGE_COUNT = 2;
    /**
     * Shown progress in hundredths of a percent (10000 = 100%). It is static, so it only rises
     * across instances until onDestroy resets it to 0.
     */
    private static int sCurrentProgress = 0;

    protected ProgressBar mInstallProgressBar;
    protected TextView mInstallProgressText;

    /**
     * Shown progress as a whole percent, kept for the stuck report.
     */
    private int mCurrentProcess;
    private boolean mDexOptDone = false;
    private boolean mRepluginOdexDone = false;
    private boolean mCalledFromOdex;
    private boolean mCalledFromRePlugin;
    private int mOdexDoneDelayKillProcess;
    private String mBroadCastSign;
    private long mOnCreateTimestamp = 0;
    private String mOnCreateSign;
    private long mOnCreateTime;
    private long mOdexDoneTimestamp = 0;
    /**
     * Once true, the next updateProgress call takes the stop path.
     */
    private volatile boolean mHomePageHasShow = false;
    /**
     * Broadcasts rejected for a sign mismatch, held until retryBroadcast resends them.
     */
    private ArrayList<Intent> mCachedIntent = new ArrayList<Intent>();
    /**
     * Diagnostic trails passed to reportPreloadDexStuck: every sign seen, accepted actions stamped
     * with elapsedRealtime, and failure markers.
     */
    private ArrayList<String> mAllSigns = new ArrayList<String>();
    private ArrayList<String> mSucceedActions = new ArrayList<String>();
    private ArrayList<String> mFailedActions = new ArrayList<String>();
    private NoEnoughSpaceDialog spaceDialog;
    /**
     * Created from the first plugin-progress broadcast; while it is null, progress comes from the
     * time-based estimate.
     */
    private ProgressInfo mProgressInfo;
    /**
     * Count of updateProgress ticks so far; at 200 ms per tick it approximates elapsed time for
     * handleProgressData.
     */
    private int mProgressCount;
    /**
     * Pending watchdog task, replaced by each checkBroadcastOvertime call.
     */
    private ScheduledFuture mCheckBroadcastOvertime;
    private long mAllOdexDoneTime;
    private boolean mHasReport;
    /**
     * Predicted total preload time, set by initPreloadPredictMaxMills and used as the divisor in
     * handleProgressData.
     */
    private long mPreloadPredictMaxMills;

    /**
     * Subclass hook called inside onCreate. It has to set mInstallProgressBar and
     * mInstallProgressText, because onCreate uses the text view right after the hook returns.
     */
    protected abstract void onCustomerCreate(Bundle savedInstanceState);

    /**
     * Runs every handler message on the main thread, so the UI updates and finish() calls from
     * these paths happen there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OVERLAY_LOADING:
                    updateProgress();
                    break;
                case MSG_KILL_PROCESS:
                    killCurrentProcess();
                    break;
                case MSG_BROADCAST_RETRY:
                    retryBroadcast();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Progress arrives in hundredths of a percent and is divided by 100 for the tip text, so 4600
     * gives "46" followed by %. Integer division drops the fraction, so 4599 shows 45.
     */
    protected String buildInstallProcessText(int progress) {
        StringBuilder sb = new StringBuilder();
        String tipMessage = getResources().getString(R.string.preload_dex_tip_text, String.valueOf(progress / 100));
        sb.append(tipMessage);
        sb.append("%");

        return sb.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the time windows used by haveReachedLimitTime and haveReachedDataReportTime.
        // sendBackToPlatform later resets this value, while mOnCreateTime keeps the original for
        // the report.
        mOnCreateTimestamp = SystemClock.elapsedRealtime();
        mOnCreateSign = getIntent().getStringExtra("BROAD_CAST_KEY");
        mOnCreateTime = mOnCreateTimestamp;
        // Must run before onCustomerCreate and the first tick, so the caller flags, the sign and
        // mPreloadPredictMaxMills are already set.
        updateCaller(getIntent(), "onCreate");
        onCustomerCreate(savedInstanceState);
        // Only a fresh screen shows 0% here; if sCurrentProgress is above zero, the text waits for
        // updateUI.
        if(sCurrentProgress == 0){
            mInstallProgressText.setText(buildInstallProcessText(sCurrentProgress));
        }
        if(mHandler != null){
            // Removes any pending tick first so only one loop runs; the first tick comes after 500
            // ms and later ticks every 200 ms.
            mHandler.removeMessages(MSG_OVERLAY_LOADING);
            mHandler.sendEmptyMessageDelayed(MSG_OVERLAY_LOADING,500);
        }

        IntentFilter filter = new IntentFilter(ODEX_COMPLETED_BROADCAST);
        filter.addAction(REPLUGIN_PLAT_ODEX_COMPLETED_BROADCAST);
        filter.addAction(REPLUGIN_ODEX_COMPLETED_BROADCAST);
        filter.addAction(ACTION_TO_RELEASE_VAL);
        filter.addAction(ACTION_EXTRACT_PLUGIN_PROGRESS_BROADCAST);
        filter.addAction(ACTION_EXTRACT_START_HOMEPAGE_STAGE_BROADCAST);
        filter.addAction(ACTION_START_HOME_ACTIVITY);
        filter.addAction(ACTION_HOME_PAGE_HAS_SHOW);

        // The receiver is unregistered in onDestroy.
        registerReceiver(mReceiver, filter);

        // The launching intent may already carry low-space content, which shows the uninstall
        // dialog and pauses the tick loop.
        checkToShowDialog(getIntent());

        // Arms the 70-second watchdog; later accepted broadcasts push it back.
        checkBroadcastOvertime();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the sign before cached broadcasts are resent, so the resent ones are compared
        // with the new sign; a resent broadcast that still mismatches is dropped in
        // checkSignEquals.
        updateCaller(intent, "onNewIntent");
        if (mCachedIntent.size() > 0) {
            mHandler.sendEmptyMessage(MSG_BROADCAST_RETRY);
        }

        checkToShowDialog(intent);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String broadCastSign = intent.getStringExtra("BROAD_CAST_KEY");
            boolean hasRetry = intent.getBooleanExtra("hasRetry", false);
            LogUtil.i(TAG, "onReceive() = ", action, ", broadCastSign = ", broadCastSign, ",hasRetry =", hasRetry);
            if (!checkSignEquals(broadCastSign, action, intent, hasRetry)) {
                return;
            }
            // Plugin-progress broadcasts are recorded further down with their stage details, so
            // they are not stamped twice.
            if(!action.equals(ACTION_EXTRACT_PLUGIN_PROGRESS_BROADCAST)){
                mSucceedActions.add(action + UNDER_LINE + SystemClock.elapsedRealtime());
            }
            switch (action){
                case ODEX_COMPLETED_BROADCAST:
                    mDexOptDone = true;
                    // mOdexDoneTimestamp feeds the limit checks, while mAllOdexDoneTime, which the
                    // plugin completion also sets, feeds the stop delay in updateProgress.
                    mOdexDoneTimestamp = SystemClock.elapsedRealtime();
                    mAllOdexDoneTime = mOdexDoneTimestamp;
                    // Removing the sticky copy keeps a later receiver registration from getting
                    // the same completion again.
                    getApplication().removeStickyBroadcast(intent);
                    checkBroadcastOvertime();
                    break;
                case REPLUGIN_ODEX_COMPLETED_BROADCAST:
                    mRepluginOdexDone = true;
                    mAllOdexDoneTime = SystemClock.elapsedRealtime();
                    getApplication().removeStickyBroadcast(intent);
                    checkBroadcastOvertime();
                    break;
                case ACTION_EXTRACT_PLUGIN_PROGRESS_BROADCAST:
                    Serializable serializableExtra = intent.getSerializableExtra(EXTRACT_PLUGIN_PROGRESS_BROADCAST_KEY);
                    getApplication().removeStickyBroadcast(intent);
                    if (serializableExtra instanceof ExtractPluginProgressInfo) {
                        ExtractPluginProgressInfo info = (ExtractPluginProgressInfo) serializableExtra;
                        if(mProgressInfo == null){
                            LogUtil.i(TAG, "onReceive(), first ExtractPluginProgressInfo = ", info, ", mProgressCount=", mProgressCount);
                            // The first stage info fixes the stage count at the plugin count plus
                            // the two extra stages; a count of 3 gives 5 stages. The current
                            // time-based estimate is passed as the first argument.
                            mProgressInfo = new ProgressInfo(handleProgressData(mProgressCount), info.count + EXTRA_SUB_STAGE_COUNT, info.index, info.pluginName);
                            //ProgressInfo第一条
                        }else{
                            LogUtil.i(TAG, "onReceive(), ExtractPluginProgressInfo = ", info);
                            mProgressInfo.updateStage(info.index, info.pluginName);
                        }
                        mSucceedActions.add(action + UNDER_LINE + SystemClock.elapsedRealtime() + UNDER_LINE + info.count + UNDER_LINE + info.index + UNDER_LINE + info.pluginName);
                    }
                    checkBroadcastOvertime();
                    break;
                case ACTION_EXTRACT_START_HOMEPAGE_STAGE_BROADCAST:
                    if(mProgressInfo != null){
                        // The last extra stage is start_homepage; it gets a duration of 10000
                        // before it becomes the current stage.
                        int i = mProgressInfo.stageCount - 1;
                        mProgressInfo.updateStageDuration(i, 10000);
                        mProgressInfo.updateStage(i, "start_homepage");
                    }
                    LogUtil.i(TAG, "onReceive: ACTION_EXTRACT_START_HOMEPAGE_PROGRESS_BROADCAST, mProgressInfo=", mProgressInfo);
                    checkBroadcastOvertime();
                    break;
                case ACTION_TO_RELEASE_VAL:
                    checkToShowDialog(intent);
                    break;
                case ACTION_START_HOME_ACTIVITY:
                    // Delays the home-page restart by 500 ms on the main handler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            restartHomePage(context, intent);
                        }
                    }, 500);
                    getApplication().removeStickyBroadcast(intent);
                    checkBroadcastOvertime();
                    break;
                case ACTION_HOME_PAGE_HAS_SHOW:
                    mHomePageHasShow = true;
                    // Calls updateProgress directly instead of waiting for the next tick, so the
                    // stop path and the 2-second kill begin at once.
                    updateProgress();
                    checkBroadcastOvertime();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Accepts the broadcast when either sign is empty or when both match. On a mismatch the first
     * delivery is cached for retryBroadcast, while an already retried one only has its sticky copy
     * removed, so each mismatched broadcast is resent at most once.
     */
    private boolean checkSignEquals(String broadCastSign, String action, Intent intent, boolean hasRetry) {
        if (!TextUtils.isEmpty(broadCastSign) && !TextUtils.isEmpty(mBroadCastSign)) {
            if (!broadCastSign.equals(mBroadCastSign)) {
                LogUtil.e(TAG, "onReceive() , sign not same");
                if (!hasRetry) {
                    mCachedIntent.add(intent);
                } else {
                    getApplication().removeStickyBroadcast(intent);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Watchdog body, run on a schedule-pool thread. It starts the keep-alive service by explicit
     * component and then re-arms itself, so the service is started again every 70 seconds while no
     * broadcast arrives; a failure to start is logged and does not stop the re-arm.
     */
    Runnable mStartMainProcessRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, " broadcast overtime, start keep alive service");
            mFailedActions.add("restart mainprocess");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), MAIN_PROCESS_KEEP_ALIVE_SERVICE));
            try{
                startService(intent);
            }catch (Exception e){
                LogUtil.i(TAG, " start keep alive service error:", e);
            }
            checkBroadcastOvertime();
        }
    };

    /**
     * Synchronized because both the main thread and the watchdog thread call it. Cancelling the
     * previous task first means only the latest call's 70-second timer fires.
     */
    private synchronized void checkBroadcastOvertime(){
        LogUtil.i(TAG, " checkBroadcastOvertime ");
        if(mCheckBroadcastOvertime != null && !mCheckBroadcastOvertime.isDone()){
            mCheckBroadcastOvertime.cancel(true);
        }
        mCheckBroadcastOvertime = ThreadManager.getSchedulePool().schedule(mStartMainProcessRunnable, CHECK_BROADCAST_OVER_TIME, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so the next instance starts its bar from zero.
        sCurrentProgress = 0;
        unregisterReceiver(mReceiver);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every key event, so the back key and other keys cannot leave the screen.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the uninstall screen. Any result, including a cancel or a missing
        // list, is reported back to the platform through sendBackToPlatform.
        if (requestCode == 10) {
            LogUtil.i(TAG, "get back from UninstallActivity .");
            String list = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    list = data.getStringExtra(UNINSTALL_LIST);
                    LogUtil.i(TAG, "uninstalled list = " + list);
                }
            }
            sendBackToPlatform(list);
        }
    }

    /**
     * Subclass hook: returning true makes restartHomePage finish this screen and start the main
     * process, instead of passing the parameter to StartMainProcessService.start.
     */
    protected boolean shouldJustFinish(StartHomePageParam startHomePageParam){
        return false;
    }

    /**
     * One tick, with its checks in a fixed order. A shown home page or finished optimisation fills
     * the bar and schedules the kill in 2 seconds; next the stuck report is sent once; then the
     * hard limit kills at once. Only when none of these ends the loop is the bar advanced and the
     * next tick posted.
     */
    private void updateProgress() {
        mProgressCount++;
        if (pageLaunchedHasDone()) {
            LogUtil.w(TAG, "pageLaunchedHasDone !!!");
            // DELAY_START_HOME_PAGE equals 10000, the full-scale value, so this call fills the bar
            // to 100%.
            updateUI(DELAY_START_HOME_PAGE);
            mHandler.removeMessages(MSG_KILL_PROCESS);
            mHandler.sendEmptyMessageDelayed(MSG_KILL_PROCESS,DELAY_CLOSE_INTERVAL);
            return;
        }

        // haveOdexDone runs first and sets mOdexDoneDelayKillProcess for the current caller type,
        // so the comparison uses the matching delay.
        if (haveOdexDone() && (SystemClock.elapsedRealtime() - mAllOdexDoneTime) >= mOdexDoneDelayKillProcess) {
            LogUtil.w(TAG, "haveOdexDone timeout!!!");
            updateUI(DELAY_START_HOME_PAGE);
            mHandler.removeMessages(MSG_KILL_PROCESS);
            mHandler.sendEmptyMessageDelayed(MSG_KILL_PROCESS, DELAY_CLOSE_INTERVAL);
            return;
        }

        // mHasReport limits the stuck report to one per instance.
        if(haveReachedDataReportTime() && !mHasReport){
            LogUtil.w(TAG, "haveReachedDataReportTime !!!");
            mHasReport = true;
            reportPreloadDexStuck();
        }

        if(haveReachedLimitTime()){
            LogUtil.w(TAG, "haveReachedLimitTime !!!");
            killCurrentProcess();
            return;
        } else {
            updateUI(getCurrentProgress());
        }
        LogUtil.d(TAG, "updateProgress: sCurrentProgress=", sCurrentProgress);
        // Posted only on this path; every stopping branch above returns without reposting.
        mHandler.sendEmptyMessageDelayed(MSG_OVERLAY_LOADING, 200);
    }

    /**
     * Uses ProgressInfo once plugin stages have begun; before that, the tick count drives the
     * estimate.
     */
    private int getCurrentProgress() {
        if(mProgressInfo == null){
            return handleProgressData(mProgressCount);
        }
        return mProgressInfo.updateProgress();
    }

    private int handleProgressData(int _progressCount){
        // Scales elapsed ticks against the predicted time: ticks × 200 ms /
        // mPreloadPredictMaxMills × 10000. For example, 60 ticks against 30000 gives 60 × 2000000
        // / 30000 = 4000, which is 40% after 12 seconds.
        int progress = (int) Math.floor(_progressCount * 10000 * 200 / mPreloadPredictMaxMills);
        // A standalone optimisation holds at 95% until its broadcast arrives, then jumps to 100%.
        // Other caller types cap the estimate at 3333, about a third.
        if(mCalledFromOdex && !mCalledFromRePlugin){
            if(!mDexOptDone){
                if(progress > 9500){
                    progress = 9500;
                }
            }else{
                progress = 10000;
            }
        } else{
            if(progress > 3333){
                progress = 3333;
            }
        }
        return progress;
    }

    private boolean haveOdexDone() {
        // Side effect: sets the delay that updateProgress waits after mAllOdexDoneTime. Standalone
        // optimisation needs only its own broadcast, the combined case needs both broadcasts, and
        // the plugin-only case needs the plugin broadcast.
        if (mCalledFromOdex && !mCalledFromRePlugin) {
            // alone odex
            mOdexDoneDelayKillProcess = DELAY_ODEX_DONE_KILL;
            return mDexOptDone;
        } else if (mCalledFromOdex) {
            // replugin odex
            mOdexDoneDelayKillProcess = DELAY_REPLUGIN_DONE_KILL + 1000;
            return mDexOptDone && mRepluginOdexDone;
        } else {
            mOdexDoneDelayKillProcess = DELAY_REPLUGIN_DONE_KILL;
            return mRepluginOdexDone;
        }
    }

    /**
     * Decides when the one-time stuck report is sent. Without the debug property, standalone
     * optimisation never reports. The combined case reports 300 s after optimisation completes.
     * The plugin-only case reports once elapsed time passes 270 s, which is 30 s ahead of its 300
     * s kill limit.
     */
    private boolean haveReachedDataReportTime(){
        if(sDebugOdexTimeout > 0){
            if(SystemClock.elapsedRealtime() - mOnCreateTimestamp > sDebugOdexTimeout * 1000){
                return true;
            }else{
                return false;
            }
        }else {
            if(mCalledFromOdex && !mCalledFromRePlugin){
                return false;
            } else if(mCalledFromOdex){
                return odexHasDoneAndTooLong(LIMIT_SECONDS_REPLUGIN);
            }else{
                if((SystemClock.elapsedRealtime() - mOnCreateTimestamp + 30 * 1000) > LIMIT_SECONDS_REPLUGIN * 1000){
                    return true;
                }else{
                    return false;
                }
            }
        }
    }

    private void reportPreloadDexStuck() {
        LogUtil.i(TAG, "reportPreloadDexStuck");
        try {
            // Exceptions from the report are caught and logged, so the tick loop keeps running.
            PreLoadDexHelper.getsInstance().reportPreloadDexStuck(mOnCreateSign, mOnCreateTime, mAllSigns, mSucceedActions,
                    mFailedActions, mCurrentProcess, mCalledFromOdex, mCalledFromRePlugin, mPreloadPredictMaxMills);
        } catch (Exception e) {
            LogUtil.w(TAG, "Exception=", e);
        }
    }

    /**
     * Hard limits that kill at once: 30 s after optimisation for the standalone case, 330 s after
     * optimisation for the combined case (never before it completes), and 300 s after
     * mOnCreateTimestamp for the plugin-only case.
     */
    private boolean haveReachedLimitTime() {
        if (mCalledFromOdex && !mCalledFromRePlugin) {
            // alone odex
            return odexHasDoneAndTooLong(LIMIT_SECONDS_ODEX);
        } else if (mCalledFromOdex) {
            // replugin odex
            return odexHasDoneAndTooLong(LIMIT_SECONDS_REPLUGIN + 30);
        } else {
            return SystemClock.elapsedRealtime() - mOnCreateTimestamp > LIMIT_SECONDS_REPLUGIN * 1000;
        }
    }
    private boolean odexHasDoneAndTooLong(int timeLimit) {
        // Returns false until mDexOptDone is set, so these limits never trip before the
        // optimisation broadcast.
        if (!mDexOptDone) {
            return false;
        }
        return SystemClock.elapsedRealtime() - mOdexDoneTimestamp >= timeLimit * 1000;
    }

    private void updateUI(int progress) {
        // Rounds to a whole percent with (progress + 50) / 100 * 100, so 4649 becomes 4600 and
        // 4650 becomes 4700. The value only moves forward and is clamped at 10000; smaller or
        // equal values are logged and ignored.
        int currentProgress = ((progress + 50) / 100) * 100;
        if(currentProgress > sCurrentProgress && sCurrentProgress < 10000) {
            sCurrentProgress = Math.min(currentProgress, 10000);
            LogUtil.i(TAG, "updateUI(), progress = ", sCurrentProgress);
            mCurrentProcess = sCurrentProgress / 100;
            mInstallProgressBar.setProgress(sCurrentProgress);
            mInstallProgressText.setText(buildInstallProcessText(sCurrentProgress));
        }else{
            LogUtil.w(TAG, "updateUI: progress=", currentProgress, ", sCurrentProgress=", sCurrentProgress);
        }
    }

    private boolean pageLaunchedHasDone() {
        if(mHomePageHasShow ){
            return true;
        }
        return false;
    }

    private void progressEnd(Context context){
    }

    private void killCurrentProcess() {
        LogUtil.i("performanceTAG", "AbsPreLoadDexActivity finish() and killCurrentProcess 5");
        // Finishes right away, but the process is killed only 10 seconds later on the main looper.
        finish();
        progressEnd(AbsPreLoadDexActivity.this);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ProcessUtil.killProcess(android.os.Process.myPid(), TAG + "-killCurrentProcess", null);
            }
        }, 10 * 1000);
    }

    private void retryBroadcast() {
        LogUtil.i(TAG, "retryBroadcast,size=" + mCachedIntent.size());
        // Removes each intent before resending it as sticky with hasRetry set to true. This
        // empties the cache, and checkSignEquals drops the intent if it mismatches again.
        Iterator<Intent> iterator = mCachedIntent.iterator();
        while (iterator.hasNext()) {
            Intent intent = iterator.next();
            iterator.remove();
            intent.putExtra("hasRetry", true);
            sendStickyBroadcast(intent);
        }
    }

    private void updateCaller(Intent intent, String from) {
        // The flags are only ever set, never cleared, so an activity reached by both caller types
        // is treated as the combined case.
        int caller = intent.getIntExtra(KEY_CALLER, 0);
        if (caller == CALLER_ODEX) {
            mCalledFromOdex = true;
        }
        if (caller == CALLER_REPLUGIN) {
            mCalledFromRePlugin = true;
        }
        // Overwritten on every call, even with null; an empty sign makes checkSignEquals accept
        // every broadcast.
        mBroadCastSign = intent.getStringExtra("BROAD_CAST_KEY");
        if(!mAllSigns.contains(mBroadCastSign)){
            mAllSigns.add(mBroadCastSign);
        }
        LogUtil.i(TAG, from," called updateCaller( ) , this caller = ", caller, " , mCalledFromOdex = ", mCalledFromOdex,
                " , mCalledFromRePlugin = ", mCalledFromRePlugin, "mBroadCastSign = ", mBroadCastSign, ", this : ", this);
        // Run again because the caller flags may have changed.
        initPreloadPredictMaxMills();
    }

    private void restartHomePage(Context context, Intent intent){
        if(mProgressInfo != null){
            // Makes start_service, the second-to-last stage, the current stage.
            int i = mProgressInfo.stageCount - EXTRA_SUB_STAGE_COUNT;
            mProgressInfo.updateStage(i, "start_service");
        }
        StartHomePageParam startHomePageParam = intent.getParcelableExtra(KEY_START_HOME_ACTIVITY_PARAM);
        LogUtil.i(TAG, "onReceive(), restart homePage, startHomePageParam = ", startHomePageParam);

        LogUtil.i(TAG, "shouldJustFinish=", shouldJustFinish(startHomePageParam));
        if (shouldJustFinish(startHomePageParam)) {
            mHomePageHasShow = true;
            updateProgress();
            finish();
            StartMainProcessService.startMainProcess(context);
        } else {
            // A null parameter is passed on unchanged; otherwise its delay is set to 10000 before
            // the service starts.
            if(startHomePageParam != null){
                startHomePageParam.delay = DELAY_START_HOME_PAGE;
            }
            StartMainProcessService.start(context, startHomePageParam);
        }
    }

    private void checkToShowDialog(Intent intent) {
        String space = intent.getStringExtra(SPACE_CONTENT);
        LogUtil.i(TAG, "space_content = " + space);
        // Records "show dialog" on every call, even when the extra is empty and no dialog appears.
        mFailedActions.add("show dialog");
        showDialogToUninstall(space);

    }

    private void showDialogToUninstall(String content) {
        // Empty content means there is nothing to show, and an existing dialog blocks a second
        // one.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (spaceDialog != null) {
            LogUtil.i(TAG, "spaceDialog existed , return !");
            return;
        }
        // Stops the tick loop while the dialog is up; sendBackToPlatform restarts it.
        mHandler.removeMessages(MSG_OVERLAY_LOADING);
        spaceDialog = new NoEnoughSpaceDialog(false, this, false);
        spaceDialog.setCancelable(false);
        spaceDialog.setCallback(new ICallback() {
            @Override
            public void onYes() {
                // Only clears the reference; the loop stays paused until a later
                // sendBackToPlatform, such as the one from onActivityResult.
                spaceDialog = null;
            }

            @Override
            public void onNo() {
                LogUtil.i(TAG, "user press cancel btn , don't want uninstall apps !");
                spaceDialog = null;
                sendBackToPlatform(null);
            }
        });
        spaceDialog.setContentGravity(Gravity.CENTER);
        LogUtil.i(TAG, "show spaceDialog");
        spaceDialog.setIsAppStartUp(true);
        spaceDialog.show(content);
    }

    private void sendBackToPlatform(String list) {
        // Tells the platform the user is done, adding the uninstalled list when there is one. It
        // then resets mOnCreateTimestamp, so the plugin-only limits count from now, and restarts
        // the tick loop after 500 ms.
        Intent i = new Intent(ACTION_USER_HAS_DONE);
        if (!TextUtils.isEmpty(list)) {
            i.putExtra(UNINSTALL_LIST, list);
        }
        sendBroadcast(i);
        mOnCreateTimestamp = SystemClock.elapsedRealtime();
        mHandler.sendEmptyMessageDelayed(MSG_OVERLAY_LOADING, 500);
    }

    private SharedPreferences getPersistentDataSource(){
        return getSharedPreferences("conmonFlag", Context.MODE_MULTI_PROCESS);
    }

    private void initPreloadPredictMaxMills(){
        // Predicted duration: 30 s for standalone optimisation; otherwise chosen by device type,
        // then by API level 24 or 25 (Android 7.0/7.1), with 50 s as the fallback.
        if(mCalledFromOdex && !mCalledFromRePlugin){
            mPreloadPredictMaxMills = 30000;
        }else{
            if (DeviceAbility.INFO.isDeviceType("Vidaa3") || DeviceAbility.INFO.isDeviceType("HIS551")) {
                mPreloadPredictMaxMills = 180000;
            } else if (DeviceAbility.INFO.isDeviceType("Vidaa4") || DeviceAbility.INFO.isDeviceType("Vidaa4BeforeOTA")) {
                mPreloadPredictMaxMills = 160000;
            } else {
                int deviceAPILevel = Build.VERSION.SDK_INT;
                if(deviceAPILevel == 24 || deviceAPILevel == 25){
                    mPreloadPredictMaxMills = 110000;
                }else{
                    mPreloadPredictMaxMills = 50000;
                }
            }
        }
        LogUtil.i(TAG, "initPreloadPredictMaxMills: mPreloadPredictMaxMills=", mPreloadPredictMaxMills);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards each focus change to AppMethodBeatProxy.
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
