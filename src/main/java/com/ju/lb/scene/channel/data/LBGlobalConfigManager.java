/*
 * Holds the channel global configuration fetched through LBDataManager and refreshes it with a
 * runnable on a main-thread Handler. Loading starts when netStateChanged reports a connection
 * while no data is loaded. Each onResult then schedules the next load: at the config's
 * refreshInterval after a success, or after a doubling back-off after a failure. The first
 * successful load is announced once to registered listeners, and the getters read whatever config
 * is held.
 */
package com.ju.lb.scene.channel.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置管理
 */
public class LBGlobalConfigManager implements IDataCallback<String, ChannelGlobalConfig> {
    private static final String TAG = "LBGlobalConfigManager2";

    public interface Listener {
        void cgcLoadedSuccessFirst(final ChannelGlobalConfig channelGlobalConfig);
    }

    private static volatile LBGlobalConfigManager sInstance;
    /**全局配置信息*/
    private ChannelGlobalConfig mChannelGlobalConfig = new ChannelGlobalConfig();
    /**
     * Bound to the main looper, so the refresh runnable and each load it starts run on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private final int DurationRetryMin = 3 * 1000;
    private final int DurationRetryMid = 8 * 12 * 1000;
    private final int DurationRetryMax = 6 * 6 * 10 * 1000;
    /**
     * Next failure delay in milliseconds: it starts at 3000, and every successful result resets it
     * to 3000.
     */
    private int mDurationRetry = DurationRetryMin;
    /**
     * True after a successful load and cleared on power off; while it is true, network reconnects
     * start no extra load.
     */
    private boolean isDataLoaded = false;
    /**
     * Set on the first successful load and never cleared, so cgcLoadedSuccessFirst fires at most
     * once per instance, even across power cycles.
     */
    private boolean isLoadedSuccessFirst = false;
    private List<Listener> mListeners = new ArrayList<>();

    private LBGlobalConfigManager() {

    }

    public static LBGlobalConfigManager getsInstance() {
        if (sInstance == null) {
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new LBGlobalConfigManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Only logs; loading begins from netStateChanged.
     */
    public void init() {
        LogUtil.d(TAG, "init");
    }

    public void onPowerStateChanged(final boolean isOn) {
        LogUtil.d(TAG, "onPowerStateChanged-on:" + isOn);
        if (!isOn) {
            // Clearing the flag lets the next connected network event reload the config.
            isDataLoaded = false;
        }
    }

    public void netStateChanged(final boolean isConnected) {
        LogUtil.d(TAG, "netStateChanged-connected:" + isConnected);
        if (isConnected && !isDataLoaded) {
            // Drops any pending refresh before loading, so a scheduled retry does not also fire.
            mHandler.removeCallbacks(mRunnableRefresh);
            loadGlobalChannelConfig();
        }
    }

    public ChannelGlobalConfig getChannelGlobalConfig() {
        return mChannelGlobalConfig;
    }

    public String getDisplayMode(final int viewId) {
        String result = "0";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getDisplayMode(viewId);
        }

        return result;
    }

    public long getStatusUpdateInterval() {
        long result = 60000;
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getStatusUpdateInterval();
        }

        return result;
    }

    public boolean isStatusUpdateEnabled() {
        boolean result = false;
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.isStatusUpdateEnabled();
        }

        return result;
    }

    public String getJutvPreviewStopPic() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvPreviewStopPic();
        }

        return result;
    }

    public String getJutvPreviewUnsupportPic() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvPreviewUnsupportPic();
        }

        return result;
    }

    public String getJutvPreviewStopTips() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvPreviewStopTips();
        }

        return result;
    }

    public String getJutvPreviewUnsupportTips() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvPreviewUnsupportTips();
        }

        return result;
    }

    /**
     * True only when the config enables it and at least one of the purchase or pay-card pictures
     * is non-empty.
     */
    public boolean isJutvVipShow() {
        boolean result = false;
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.isJutvVipShow()
                    && (!TextUtils.isEmpty(getJutvVipPurchasePic()) || !TextUtils.isEmpty(getJutvPayCardActivatePic()));
        }

        return result;
    }

    public String getJutvVipTips() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvVipTips();
        }

        return result;
    }

    public String getJutvVipPurchasePic() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvVipPurchasePic();
        }

        return result;
    }

    public String getJutvPayCardActivatePic() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getJutvPayCardActivatePic();
        }

        return result;
    }

    /**
     * Like isJutvVipShow, this needs a non-empty picture as well as the config flag.
     */
    public boolean isShowFeedbackPic() {
        boolean result = false;
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.isShowFeedbackPic()
                    && !TextUtils.isEmpty(getFeedbackPic());
        }

        return result;
    }

    public String getFeedbackPic() {
        String result = "";
        if (mChannelGlobalConfig != null) {
            result = mChannelGlobalConfig.getFeedbackPic();
        }

        return result;
    }

    /**
     * Listeners added after the first successful load never get cgcLoadedSuccessFirst, since that
     * notice is sent only once.
     */
    public void registerListener(final Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(final Listener listener) {
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void onResult(boolean success, String where, ChannelGlobalConfig data) {
        // A success with null data keeps the old config and does not mark data as loaded, yet the
        // next refresh is still scheduled from that old config's refreshInterval.
        if (success && data != null) {
            mChannelGlobalConfig = data;

            notiryLoadedFirst();
            isDataLoaded = true;
        }

        int durationRetry;
        if (success) {
            durationRetry = mChannelGlobalConfig.refreshInterval;
            mDurationRetry = DurationRetryMin;
        } else {
            // Failure back-off: the delays run 3000, 6000, 12000, 24000 and 48000 ms. 48000 then
            // doubles to 96000, which reaches DurationRetryMid and is replaced by 360000, so every
            // later failure waits 360000 ms until a success resets it.
            durationRetry = mDurationRetry;
            mDurationRetry *= 2;
            if (mDurationRetry >= DurationRetryMid) {
                mDurationRetry = DurationRetryMax;
            }
        }

        LogUtil.d(TAG, "onResult-durationRetry:" + durationRetry);
        // Removing first keeps at most one refresh pending.
        mHandler.removeCallbacks(mRunnableRefresh);
        mHandler.postDelayed(mRunnableRefresh, durationRetry);
    }

    private void notiryLoadedFirst() {
        if (!isLoadedSuccessFirst) {
            isLoadedSuccessFirst = true;
            try {
                // Loops over a copy, so a listener can register or unregister inside its callback.
                // A Throwable from one listener is swallowed and skips the listeners after it.
                for (final Listener listener : new ArrayList<>(mListeners)) {
                    if (listener != null) {
                        listener.cgcLoadedSuccessFirst(mChannelGlobalConfig);
                    }
                }
            } catch (Throwable throwable) {

            }
        }
    }

    private void loadGlobalChannelConfig() {
        // While channel data is shielded, no query is sent and nothing is rescheduled from this
        // call.
        if (LBDataManager.isShieldingChannelData()) {
            LogUtil.i(TAG, "isShieldingChannelData");
            return;
        }

        LBDataManager.queryGlobalChannelConfig(this);
    }

    private Runnable mRunnableRefresh = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "mRunnableRefresh-run");
            loadGlobalChannelConfig();
        }
    };
}
