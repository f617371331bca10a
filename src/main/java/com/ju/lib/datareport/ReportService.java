/*
 * Background service that uploads stored crash rows of category 3, grouped by app key. Each start
 * intent supplies device id, version and an optional external strategy URL, which travel in a
 * MSG_WORK message to a private HandlerThread. The handler queries rows, groups them by app key,
 * resolves a cached Strategy per key, posts each group to that strategy's exception URL and
 * deletes a group only after its post succeeds. When no further MSG_WORK is queued, the service
 * stops itself.
 */
package com.ju.lib.datareport;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportService extends Service {
    private static final String TAG = "ReportService";
    private static final int MSG_WORK = 0x01;
    static final String KEY_DEVICE_ID = "device_id";
    static final String KEY_VERSION = "version";
    static final String KEY_EXTERNAL_STRTEGY_URL = "external_strategy_url";

    private HandlerThread mThread;
    private Handler mWorkHandler;
    /**
     * Strategy cache per app key for the life of this service instance; a stored null looks like a
     * miss, so that key is fetched again next time.
     */
    private Map<String, Strategy> mStrategys = new HashMap<String, Strategy>();

    /**
     * Carries the intent parameters from onStartCommand to the handler thread as the message obj.
     */
    private static final class Data {
        final String mDeviceId;
        final String mVersion;
        String mStrategyUrlExternal = null;

        public Data(String mDeviceId, String mVersion) {
            this.mDeviceId = mDeviceId;
            this.mVersion = mVersion;
        }

        public Data(String mDeviceId, String mVersion, String mStrategyUrlExternal) {
            this.mDeviceId = mDeviceId;
            this.mVersion = mVersion;
            this.mStrategyUrlExternal = mStrategyUrlExternal;
        }

        public String getmStrategyUrlExternal() {
            return mStrategyUrlExternal;
        }

        public void setmStrategyUrlExternal(String mStrategyUrlExternal) {
            this.mStrategyUrlExternal = mStrategyUrlExternal;
        }
    }

    private Handler.Callback mWorkCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WORK: {
                    // Pending MSG_WORK messages are dropped so queued starts collapse into this
                    // run; only this message's parameters are used.
                    mWorkHandler.removeMessages(MSG_WORK);
                    Data data = (Data) msg.obj;
                    String key;
                    Strategy strategy;
                    String deviceId = data.mDeviceId;
                    String version = data.mVersion;
                    String strategyUrlExternal = data.mStrategyUrlExternal;
                    LogUtil.i(TAG, "handleMessage strategyUrlExternal = " + strategyUrlExternal);
                    List<ReportBean> reportBeans = null;
                    try {
                        ReportDatabase database = ReportDatabase.getInstance(getApplicationContext());
                        reportBeans = database.query(3);
                    } catch (SQLiteException e) {
                        // A database failure retries in 5 s with the same data; the break below
                        // skips the stop check, so the service stays alive for the retry.
                        mWorkHandler.sendMessageDelayed(mWorkHandler.obtainMessage(MSG_WORK, data), 5000);
                    }
                    if (reportBeans == null) {
                        break;
                    }
                    LogUtil.i(TAG, "crash list = " + reportBeans);
                    Map<String, List<ReportBean>> reportList = transfer(reportBeans);

                    for (Map.Entry<String, List<ReportBean>> entry : reportList.entrySet()) {
                        key = entry.getKey();
                        LogUtil.i(TAG, "key = " + key);
                        strategy = getStrategy(deviceId, key, version, strategyUrlExternal);
                        if (strategy == null || strategy.getExceptionStrategy() == null
                                || TextUtils.isEmpty(strategy.getExceptionStrategy().getUrl())) {
                            LogUtil.i(TAG, "strategy = " + strategy);
                            // This skips the app key, so its rows are not posted in this run
                            // and stay stored.
                            continue;
                        }
                        ReportPoster poster = new ReportPoster(strategy);
                        try {
                            List<ReportBean> reportBeanList = entry.getValue();
                            poster.post(strategy.getExceptionStrategy().getUrl(), reportBeanList);
                            // Rows are deleted only if the post returned without exception; any
                            // exception keeps them and the loop moves on to the next key.
                            ReportDatabase.getInstance(getApplicationContext()).delete(reportBeanList);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e, "post log error! ");
                        }
                    }

                    // A queued retry or new start keeps the service running; otherwise it stops
                    // after this pass.
                    if (!mWorkHandler.hasMessages(MSG_WORK)) {
                        LogUtil.i(TAG, "stop service! ");
                        stopSelf();
                    } else {
                        LogUtil.i(TAG, "crash message loop! ");
                    }
                }
            }
            return true;
        }

        // Builds a Strategy through StrategyHelper only on a cache miss, then stores the result
        // for later runs.
        private Strategy getStrategy(String deviceId, String appKey, String version, String strategyUrlExternal) {
            Strategy strategy = mStrategys.get(appKey);
            if (strategy == null) {
                strategy = new StrategyHelper(getApplicationContext(), appKey, deviceId, version)
                        .setExternalStrategyUrl(strategyUrlExternal)
                        .getStrategy(false);
                mStrategys.put(appKey, strategy);
            }
            return strategy;
        }

        // Groups beans by app key, keeping query order within each group; null or empty input
        // gives an immutable empty map.
        private Map<String, List<ReportBean>> transfer(List<ReportBean> reportBeans) {
            if (reportBeans == null || reportBeans.isEmpty()) {
                return Collections.emptyMap();
            }

            Map<String, List<ReportBean>> reportList = new HashMap<String, List<ReportBean>>();
            List<ReportBean> list;
            for (ReportBean reportBean : reportBeans) {
                list = reportList.get(reportBean.getAppKey());
                if (list == null) {
                    list = new ArrayList<ReportBean>();
                    reportList.put(reportBean.getAppKey(), list);
                }
                list.add(reportBean);
            }
            return reportList;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "ReportService onCreate");
        // Same thread name as in ReportManager, but a separate thread owned by this service.
        mThread = new HandlerThread("REPORT", Process.THREAD_PRIORITY_BACKGROUND);
        mThread.start();
        mWorkHandler = new Handler(mThread.getLooper(), mWorkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String deviceId = null;
        String version = null;
        String strategyUrlExternal = null;
        if (intent != null) {
            deviceId = intent.getStringExtra(KEY_DEVICE_ID);
            version = intent.getStringExtra(KEY_VERSION);
            strategyUrlExternal = intent.getStringExtra(ReportService.KEY_EXTERNAL_STRTEGY_URL);
        }
        LogUtil.i(TAG, "deviceId = " + deviceId + ", version = " + version + ", externalStrategyUrl = " + strategyUrlExternal);
        if (TextUtils.isEmpty(deviceId)) {
            stopSelf();
        } else {
            mWorkHandler.obtainMessage(MSG_WORK, new Data(deviceId, version, strategyUrlExternal)).sendToTarget();
        }

        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "ReportService onDestroy");
        // Quitting the looper discards any pending messages, including a queued retry.
        mThread.quit();
        super.onDestroy();
    }

}
