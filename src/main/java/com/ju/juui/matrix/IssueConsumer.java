/*
 * Moves trace issues through one queue onto a single background thread, then turns each issue's
 * JSON content into flat string maps. Each map is sent twice: to LogReporter inside a typed
 * log-info object, then, with an event code added, to the configured IReporter. Setup calls on the
 * shared instance chain and return it; enqueue stores an issue and starts the worker thread on
 * first use. The worker dispatches by tag to startup, FPS, slow-operation or activity-start
 * handlers, or, for "io", appends the issue as JSON to a per-plugin file under the log directory.
 * reportSignalAnr is public and runs on its caller's thread, outside the queue.
 */
package com.ju.juui.matrix;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ju.juui.matrix.api.IReporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.ju_apm.ANRLogInfo;
import com.ju.loginfo.ju_apm.ActivityStartLogInfo;
import com.ju.loginfo.ju_apm.ColdStartupLogInfo;
import com.ju.loginfo.ju_apm.FiveSecTimeoutInMainThreadLogInfo;
import com.ju.loginfo.ju_apm.FrameRateTrendLogInfo;
import com.ju.loginfo.ju_apm.FullFrameRateLogInfo;
import com.ju.loginfo.ju_apm.LongMsgInMainThreadLogInfo;
import com.ju.loginfo.ju_apm.WarmStartupLogInfo;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.constants.Constants;
import com.tencent.matrix.trace.tracer.FrameTracer;
import com.tencent.matrix.util.StackUtils;
import com.tencent.matrix.util.TraceUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单例的消费者，消费trace插件queue出来的issue
 */
public class IssueConsumer {
    private static final String TAG = "W-APM.IssueConsumer";

    /*appstartup*/ public static final String EVENT_CODE_STARTUP_COLD = "200001";
    /*appstartup*/ public static final String EVENT_CODE_STARTUP_WARM = "200002";
    /*activitystart*/ public static final String EVENT_CODE_ACTIVITY_START = "200003";
    /*fps*/ public static final String EVENT_CODE_FPS = "200004";
    /*fps*/ public static final String EVENT_CODE_FPS_FULL = "200005";
    /*slowoperation*/ public static final String EVENT_CODE_SLOW_MSG = "200006";
    /*signalanr*/ public static final String EVENT_CODE_SIGNAL_ANR = "009001";
    /*slowoperation*/ public static final String EVENT_CODE_MSG_BLOCK = "200007";

    /**
     * Created when the class loads; with the constructor private, getInstance always returns this
     * same object, so every setter configures the one consumer shared by the process.
     */
    private static final IssueConsumer INSTANCE = new IssueConsumer();
    /**
     * Read once at class load through Android's per-tag log-level check; when true,
     * handleBeforeSave adds a "transfer" stack string to each issue before it is dispatched.
     */
    private static final boolean trans = Log.isLoggable("trace_trans", Log.DEBUG);
    private static final boolean use_map = Log.isLoggable("trace_map", Log.DEBUG);

    /**
     * Base directory for "io" issue files and the value checked by setLogDir; it is passed down as
     * pLogDir to each handler, and getTargetFile builds file paths from it.
     */
    private String mLogDir = null;
    /**
     * Gates the extra per-issue logging in enqueue and scheduleOneIssue; it does not change what
     * gets reported.
     */
    private boolean mDebug = false;
    //适配器
    private IReporter mReporter;
    /**
     * adapterToFps reads this without a null check, so setConfig must be called before any
     * "Trace_FPS" issue reaches dispatch.
     */
    private DynamicConfig mConfig;
    //使用队列串行化 逐条处理
    private final LinkedBlockingQueue<Issue> mQueue = new LinkedBlockingQueue<>();
    //处理issue的线程状态
    private volatile boolean mThreadStarted = false;
    //收到的总issue数
    private int issueCount = 0;

    //启动时长
    private int startupCount = 0;
    /**
     * coldCount plus warmCount can be lower than startupCount, because startupCount is bumped
     * before the null-content check and before the start_type switch, so skipped issues count only
     * there.
     */
    private int coldCount = 0;
    private int warmCount = 0;
    //Activity启动
    private int activityCount = 0;
    //帧率
    private int fpsCount = 0;
    /**
     * justFpsCount grows once per scene run, while fullFpsCount grows at most once per FPS issue;
     * one issue with three scene runs adds 3 to the first and 1 to the second.
     */
    private int justFpsCount = 0;
    private int fullFpsCount = 0;
    //慢操作
    private int slowOperationCount = 0;
    //消息耗时
    private int slowMsgCount = 0;
    //消息阻塞
    private int msgBlockCount = 0;

    //Plugin对应的输出文件表
    private HashMap<Plugin, File[]> mFileMap = new HashMap<>();

    /**
     * Callers configure and feed the consumer through this instance; there is no other way to
     * obtain one.
     */
    public static IssueConsumer getInstance() {
        return INSTANCE;
    }

