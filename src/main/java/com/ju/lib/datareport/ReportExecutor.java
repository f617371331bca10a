package com.ju.lib.datareport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * 一个appKey的上报执行器<br>
 *
 * 拉取策略（数据上报延迟期间不拉取），事件先存入report.db，某一类型攒够策略的条数或到达策略的间隔时，
 * 把该类型的记录批量发往策略地址，成功后删除。策略的tags不包含的事件码不入库。
 * 数据库与网络操作在executor上执行，定时在looper上调度。
 */
class ReportExecutor {
    private static final String TAG = "ReportExecutor";

    private static final int MSG_LOAD_STRATEGY = 1;
    /**
     * MSG_FLUSH + type
     */
    private static final int MSG_FLUSH = 10;
    /**
     * 一次最多发送的条数
     */
    private static final int MAX_POST_COUNT = 200;

    private static final Set<ReportTrace> sReportTraces = new CopyOnWriteArraySet<>();

    private final Context mContext;
    private final Executor mExecutor;
    private final String mDeviceId;
    private final String mAppKey;
    private final String mVersion;
    private final ConstantlyReportExecutor mConstantlyReportExecutor;
    private final Handler mHandler;

    private volatile Strategy mStrategy;
    private volatile ReportPoster mPoster;
    private volatile String mStrategyUrlExternal;
    private boolean mStrategyLoading = false;

