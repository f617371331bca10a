/*
 * Runs two repeating timers on a main-looper Handler: one pulls history down from the cloud and
 * one pushes local history up, each re-armed from a policy that HistoryManager fetches. start
 * clears pending messages and, only when the customer info reply is "0", arms both. When a message
 * fires, its transfer runs on the thread pool and then re-arms itself while mStarted is true. stop
 * clears the flag, drops pending messages and has HistoryManager remove its policy runnable.
 */
package com.ju.component.userdata.main.function.business;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ju.component.userdata.main.history.HistoryManager;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.favorite.entity.PolicyViewResp;

public class VideoHistorySyncThread {
    public static final int DEFAULT_POLICY = 3600 * 1000;//接口调失败时，默认策略时间(单位为毫秒：3600s = 3600 * 1000)
    public static final String FLAG_ON = "on";
    public static final String FLAG_OFF = "off";

    private static final String TAG = "ud-VideoHistorySyncThread";
    private static Context mContext;
    private final static int UPDATE_FROM_CLOUD = 1;
    private final static int RETRIVAL_TO_CLOUD = 2;
    /**
     * 5 * 60 * 1000 = 300000 ms is the upload retry delay when the policy can't be read; the
     * download loop waits DEFAULT_POLICY, 3600000 ms, instead.
     */
    private static int RETRIVAL_CYCLE_TIME = 5 * 60 * 1000;

    private static class SingletonHolder {
        private static final VideoHistorySyncThread INSTANCE = new VideoHistorySyncThread();
    }

    /**
     * mContext is set before SingletonHolder is touched, because the handler field is built from
     * mContext when INSTANCE is first created. The first call must pass a non-null context.
     */
    public static VideoHistorySyncThread getInstance(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        return SingletonHolder.INSTANCE;
    }

    public void start() {
        LogUtil.i(TAG, "start");
        // Set before scheduling so the message handlers keep re-arming both loops.
        mStarted = true;
        // Pending messages are cleared first, so calling start twice never leaves two copies of a
        // loop queued.
        mValidTimeHandler.removeMessages(UPDATE_FROM_CLOUD);
        mValidTimeHandler.removeMessages(RETRIVAL_TO_CLOUD);

        CustomerInfo userInfo = CustomerHelper.getCustomerInfo();
        if (userInfo != null && "0".equals(userInfo.getReply())) {
            /*按策略启动上传与下载的定时同步*/
            retrievalLocalHistoryToCloud();
            updateHistoryFromCloud();
        }

    }

    public void stop() {
        LogUtil.d(TAG, "stop");
        mStarted = false;
        mValidTimeHandler.removeMessages(UPDATE_FROM_CLOUD);
        mValidTimeHandler.removeMessages(RETRIVAL_TO_CLOUD);
        // Clearing mStarted first means a transfer already running on the pool won't re-arm its
        // loop when it finishes.
        HistoryManager.getInstance(mContext).removePolicyRunnable();

    }

    /**
     * Volatile because start and stop write it on the caller's thread while pool threads read it.
     */
    private volatile boolean mStarted;

    /**
     * Messages are handled on the main looper, but each transfer is handed to the pool, so network
     * work stays off the main thread.
     */
    private Handler mValidTimeHandler = new Handler(mContext.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_FROM_CLOUD:
                    ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Only the download loop checks login. If the user is logged out, it
                            // logs an error and does not re-arm, which ends the loop.
                            if (AccountManager.getInstance(mContext).isHiLogined()) {
                                HistoryManager.getInstance(mContext).updateHistoryFromCloud();
                                // The loop is re-armed after the transfer finishes, so the next
                                // delay counts from completion rather than from when the message
                                // fired.
                                if (mStarted) {
                                    updateHistoryFromCloud();
                                }
                            } else {
                                LogUtil.e(TAG, "UPDATE_FROM_CLOUD, but HiAccount is not login.");
                            }
                        }
                    });
                    break;
                case RETRIVAL_TO_CLOUD:
                    ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The upload loop has no login check and re-arms whenever mStarted is
                            // true.
                            HistoryManager.getInstance(mContext).retrievalLocalHistoryToCloud();
                            if (mStarted) {
                                retrievalLocalHistoryToCloud();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * 关于轮询时间：
     * 获取策略成功且开关为on、间隔大于0时，按返回的时间间隔(秒)再次调用；
     * 开关关闭或间隔无效时，不再定时调用；
     * 获取策略失败时，下载以默认1个小时、上传以默认5分钟后再次调用。
     * */
    private void updateHistoryFromCloud() {
        LogUtil.d(TAG, "updateHistoryFromCloud");
        // Removing any queued message first keeps at most one download message pending.
        mValidTimeHandler.removeMessages(UPDATE_FROM_CLOUD);
        PolicyViewResp historyPolicy = HistoryManager.getInstance(mContext).getHistoryPolicy();
        // A null policy or a null download part counts as failure and retries after 3600000 ms.
        // With flag "on" and interval 600, the next run is 600 * 1000 = 600000 ms away. With flag
        // "off" or interval 0, nothing is queued and the loop stays idle until start is called
        // again.
        if (historyPolicy != null && historyPolicy.download != null) {
            LogUtil.i(TAG, "updateHistoryFromCloud, flag:", historyPolicy.download.flag, " ,interval:" + historyPolicy.download.interval);
            if (VideoHistorySyncThread.FLAG_ON.equals(historyPolicy.download.flag)
                    && historyPolicy.download.interval > 0) {
                mValidTimeHandler.sendEmptyMessageDelayed(UPDATE_FROM_CLOUD,
                        historyPolicy.download.interval * 1000);
            } else {
                LogUtil.i(TAG, "updateHistoryFromCloud onFailure:", historyPolicy.download.flag, " ,interval:" + historyPolicy.download.interval);
            }
        } else {
            LogUtil.e(TAG, "updateHistoryFromCloud onFailure, getHistoryPolicy invalid, resp:", historyPolicy);
            mValidTimeHandler.sendEmptyMessageDelayed(UPDATE_FROM_CLOUD,
                    DEFAULT_POLICY);
        }
    }

    private void retrievalLocalHistoryToCloud() {
        LogUtil.d(TAG, "retrievalLocalHistoryToCloud");
        mValidTimeHandler.removeMessages(RETRIVAL_TO_CLOUD);
        PolicyViewResp historyPolicy = HistoryManager.getInstance(mContext).getHistoryPolicy();
        // Same rules as the download loop, using the upload part of the policy. A null policy
        // retries after 300000 ms, and flag "on" with interval 120 re-arms after 120000 ms.
        if (historyPolicy != null && historyPolicy.upload != null) {
            if (VideoHistorySyncThread.FLAG_ON.equals(historyPolicy.upload.flag)
                    && historyPolicy.upload.interval > 0) {
                mValidTimeHandler.sendEmptyMessageDelayed(RETRIVAL_TO_CLOUD,
                        historyPolicy.upload.interval * 1000);
            } else {
                LogUtil.i(TAG, "retrievalLocalHistoryToCloud onFailure:", historyPolicy.upload.flag, " ,interval:" + historyPolicy.upload.interval);
            }
        } else {
            LogUtil.e(TAG, "retrievalLocalHistoryToCloud onFailure, getHistoryPolicy invalid, resp:", historyPolicy);
            mValidTimeHandler.sendEmptyMessageDelayed(RETRIVAL_TO_CLOUD, RETRIVAL_CYCLE_TIME);
        }
    }

}
