/*
 * Keeps one shared instance that uploads the ANR trace files collected by the Matrix trace
 * plugin's signal ANR tracer. init must run first: it stores the context used for preferences and
 * file paths and fetches the tracer, without which every upload and delete path returns early. The
 * public uploadAnrLog checks the config chain, waits at least 60 seconds, waits again until the
 * main queue is idle, and then hands every pending file to a pool thread. For each file it reads
 * the tracer's parsed result, drops repeats and unconfirmed ANRs, optionally adds a filtered
 * trace, reports through AnrReportHelper, saves the ANR time in shared preferences and deletes the
 * file.
 */
package com.ju.juui.matrix.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.ju.juui.matrix.DynamicConfig;
import com.ju.juui.matrix.api.ApmAbilityConfig;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.debug.AbsDebugHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.tracer.SignalAnrTracer;

import java.io.File;

import org.json.JSONObject;

/**
 * Matrix-anr的管理类
 *
 */
public class AnrManager {
    private static final String TAG = "W-APM.AnrManager";
    /**
     * Evaluated once when the class loads; together with AbsDebugHelper.isLogDebug it decides
     * whether deleteAnrFile first moves the trace file aside.
     */
    private static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);

    private static final String ANR_SPFILE = "anr_spfile";

    private static final String ANR_TIME = "anrTime";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AnrManager sInstance = null;

    /**
     * Remains null if init was never called or no TracePlugin is registered.
     */
    private SignalAnrTracer mSignalAnrTracer;

    private Context mContxt;

    private AnrManager() {

    }

    public static AnrManager getInstance() {
        if (sInstance == null) {
            synchronized (AnrManager.class) {
                if (sInstance == null) {
                    sInstance = new AnrManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Needed by putLong, getLong and deleteAnrFile; calling those before init would use a null
        // context.
        mContxt = context;
        TracePlugin tracePlugin = Matrix.with().getPluginByClass(TracePlugin.class);
        if (tracePlugin != null) {
            mSignalAnrTracer = tracePlugin.getSignalAnrTracer();
        }
    }

    /**
     * 保存anr抛出的时间
     */
    void saveAnrTime(long anrTime) {
        LogUtil.i(TAG, "saveAnrTime, anrTime:", anrTime);
        // Overwrites the single stored value, so only the most recently reported ANR time is kept.
        putLong(ANR_TIME, anrTime);
    }

    /**
     * 获取anr抛出的时间
     */
    long getAnrTime() {
        // Returns 0 when nothing was saved, and the repeat check treats 0 as having no previous
        // ANR.
        return getLong(ANR_TIME, 0L);
    }

    private void putLong(String key, long value) {
        SharedPreferencesUtils.putLong(mContxt, ANR_SPFILE, key, value);
    }

    private long getLong(String key, long defValue) {
        return SharedPreferencesUtils.getLong(mContxt, ANR_SPFILE, key, defValue);
    }

    /**
     * 上报anr trace文件
     */
    public void uploadAnrLog(final DynamicConfig config) {
        LogUtil.i(TAG, "uploadAnrLog(DynamicConfig config config), config:", config);
        if (mSignalAnrTracer == null) {
            LogUtil.i(TAG, "uploadAnrLog(), mSignalAnrTracer is null, return");
            return;
        }
        if (config == null) {
            LogUtil.i(TAG, "uploadAnrLog(), dynamicConfig is null, return");
            return;
        }

        ApmAbilityConfig netConfig = config.getNetConfig();
        if (netConfig == null) {
            LogUtil.i(TAG, "uploadAnrLog(), netConfig is null, return");
            return;
        }

        final ApmAbilityConfig.Trace_SignalAnr anrConfig = netConfig.trace_signalAnr;
        if (anrConfig == null) {
            LogUtil.i(TAG, "uploadAnrLog(), anrConfig is null, return");
            return;
        }

        // The array fetched here is the one processed after the delay, so files written after this
        // call wait for a later upload.
        final File[] anrTraceFiles = mSignalAnrTracer.getAnrTraceFile();
        if (anrTraceFiles == null) {
            LogUtil.i(TAG, "uploadAnrLog(), anrTraceFiles is null, return");
            return;
        }
        int anrCount = anrTraceFiles.length;//文件数量
        LogUtil.i(TAG, "SignalAnrTracer.getAnrTraceFile().length:", anrCount);
        if (anrCount > 0) {
            // 延迟至少60秒，主线程空闲后再到线程池中处理
            int delayTime = anrConfig.delayReportTime;

            // delayReportTime is in seconds with a floor of 60, e.g. 30 becomes 60 and posts after
            // 60000 ms, while 120 stays 120 and posts after 120000 ms.
            if (delayTime < 60) {
                delayTime = 60;
            }

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "Looper.myQueue().addIdleHandler");
                    // The runnable runs on the main looper, so Looper.myQueue here is the main
                    // thread's queue.
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            LogUtil.i(TAG, "Looper.myQueue().addIdleHandler,queueIdle()");
                            ThreadManager.getPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.i(TAG, "uploadAnrLog, run()");
                                    // Files are handled one after another on a single pool thread,
                                    // so the time saved for one file is already in place when the
                                    // next is checked for repeats.
                                    for (File file : anrTraceFiles) {
                                        uploadAnrLog(config, anrConfig, file);
                                    }
                                }
                            });
                            // Returning false removes the idle handler after its first call, so
                            // the upload is queued only once.
                            return false;
                        }
                    });
                }
            }, delayTime * 1000);
        }
    }

    /**
     * 处理anr文件和上报
     *
     * @param dynamicConfig 动态配置
     * @param anrConfig     trace日志提取配置
     * @param file          异常文件
     */
    private void uploadAnrLog(DynamicConfig dynamicConfig, ApmAbilityConfig.Trace_SignalAnr anrConfig, File file) {
        LogUtil.i(TAG, "uploadAnrLog(), file:", (file != null ? file.getName() : ""));
        if (mSignalAnrTracer == null) {
            LogUtil.i(TAG, "uploadAnrLog(), mSignalAnrTracer is null, return");
            return;
        }
        if (dynamicConfig == null) {
            LogUtil.i(TAG, "uploadAnrLog(), dynamicConfig is null, return");
            return;
        }
        if (anrConfig == null) {
            LogUtil.i(TAG, "uploadAnrLog(), anrConfig is null, return");
            return;
        }
        // 获取trace文件的解析结果
        JSONObject jsonObj = mSignalAnrTracer.getAnrTraceContext(file.getName());
        // Without a parsed result nothing can be reported, so the file is deleted at once.
        if (jsonObj == null) {
            LogUtil.i(TAG, "no analysis result, direct delete trace file, file.getName():", file.getName());
            deleteAnrFile(file);
            return;
        }
        // Any exception in this block, including a missing tag, content, anr_time or confirmed
        // key, goes to the catch below, which skips both saving the time and deleting the file.
        Issue issue = new Issue();
        String traceStr = "";
        try {
            issue.setTag(jsonObj.getString("tag"));
            JSONObject content = jsonObj.getJSONObject("content");
            issue.setContent(content);

            // 判断是否是重复的anr
            long anrTime = (long) content.get("anr_time");
            long lastAnrTime = AnrManager.getInstance().getAnrTime();
            LogUtil.i(TAG, "lastAnrTime=", lastAnrTime, "anr_time=" + anrTime);
            // repeatLimitTime is scaled by 1000 and the difference is absolute, e.g. last 1000000,
            // this 1030000 and limit 60 give 30000 <= 60000, so the file is dropped unreported.
            if (lastAnrTime > 0 && Math.abs(anrTime - lastAnrTime) <= anrConfig.repeatLimitTime * 1000) {
                //与上次anr时间很接近的都删除
                LogUtil.i(TAG, "less then anrConfig.repeatLimitTime, delete file.getName():", file.getName(), ", repeatLimitTime:", anrConfig.repeatLimitTime);
                deleteAnrFile(file);
                return;
            }

            //此处判断confirmed字段来处理
            int anrConfirmed = (int) content.get("confirmed");
            // A confirmed value of 0 marks an unconfirmed ANR, which is reported only when the
            // dynamic config allows it.
            if (anrConfirmed == 0 && !dynamicConfig.isReportAnrUnConfirmedEnable()) {
                LogUtil.i(TAG, "confirmed:", anrConfirmed, ", reportUnConfirmed:", anrConfig.reportUnConfirmed);
                deleteAnrFile(file);
                return;
            }

            if (dynamicConfig.isReportAnrTraceEnable()) {
                final String vmTraceStates = anrConfig.careThreadState;
                final String careThreadState = anrConfig.uncareThreadState;

                // A parse failure is only logged; traceStr stays empty and the report is still
                // sent.
                try {
                    traceStr = AnrTraceParseHelper.dealWithAnrTrace(file, vmTraceStates, careThreadState);
                } catch (Exception e) {
                    LogUtil.i(TAG, "dealWithAnrTrace error, e:", e);
                }
            }

            // If the report throws, control jumps to the catch, so the time is not saved and the
            // file is kept.
            AnrReportHelper.reportAnr(issue, content, traceStr);

            // 保留上次的anr上报时间，后面要连续上报的就不上报了
            AnrManager.getInstance().saveAnrTime(anrTime);

            deleteAnrFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "uploadAnrLog error,  " + file.getName() + ",  Exception:" + e);
        }
    }

    /**
     * 删除文件
     */
    private void deleteAnrFile(File file) {
        if (mSignalAnrTracer == null) {
            LogUtil.i(TAG, "deleteAnrFile(), mSignalAnrTracer is null, return");
            return;
        }
        if (file == null) {
            LogUtil.w(TAG, "deleteAnrFile(), file is null, return");
            return;
        }

        //debug时把trace文件移到数据库目录下的.db文件
        if (DEBUG || AbsDebugHelper.isLogDebug()) {
            File target = mContxt.getDatabasePath(file.getName() + ".db");
            boolean copyResult = file.renameTo(target);
            LogUtil.i(TAG, "copy trace " + file.getName() + ".db, result:" + copyResult);
        }

        // Deletion goes through the tracer using only the file name, not the path.
        mSignalAnrTracer.deleteAnrTraceFile(file.getName());
        LogUtil.i(TAG, "SignalAnrTracer.deleteAnrTraceFile(file.getName()), fileName:", file.getName());

    }
}