    ReportExecutor(Context context, Looper looper, Executor executor, String deviceId, String appKey,
                   String version, ConstantlyReportExecutor constantlyReportExecutor) {
        mContext = context;
        mExecutor = executor;
        mDeviceId = deviceId;
        mAppKey = appKey;
        mVersion = version;
        mConstantlyReportExecutor = constantlyReportExecutor;
        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_LOAD_STRATEGY) {
                    loadStrategy(msg.arg1 == 1);
                } else if (msg.what >= MSG_FLUSH) {
                    int type = msg.what - MSG_FLUSH;
                    flush(type);
                    scheduleFlush(type);
                }
            }
        };
        if (ReportConfig.isDataReportDelay()) {
            LogUtil.i(TAG, mAppKey, " data report delay, wait for strategy");
        } else {
            mHandler.obtainMessage(MSG_LOAD_STRATEGY, 1, 0).sendToTarget();
        }
    }

    static void addReportTrace(ReportTrace trace) {
        if (trace != null) {
            sReportTraces.add(trace);
        }
    }

    static void removeReportTrace(ReportTrace trace) {
        if (trace != null) {
            sReportTraces.remove(trace);
        }
    }

    Strategy getStrategy() {
        return mStrategy;
    }

    void setExternalStrategyUrl(String url) {
        mStrategyUrlExternal = url;
    }

    /**
     * 数据上报延迟结束：delay毫秒后拉取策略
     */
    void notifyStrategyDelayDone(long delay) {
        mHandler.removeMessages(MSG_LOAD_STRATEGY);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_LOAD_STRATEGY, mStrategy == null ? 1 : 0, 0),
                Math.max(0, delay));
    }

    /**
     * 从服务器重新拉取策略
     */
    void updateStrategy() {
        if (ReportConfig.isDataReportDelay()) {
            LogUtil.i(TAG, mAppKey, " updateStrategy ignored: data report delay");
            return;
        }
        mHandler.obtainMessage(MSG_LOAD_STRATEGY, 0, 0).sendToTarget();
    }

    void report(ReportBeanData data) {
        if (data == null) {
            return;
        }
        report(Collections.singletonList(data));
    }

    void report(final List<ReportBeanData> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        for (ReportBeanData bean : beans) {
            notifyTrace(bean);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Strategy strategy = mStrategy;
                ReportDatabase database = ReportDatabase.getInstance(mContext);
                boolean[] touched = new boolean[Reporter.TYPE_CRASH + 1];
                for (ReportBeanData bean : beans) {
                    if (strategy != null && !strategy.getTags().contains(bean.getEventCode())) {
                        LogUtil.d(TAG, mAppKey, " event not in strategy, drop: ", bean.getEventCode());
                        continue;
                    }
                    database.insert(bean.getReportBean());
                    if (bean.getType() >= 0 && bean.getType() < touched.length) {
                        touched[bean.getType()] = true;
                    }
                }
                if (strategy == null) {
                    return;
                }
                for (int type = 0; type < touched.length; type++) {
                    if (!touched[type]) {
                        continue;
                    }
                    Strategy.TypeStrategy typeStrategy = getTypeStrategy(strategy, type);
                    if (typeStrategy != null && database.getCount(mAppKey, type) >= Math.max(1, typeStrategy.getFileSize())) {
                        postNow(type);
                    }
                }
            }
        });
    }

    private void notifyTrace(ReportBeanData bean) {
        if (sReportTraces.isEmpty()) {
            return;
        }
        String json = bean.getJson();
        for (ReportTrace trace : sReportTraces) {
            trace.onReport(json);
        }
    }

    private void loadStrategy(final boolean useCache) {
        if (mStrategyLoading) {
            return;
        }
        mStrategyLoading = true;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Strategy strategy = null;
                try {
                    strategy = new StrategyHelper(mContext, mAppKey, mDeviceId, mVersion)
                            .setExternalStrategyUrl(mStrategyUrlExternal)
                            .getStrategy(useCache);
                    if (strategy != null) {
                        ReportDatabase.getInstance(mContext).filter(mAppKey, strategy.getTags());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e, "loadStrategy fail");
                }
                final Strategy result = strategy;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mStrategyLoading = false;
                        onStrategyLoaded(result);
                    }
                });
            }
        });
    }

    private void onStrategyLoaded(Strategy strategy) {
        LogUtil.i(TAG, mAppKey, " strategy loaded: ", strategy);
        if (strategy == null) {
            return;
        }
        mStrategy = strategy;
        mPoster = new ReportPoster(strategy);
        mConstantlyReportExecutor.onFinished(strategy);
        for (int type = Reporter.TYPE_EXCEPTION; type <= Reporter.TYPE_BUSINESS; type++) {
            flush(type);
            scheduleFlush(type);
        }
    }

    private void scheduleFlush(int type) {
        Strategy strategy = mStrategy;
        mHandler.removeMessages(MSG_FLUSH + type);
        if (strategy == null) {
            return;
        }
        Strategy.TypeStrategy typeStrategy = getTypeStrategy(strategy, type);
        if (typeStrategy == null || !typeStrategy.isStatus() || typeStrategy.getDuration() <= 0) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_FLUSH + type, typeStrategy.getDuration() * 1000L);
    }

    private void flush(final int type) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                postNow(type);
            }
        });
    }

    /**
     * 在executor线程上执行：发送该类型已入库的记录，成功后删除
     */
    private void postNow(int type) {
        Strategy strategy = mStrategy;
        ReportPoster poster = mPoster;
        if (strategy == null || poster == null || ReportConfig.isDataReportDelay()) {
            return;
        }
        Strategy.TypeStrategy typeStrategy = getTypeStrategy(strategy, type);
        if (typeStrategy == null || !typeStrategy.isStatus() || TextUtils.isEmpty(typeStrategy.getUrl())) {
            return;
        }
        ReportDatabase database = ReportDatabase.getInstance(mContext);
        List<ReportBean> beans = database.query(mAppKey, type, MAX_POST_COUNT);
        if (beans == null || beans.isEmpty()) {
            return;
        }
        try {
            poster.post(typeStrategy.getUrl(), beans);
            database.delete(beans);
            LogUtil.i(TAG, mAppKey, " type ", type, " posted ", beans.size());
        } catch (Exception e) {
            LogUtil.e(TAG, e, mAppKey, " type ", type, " post fail");
        }
    }

    private static Strategy.TypeStrategy getTypeStrategy(Strategy strategy, int type) {
        switch (type) {
            case Reporter.TYPE_EXCEPTION:
            case Reporter.TYPE_CRASH:
                return strategy.getExceptionStrategy();
            case Reporter.TYPE_DEBUG:
                return strategy.getDebugStrategy();
            case Reporter.TYPE_BUSINESS:
                return strategy.getBusinessStrategy();
            default:
                return null;
        }
    }
}