    private IssueConsumer() {
    }

    /**
     * 设置日志目录，并检查、创建目录
     */
    public IssueConsumer setLogDir(String pLogDir) {
        // The field is assigned before validation; checkDir then rejects null or empty paths, and
        // mkDir creates the directory. Either step throws IllegalStateException, so a failed setup
        // surfaces as an exception rather than a return value.
        this.mLogDir = pLogDir;

        checkDir(pLogDir);
        mkDir(pLogDir);

        return this;
    }

    /**
     * 检查目录路径合法性
     *
     * @param pDir
     */
    private void checkDir(String pDir) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected here.
        if( TextUtils.isEmpty(pDir) )
            throw new IllegalStateException("dir path must be not null !");
    }

    /**
     * 新建其他文件目录
     */
    private void mkDir(String pDir) {
        File lFile = new File(pDir);
        // mkdirs also creates missing parent directories; a false result throws, while an existing
        // path is only logged.
        if( !lFile.exists() ) {
            boolean lMkDirs = lFile.mkdirs();
            LogUtil.i(TAG, pDir, " --> mkdirs = ", lMkDirs);
            if( !lMkDirs )
                throw new IllegalStateException("mkdirs fail !");
        } else {
            LogUtil.i(TAG, pDir, " already exists .");
        }
    }

    public IssueConsumer setDebug(boolean pDebug) {
        this.mDebug = pDebug;
        return this;
    }

    /**
     * A null reporter makes dispatchToReporter return at once, which drops every issue, including
     * the local-only "io" file writes.
     */
    public IssueConsumer setReporter(IReporter pReporter) {
        mReporter = pReporter;
        return this;
    }

    public IssueConsumer setConfig(DynamicConfig pConfig) {
        mConfig = pConfig;
        return this;
    }

    /**
     * 新issue进入队列
     */
    void enqueue(Issue pIssue) {
        // A null issue is dropped silently and does not start the worker thread.
        if( pIssue == null )
            return;

        try {
            // The queue is unbounded, so put does not wait for space; if it is interrupted, the
            // exception is logged and the worker is still started below.
            mQueue.put(pIssue);
            if( mDebug )
                LogUtil.i(TAG, pIssue.hashCode(), " --> queue an issue = ", getIssueInfo(pIssue));
        } catch( Exception e ) {
            LogUtil.e(TAG, "queue put error = ", e);
            e.printStackTrace();
        }

        // Called on every enqueue; after the first call the synchronized flag check returns
        // immediately.
        startLooperThread();
    }

    /**
     * Used only in log lines: FPS issues are shortened to tag, type and key, while every other tag
     * prints the issue's full toString.
     */
    private String getIssueInfo(Issue pIssue) {
        if( pIssue == null ) {
            return "";
        }

        String lTag = pIssue.getTag();

        // fps 只输出简要信息
        if( "Trace_FPS".equals(lTag) ) {
            return "tag: " + pIssue.getTag() + ", type: " + pIssue.getType() + " , key: " + pIssue.getKey();
        } else {
            return pIssue.toString();
        }
    }

    /**
     * start 线程，逐个处理串行
     */
    private synchronized void startLooperThread() {
        // The synchronized method plus this flag allow at most one worker thread; the flag is only
        // ever set to true, so the worker runs for the life of the process.
        if( mThreadStarted )
            return;

        mThreadStarted = true;
        // The worker loops forever under the TAG name. An exception from one issue is logged
        // inside the loop, so processing goes on with the next queued issue, in arrival order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while( true ) {
                    try {
                        scheduleOneIssue();
                    } catch( Exception e ) {
                        LogUtil.e(TAG, "queue take error = ", e);
                        e.printStackTrace();
                    }
                }
            }
        }, TAG).start();
    }

    private void scheduleOneIssue() throws Exception {
        // take blocks the worker until an issue is queued, so the loop does not spin when idle.
        Issue lIssue = mQueue.take();
        if( mDebug )
            LogUtil.i(TAG, "take an issue = ", getIssueInfo(lIssue));

        if( lIssue == null ) {
            LogUtil.e(TAG, "task issue = null , return !");
            return;
        }

        // The finally block always closes the "apm-handle" trace section, even when handling
        // throws, so each begin is matched by an end.
        TraceUtil.begin("apm-handle");
        try {
            handleOneIssue(lIssue);
        } finally {
            TraceUtil.end();
        }
    }

    private void handleOneIssue(Issue pIssue) throws Exception {
        // Incremented before any handling, so issues that later fail or are skipped are still
        // counted.
        issueCount++;

        // Runs before saveToLog so that any "transfer" field added here is already in the content
        // when the issue is dispatched or written to file.
        handleBeforeSave(pIssue);

        // lId is a start timestamp, not an identifier; the next log line prints the elapsed
        // milliseconds spent in saveToLog.
        long lId = SystemClock.elapsedRealtime();
        saveToLog(pIssue, mLogDir);

        LogUtil.i(TAG, SystemClock.elapsedRealtime() - lId, "ms, saveToLog --> ", pIssue.hashCode());
    }


    private void handleBeforeSave(Issue pIssue) {
        if( trans ) {
            try {
                // The stack string is added only when it is non-empty; a failure is logged and the
                // issue continues without it.
                String lStack = StackUtils.getInstance().showIssueDetail(pIssue);
                if( !TextUtils.isEmpty(lStack) ) {
                    pIssue.getContent().put("transfer", lStack);
                    LogUtil.i(TAG, "add stack transfer done --> ", pIssue.hashCode());
                }
            } catch( Exception e ) {
                LogUtil.e(TAG, "add stack transfer error", e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 写入log（总统一入口，适配器推动）
     */
    private void saveToLog(Issue pIssue, String pLogDir) throws Exception {
        // Logs the running issueCount with the tag and hash, then passes the issue on to dispatch;
        // it does no database work itself.
        LogUtil.i(TAG, issueCount, ", saveToDB--> ", pIssue.getTag(), " - ", pIssue.hashCode());

        dispatchToReporter(pIssue, pLogDir);
    }


    /**
     * 写issue到文件
     */
    private void writeIssueToFile(Issue pIssue, String pLogDir) {
        // getTargetFile returns a cached pair of files per plugin; only index 0 is written here,
        // in append mode.
        File[] lFiles = getTargetFile(pIssue, pLogDir);
        LogUtil.i(TAG, "saveToLog --> " + pIssue.getTag() + "--->" + lFiles[0]);

        JSONObject lJs = transIssueToJO(pIssue);
        writeJOToFile(lJs, lFiles[0]);
    }

    /****************************************** Report ********************************************/

    /**
     * 分发给具体的上报器
     */
    private void dispatchToReporter(Issue pIssue, String pLogDir) throws Exception {
        if( mReporter == null )
            return;

        String lTag = pIssue.getTag();
        // Tag strings pick the handler: "Trace_Startup", "Trace_FPS", "Trace_Evil",
        // "Trace_Activity" and "io"; each handler runs on the worker thread.
        switch( lTag ) {
            case "Trace_Startup": {
                adapterToStartUp(pIssue, pLogDir);
                break;
            }

            case "Trace_FPS": {
                adapterToFps(pIssue, pLogDir);
                break;
            }
            case "Trace_Evil": {
                adapterToSlowOperation(pIssue, pLogDir);
                break;
            }

            case "Trace_Activity": {
                adapterToActivityStart(pIssue, pLogDir);
                break;
            }

            case "io": {
                // 只写入本地文件，不上报
                writeIssueToFile(pIssue, pLogDir);
                break;
            }

            default: {
                // An issue with an unrecognized tag is logged and then dropped, with no report and
                // no file write.
                LogUtil.w(TAG, "unknown tag:", pIssue);
            }
        }
    }


    /***
     * signal anr 上报逻辑
     * @param pIssue
     * @param pContent
     * @param pLogDir
     * @throws Exception
     */
    public void reportSignalAnr(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        // 数据适配器
        HashMap<String, String> lMap = getApmCommonParams(pIssue, pContent);

        // 上报字段
        fillTraceCommonParams(pContent, lMap);
        // The casts require anr_time to be a Long, scene a String, is_foreground a Boolean and
        // confirmed an Integer; a value of another type throws ClassCastException to the caller. A
        // null anr_time fails when it is unboxed for formatTimeStamp.
        lMap.put("anr_time", "" + formatTimeStamp((Long) pContent.get("anr_time")));
        lMap.put("scene", (String) pContent.get("scene"));
        lMap.put("foreground", "" + (Boolean) pContent.get("is_foreground"));
        lMap.put("t_stack", "" + ((String) pContent.get("thread_stack")));
        // "trace" carries the pLogDir argument given by the caller, not the mLogDir field.
        lMap.put("trace", pLogDir);
        lMap.put("confirmed", "" + (Integer) pContent.get("confirmed"));

        // 实际上报
        LogReporter.getInstance().report(new ANRLogInfo.Builder().extraObjMethod(lMap).build());

        // The event code is put into the map only after the LogReporter call, and the same map
        // then goes to reportRealAnr; every report method below follows this order.
        lMap.put("eventcode", EVENT_CODE_SIGNAL_ANR);
        LogUtil.i(TAG, "[2] reportSignalAnr, map:", lMap);
        mReporter.reportRealAnr(lMap);
    }


    /***
     * 冷启动&热启动的耗时上报
     *
     * @param pIssue
     * @param pLogDir
     * @throws Exception
     */
    private void adapterToStartUp(Issue pIssue, String pLogDir) throws Exception {
        // Counted before the null-content check, so skipped issues are included.
        startupCount++;

        JSONObject lJo = pIssue.getContent();
        if( lJo == null )
            return;

        // start_type must hold an Integer for the int cast to unbox. For example, 4 is routed to
        // reportStartUpCold and 1 to reportStartUpWarm; any other value is only logged.
        int lStartType = (int) lJo.get("start_type");
        switch( lStartType ) {
            // 冷启动
            case 4: {
                reportStartUpCold(pIssue, lJo, pLogDir);
                break;
            }

            // 热启动
            case 1: {
                reportStartUpWarm(pIssue, lJo, pLogDir);
                break;
            }

            default: {
                LogUtil.w(TAG, "unknown app startup type: ", lStartType);
            }
        }
    }

    /***
     * 冷启动耗时上报
     *
     * @param pIssue
     * @param pContent
     * @param pLogDir
     * @throws Exception
     */
    private void reportStartUpCold(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        coldCount++;

        // 数据适配器
        HashMap<String, String> lMap = getApmCommonParams(pIssue, pContent);

        // 上报字段
        fillTraceCommonParams(pContent, lMap);
        // Cold-start fields are added on top of the common and trace parameters; "" + turns each
        // JSON value into a string, and a JSON null becomes "null".
        lMap.put("launch_code", "" + pContent.get("launch_code"));
        lMap.put("t_app", "" + pContent.get("time_app"));
        lMap.put("t_f_a", "" + pContent.get("time_first_activity"));
        lMap.put("t_total", "" + pContent.get("time_total"));

        // 实际上报
        LogReporter.getInstance().report(new ColdStartupLogInfo.Builder().extraObjMethod(lMap).build());

        lMap.put("eventcode", EVENT_CODE_STARTUP_COLD);
        mReporter.reportAppStartupColdTime(lMap);
        LogUtil.i(TAG, startupCount, coldCount, ", [reportStartUpCold] done [2]");
    }


    /***
     * 热启动耗时上报
     *
     * @param pIssue
     * @param pContent
     * @param pLogDir
     * @throws Exception
     */
    private void reportStartUpWarm(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        warmCount++;

        // 数据适配器
        HashMap<String, String> lMap = getApmCommonParams(pIssue, pContent);

        // 上报字段
        fillTraceCommonParams(pContent, lMap);
        // Warm start adds only scene and total time, unlike cold start, which adds launch code and
        // app and first-activity times.
        lMap.put("scene", "" + pContent.get("scene"));
        lMap.put("t_total", "" + pContent.get("time_total"));

        // 实际上报
        LogReporter.getInstance().report(new WarmStartupLogInfo.Builder().extraObjMethod(lMap).build());

        lMap.put("eventcode", EVENT_CODE_STARTUP_WARM);
        mReporter.reportAppStartupWarmTime(lMap);
        LogUtil.i(TAG, startupCount, warmCount, ", [reportStartUpWarm] done [2]");
    }


    /****************************************** ActivityStart ********************************************/

    private void adapterToActivityStart(Issue pIssue, String pLogDir) throws Exception {
        // Counted before the null-content check, so activityCount includes issues that are
        // skipped.
        activityCount++;

        JSONObject lJo = pIssue.getContent();
        if( lJo == null )
            return;

        reportActivityStart(pIssue, lJo, pLogDir);
    }

    /**
     * Builds the same common and trace parameters as the startup reports, adds scene and cost,
     * then reports through both reporters.
     */
    private void reportActivityStart(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        // 数据适配器
        HashMap<String, String> lMap = getApmCommonParams(pIssue, pContent);

        // 上报字段
        fillTraceCommonParams(pContent, lMap);
        lMap.put("scene", "" + pContent.get("scene"));
        lMap.put("cost", "" + pContent.get("cost"));

        // 实际上报
        LogReporter.getInstance().report(new ActivityStartLogInfo.Builder().extraObjMethod(lMap).build());


        lMap.put("eventcode", EVENT_CODE_ACTIVITY_START);
        mReporter.reportStartActivityTime(lMap);
        LogUtil.i(TAG, activityCount, ", [reportActivityStart] done [2]");
    }


    /****************************************** Fps ********************************************/

    /***
     * fps	FPS信息
     * @param pIssue
     * @param pLogDir
     * @throws Exception
     */
    private void adapterToFps(Issue pIssue, String pLogDir) throws Exception {
        fpsCount++;

        JSONObject lJo = pIssue.getContent();
        if( lJo == null )
            return;

        // fps_array must be a JSONArray or the cast throws. An empty array returns here, which
        // also guarantees that adapterToJustFps can read element 0.
        JSONArray lJa = (JSONArray) lJo.get("fps_array");
        if( lJa == null || lJa.length() == 0 ) {
            LogUtil.w(TAG, "warning, fps array is null --> ", pIssue);
            return;
        }

        // The two flags are checked independently, so an issue can produce per-scene reports, a
        // full report, both or neither.
        if( mConfig.isFPSJustEnable() )
            adapterToJustFps(pIssue, lJo, lJa);

        if( mConfig.isFPSFullEnable() )
            reportFpsFull(pIssue, lJo, lJa);
    }

    /***
     * 渲染流畅度：按连续相同的场景分组，分别上报帧率。
     *
     * @param pIssue
     * @param pFa
     */
    private void adapterToJustFps(Issue pIssue, JSONObject pTopContent, JSONArray pFa) throws Exception {
        // Groups consecutive entries with the same scene. For example, scenes A,A,B,A with fps
        // 60,58,30,59 give three reports: A with "60,58", B with "30" and A with "59". A scene
        // that reappears later starts a new group, and lSceneCount counts the groups.
        JSONObject lJo = (JSONObject) pFa.get(0);
        String lCurScene = "" + lJo.get("scene");
        StringBuilder lTimeList = new StringBuilder("" + lJo.get("issue_time"));
        StringBuilder lFpsList = new StringBuilder("" + lJo.get("fps"));

        // 从1处开始
        int lSceneCount = 1;

        // Starts at index 1 because element 0 seeded the first group; on a scene change the
        // finished group is reported and the new element starts the next group.
        for( int i = 1; i < pFa.length(); i++ ) {
            lJo = (JSONObject) pFa.get(i);

            String lScene = "" + lJo.get("scene");
            // 与上下文中当前场景相等，加入数组。
            if( TextUtils.equals(lCurScene, lScene) ) {
                lTimeList.append(",");
                lTimeList.append("" + lJo.get("issue_time"));
                lFpsList.append(",");
                lFpsList.append("" + lJo.get("fps"));

            }
            // 场景切换
            else {
                // 按场景上报过渡
                reportOneSceneFps(pIssue, pTopContent, lCurScene, lTimeList.toString(), lFpsList.toString());
                // 统计场景计数
                lSceneCount++;
                // 用新的事件点初始化
                lTimeList = new StringBuilder("" + lJo.get("issue_time"));
                lFpsList = new StringBuilder("" + lJo.get("fps"));
                lCurScene = lScene;
            }
        }

        // 兜底上报
        reportOneSceneFps(pIssue, pTopContent, lCurScene, lTimeList.toString(), lFpsList.toString());

        LogUtil.i(TAG, fpsCount, justFpsCount, ", [adapterToJustFps] done,[2] sceneCount: ", lSceneCount);
    }

    /**
     * pContent is the issue's top-level content, so all scene reports from one issue share the
     * same sdk, eventtime and pid values. Only the scene and its comma-joined time and fps lists
     * differ, and no trace parameters are added.
     */
    private void reportOneSceneFps(Issue pIssue, JSONObject pContent, String pCurScene, String pTimeList, String pFpsList) throws Exception {
        justFpsCount++;

        HashMap<String, String> lMap = getApmCommonParams(pIssue, pContent);
        lMap.put("scene", pCurScene);
        lMap.put("a_time", pTimeList);
        lMap.put("a_fps", pFpsList);

        // 实际上报
        LogReporter.getInstance().report(new FrameRateTrendLogInfo.Builder().extraObjMethod(lMap).build());

        lMap.put("eventcode", EVENT_CODE_FPS);
        mReporter.reportFps(lMap);
    }

    /***
     * 渲染数据。对渲染过程中的完整数据的上报。
     *
     * @param pIssue
     * @param pFa
     */
    private void reportFpsFull(Issue pIssue, JSONObject pTopContent, JSONArray pFa) throws Exception {
        fullFpsCount++;

        // Each array element is reshaped before the whole array is serialized into the single
        // "arr" string field.
        JSONArray lFa = convertFpsArray(pFa);
        String lArr = lFa.toString();

        HashMap<String, String> lMap = getApmCommonParams(pIssue, pTopContent);
        lMap.put("arr", lArr);
        // 实际上报
        LogReporter.getInstance().report(new FullFrameRateLogInfo.Builder().extraObjMethod(lMap).build());

        lMap.put("eventcode", EVENT_CODE_FPS_FULL);
        mReporter.reportFpsFull(lMap);
        LogUtil.i(TAG, fpsCount, fullFpsCount, ", [reportFpsFull] done [2]");
    }

    /**
     * Every element must contain drop_count and drop_sum objects, or get throws JSONException.
     * Each one is flattened in the fixed order FROZEN, HIGH, MIDDLE, NORMAL, BEST; for example,
     * counts 0,1,2,5,40 become "0,1,2,5,40".
     */
    private JSONArray convertFpsArray(JSONArray pArray) throws Exception {
        JSONArray lNewArray = new JSONArray();
        for( int i = 0; i < pArray.length(); i++ ) {
            JSONObject lJo = (JSONObject) pArray.get(i);

            JSONObject lNewJo = new JSONObject();
            fillTraceCommonParams(lJo, lNewJo);
            // eventtime becomes a string, while scene and fps keep their original JSON types in
            // the new object.
            lNewJo.put("eventtime", "" + lJo.get("issue_time"));
            lNewJo.put("scene", lJo.get("scene"));
            lNewJo.put("fps", lJo.get("fps"));

            // 掉帧统计拼接为逗号分隔的字符串：FROZEN,HIGH,MIDDLE,NORMAL,BEST
            JSONObject lJd = (JSONObject) lJo.get("drop_count");
            lNewJo.put("drop_c", lJd.get(FrameTracer.DropStatus.FROZEN.name()) + "," + lJd.get(FrameTracer.DropStatus.HIGH.name()) +
                    "," + lJd.get(FrameTracer.DropStatus.MIDDLE.name()) + "," + lJd.get(FrameTracer.DropStatus.NORMAL.name()) + "," + lJd.get(FrameTracer.DropStatus.BEST.name()));

            JSONObject lJs = (JSONObject) lJo.get("drop_sum");
            lNewJo.put("drop_s", lJs.get(FrameTracer.DropStatus.FROZEN.name()) + "," + lJs.get(FrameTracer.DropStatus.HIGH.name()) +
                    "," + lJs.get(FrameTracer.DropStatus.MIDDLE.name()) + "," + lJs.get(FrameTracer.DropStatus.NORMAL.name()) + "," + lJs.get(FrameTracer.DropStatus.BEST.name()));

            lNewArray.put(lNewJo);
        }
        return lNewArray;
    }


    /****************************************** Slow Operation ********************************************/

    /***
     * 慢操作
     *
     * @param pIssue
     * @param pLogDir
     * @throws Exception
     */
    private void adapterToSlowOperation(Issue pIssue, String pLogDir) throws Exception {
        // Counted before the null-content check, so skipped issues are included.
        slowOperationCount++;

        JSONObject lJo = pIssue.getContent();
        if( lJo == null )
            return;

        // Each comparison calls equals on the constant, so a null or unrecognized detail reaches
        // the else branch and is logged. SIG_ANR goes to adapterToRealAnr, which sends nothing on
        // this path; signal ANRs are reported through the public reportSignalAnr.
        Object obj = lJo.get("detail");
        if( Constants.Type.NORMAL.equals(obj) ) {
            // 慢执行(普通(不阻塞))
            reportSlowMsg(pIssue, lJo, pLogDir);
        } else if( Constants.Type.LOOPER_ANR.equals(obj) ) {
            // 消息阻塞
            reportMsgBlock(pIssue, lJo, pLogDir);
        } else if( Constants.Type.SIG_ANR.equals(obj) ) {
            // 真ANR监控 单独上报
            adapterToRealAnr(pIssue, lJo, pLogDir);
        } else {
            LogUtil.w(TAG, "unknown slow operation type:", obj);
        }
    }

    /***
     * 慢执行(普通(不阻塞))
     *
     * @param pIssue
     * @param pContent
     * @param pLogDir
     * @throws Exception
     */
    private void reportSlowMsg(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        slowMsgCount++;

        HashMap<String, String> lMap = getSlowOperaCommonParams(pIssue, pContent);

        // 上报字段
        lMap.put("scene", "" + pContent.get("scene"));
        // The report key thread_usage is filled from the content's "usage" field.
        lMap.put("thread_usage", "" + pContent.get("usage"));
        lMap.put("msg", "" + pContent.get("msg"));

        // 实际上报
        LogReporter.getInstance().report(new LongMsgInMainThreadLogInfo.Builder().extraObjMethod(lMap).build());

        lMap.put("eventcode", EVENT_CODE_SLOW_MSG);
        mReporter.reportSlowMsg(lMap);
        LogUtil.i(TAG, slowOperationCount, slowMsgCount, ", [reportSlowMsg] done [2]");
    }

    /***
     * 消息阻塞
     *
     * @param pIssue
     * @param pContent
     * @param pLogDir
     * @throws Exception
     */
    private void reportMsgBlock(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        // Message-block reports share the slow-operation base map; they differ from slow messages
        // only in sending thread_stack instead of thread_usage, and in their event code and
        // log-info type.
        msgBlockCount++;

        HashMap<String, String> lMap = getSlowOperaCommonParams(pIssue, pContent);

        // 上报字段
        lMap.put("scene", "" + pContent.get("scene"));
        lMap.put("thread_stack", "" + pContent.get("thread_stack"));
        lMap.put("msg", "" + pContent.get("msg"));

        // 实际上报
        LogReporter.getInstance().report(new FiveSecTimeoutInMainThreadLogInfo.Builder().extraObjMethod(lMap).build());

        lMap.put("eventcode", EVENT_CODE_MSG_BLOCK);
        mReporter.reportMsgBlock(lMap);
        LogUtil.i(TAG, slowOperationCount, msgBlockCount, ", [reportMsgBlock] done [2]");
    }

    /***
     * 真ANR监控
     *
     * @param pIssue
     * @param pContent
     * @param pLogDir
     * @throws Exception
     */
    private void adapterToRealAnr(Issue pIssue, JSONObject pContent, String pLogDir) throws Exception {
        // 由 reportSignalAnr 单独上报
    }


    /****************************************** others ********************************************/

    /***
     * 帧渲染、慢渲染、消息阻塞、真ANR 的公用参数
     *
     * @param pIssue
     * @param pContent
     * @throws Exception
     */
    private HashMap<String, String> getApmCommonParams(Issue pIssue, JSONObject pContent) throws Exception {
        // pIssue is not read here. org.json get throws JSONException when a key is absent, so
        // content missing any of these six keys aborts the whole report before either reporter is
        // called.
        HashMap<String, String> lMap = new HashMap<>();

        lMap.put("sdk", "" + pContent.get("sdk"));           // ATTR: sdk版本号
        lMap.put("mach", "" + pContent.get("machine"));      // ATTR: 机型
        lMap.put("eventtime", "" + pContent.get("issue_time"));
        lMap.put("proc", "" + pContent.get("proc"));
        lMap.put("pid", "" + pContent.get("pid"));
        lMap.put("frameversion", "" + pContent.get("fw_version"));

        return lMap;
    }

    /***
     * 公共参数
     *
     * @param pContent
     * @param pMap
     * @throws Exception
     */
    private void fillTraceCommonParams(JSONObject pContent, HashMap<String, String> pMap) throws Exception {
        // mem_is_low must be a Boolean for the cast to succeed, and is sent as "1" or "0"; for
        // example, true becomes "1".
        pMap.put("mem_t", "" + pContent.get("mem_total"));              // ATTR: 内存信息, 总内存
        pMap.put("mem_fr", "" + pContent.get("mem_free"));              // ATTR: 内存信息, 可用内存
        pMap.put("mem_low", "" + (((Boolean) pContent.get("mem_is_low")) ? 1 : 0));  // ATTR: 内存信息, 是否处于低内存
        pMap.put("cpu_a", "" + pContent.get("cpu_proc"));               // ATTR: 当前进程CPU信息
        pMap.put("cpu_t", "" + pContent.get("cpu_device"));             // ATTR: 设备CPU信息
        pMap.put("vss", "" + pContent.get("app_vss"));                // ATTR: app 虚拟内存
        pMap.put("pss", "" + pContent.get("app_pss"));                  // ATTR: app 物理内存
        pMap.put("dalvik", "" + pContent.get("app_dalvik"));            // ATTR: dalvik total
        pMap.put("native", "" + pContent.get("app_native"));            // ATTR: native total
        pMap.put("b_time", "" + pContent.get("boot_time"));             // ATTR: 开机时间
        pMap.put("ali_time", "" + pContent.get("alive_time"));          // ATTR: 存活时间
    }

    /**
     * Mirrors the map overload key for key, so each convertFpsArray element carries the same
     * eleven fields; changes to one overload should be matched in the other.
     */
    private void fillTraceCommonParams(JSONObject pSrc, JSONObject pTarget) throws Exception {
        pTarget.put("mem_t", "" + pSrc.get("mem_total"));              // ATTR: 内存信息, 总内存
        pTarget.put("mem_fr", "" + pSrc.get("mem_free"));              // ATTR: 内存信息, 可用内存
        pTarget.put("mem_low", "" + (((Boolean) pSrc.get("mem_is_low")) ? 1 : 0));  // ATTR: 内存信息, 是否处于低内存
        pTarget.put("cpu_a", "" + pSrc.get("cpu_proc"));               // ATTR: 当前进程CPU信息
        pTarget.put("cpu_t", "" + pSrc.get("cpu_device"));             // ATTR: 设备CPU信息
        pTarget.put("vss", "" + pSrc.get("app_vss"));                // ATTR: app 虚拟内存
        pTarget.put("pss", "" + pSrc.get("app_pss"));                  // ATTR: app 物理内存
        pTarget.put("dalvik", "" + pSrc.get("app_dalvik"));            // ATTR: dalvik total
        pTarget.put("native", "" + pSrc.get("app_native"));            // ATTR: native total
        pTarget.put("b_time", "" + pSrc.get("boot_time"));             // ATTR: 开机时间
        pTarget.put("ali_time", "" + pSrc.get("alive_time"));          // ATTR: 存活时间
    }

    /**
     * Slow-operation reports send the common and trace parameters plus cost, process priority,
     * nice value and foreground flag.
     */
    private HashMap<String, String> getSlowOperaCommonParams(Issue pIssue, JSONObject pContent) throws Exception {
        HashMap<String, String> lMap = getApmCommonParams(pIssue, pContent);
        fillTraceCommonParams(pContent, lMap);

        // 上报字段
        lMap.put("cost", "" + pContent.get("cost"));
        lMap.put("priority", "" + pContent.get("proc_priority"));
        lMap.put("nice", "" + pContent.get("proc_nice"));
        lMap.put("foreground", "" + pContent.get("is_foreground"));

        return lMap;
    }

    /**
     * 转map
     */
    private void transIssueToMap(Issue pIssue, HashMap<String, String> pMap) {
        // Every value is stored as a string, including the content as serialized JSON. If a step
        // throws, for example on null content, the map is left partly filled and the error is only
        // logged.
        try {
            pMap.put("tag", pIssue.getTag());
            pMap.put("type", "" + pIssue.getType());
            pMap.put("key", pIssue.getKey());
            pMap.put("content", pIssue.getContent().toString());
        } catch( Exception e ) {
            LogUtil.e(TAG, "transIssueToMap error = ", e);
            e.printStackTrace();
        }
    }

    /**
     * 将buffer_src大字段拆出，单独写入文件
     */
    private void trySplitBuffer(Issue pIssue, File pFile) throws Exception {
        // getString throws if buffer_src is absent. A non-empty value is replaced in the issue by
        // the issue's hash code, and the original text is appended to pFile together with that
        // key, so the two records can be matched later.
        String lBuffer = pIssue.getContent().getString("buffer_src");
        // 包含大串数据 单独处理
        if( !TextUtils.isEmpty(lBuffer) ) {
            String lKey = "" + pIssue.hashCode();
            // 原字段替换为key
            pIssue.getContent().put("buffer_src", lKey);
            JSONObject lJo = new JSONObject();
            lJo.put("key", lKey);
            lJo.put("buffer_src", lBuffer);
            writeJOToFile(lJo, pFile);
        }
    }

    /**
     * 写JSONObject
     */
    private void writeJOToFile(JSONObject pJo, File pFile) {
        // Each object is appended followed by two line breaks, so records are separated by a blank
        // line. The "append" log property switches to explicit CRLF, otherwise the platform line
        // separator is used. Write errors are logged, not thrown, and close runs in finally.
        String lContent = pJo.toString();
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(pFile, true));  // true:追加写
            bw.append(lContent);
            if( Log.isLoggable("append", Log.DEBUG) ) {
                bw.append("\r\n");
                bw.append("\r\n");
            } else {
                bw.newLine();
                bw.newLine();
            }
        } catch( Exception e ) {
            LogUtil.e(TAG, "writeJOToFile e:", e);
            e.printStackTrace();
        } finally {
            try {
                if( bw != null )
                    bw.close();
            } catch( Exception e ) {
                LogUtil.e(TAG, "close error:", e);
            }

            LogUtil.i(TAG, "writeJOToFile done..");
        }
    }

    /**
     * Unlike transIssueToMap, content is stored as a nested JSON object rather than a string; on
     * an exception the partly filled object is still returned.
     */
    private JSONObject transIssueToJO(Issue pIssue) {
        JSONObject lJo = new JSONObject();
        try {
            lJo.put("tag", pIssue.getTag());
            lJo.put("type", pIssue.getType());
            lJo.put("key", pIssue.getKey());
            lJo.put("content", pIssue.getContent());
        } catch( Exception e ) {
            LogUtil.e(TAG, "transIssueToJO error = ", e);
            e.printStackTrace();
        }
        return lJo;
    }

    /**
     * 获取单个Plugin的文件目录信息
     */
    private File[] getTargetFile(Issue pIssue, String pLocalDir) {
        // Files are cached per Plugin, so the first issue fixes the name and every later issue
        // from that plugin appends to the same file. That name is built from the log directory at
        // that moment, the pid, the plugin tag and the current millis, for example
        // dir/apm-1234-io-<millis>.txt. The map is touched only on the worker thread.
        Plugin lPlugin = pIssue.getPlugin();
        File[] lFile = mFileMap.get(lPlugin);
        if( lFile != null )
            return lFile;

        // 路径名称
        String lPath = pLocalDir + File.separator + "apm-" + android.os.Process.myPid() +
                "-" + lPlugin.getTag() + "-" + System.currentTimeMillis();
        // Index 1 is the "-b.txt" sibling of the same base name; these are File objects only, and
        // nothing exists on disk until a write appends to one.
        lFile = new File[2];
        lFile[0] = new File(lPath + ".txt");
        lFile[1] = new File(lPath + "-b.txt");
        mFileMap.put(lPlugin, lFile);
        return lFile;
    }

    /**
     * 时间戳
     */
    private static String formatTimeStamp(long pStamp) {
        // Formats in the default time zone with millisecond precision; a new formatter per call
        // means no formatter is shared between reportSignalAnr's caller and other threads.
        String defaultFmt = "yyyy-MM-dd HH:mm:ss.SSS";
        return new SimpleDateFormat(defaultFmt).format(new Date(pStamp));
    }

    private int getStringSize(String pStr) {
        return 0;
    }
}
