/*
 * Keeps per-product channel settings and per-region preview durations, fetching them from the
 * network and refreshing them on a timer. Each fetch goes through loadChannelProductConfig, which
 * hands this object to LBDataManager as the callback, so results come back through onResult.
 * onResult stores the data, caches the preview durations as JSON in shared preferences, and
 * schedules the next fetch on the main-looper handler, either after the global refresh interval or
 * after a growing retry delay. The global-config and network-state callbacks reschedule or trigger
 * fetches using the shared timestamp, retry and missed-refresh flags.
 */
package com.ju.lb.scene.channel.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lb.LBContext;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lb.scene.channel.config.ADBean;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lb.scene.channel.config.ChannelProductConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.videoview.VideoViewResManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 根据productId,获取贝壳内频道数据的管理类
 * 内部处理 程序预览内的视频，跳转某个channel之前的提示等信息
 */
public class LBProductConfigManager implements
        IDataCallback<String, ChannelProductConfig>,
        LBGlobalConfigManager.Listener {
    private static final String TAG = "LBProductConfigManager2";
    private static volatile LBProductConfigManager sInstance;


    /**
     * Filled in place by set() on each successful result, so getters read through this one
     * instance and fall back to its initial empty contents before any success.
     */
    private ChannelProductConfig mChannelProductConfig = new ChannelProductConfig();

    /**
     * Region code to preview duration, read by the preview getters before the fetched config. It
     * is filled either from shared preferences at construction or from each successful fetch.
     */
    private volatile JSONObject mCacheForJutvPreviewInfo;
    private final String CacheKeyForJutvPreviewInfo = "lib_lb_cache_key_for_jutv_preview_info";

    /**
     * Scheduled refreshes run on the main thread because the handler uses the main looper.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    //异常时重新拉取节点,默认3秒开始
    private final int DurationRetryMin = 3000;
    private final int DurationRetryMid = DurationRetryMin*32;
    private final int DurationRetryMax = DurationRetryMin*120; //6min
    /**
     * Delay for the next retry after a failure. It starts at 3000 and is reset to that value on
     * success.
     */
    private int mDurationRetry = DurationRetryMin;
    private boolean isRetrying = false;
    private boolean isNetDataLoaded = false;
    private boolean isRefreshMissed = false;
    private Listener mChannelDataListeners;
    /**
     * Time of the last onResult, success or failure. It stays -1 until the first result, which
     * init and cgcLoadedSuccessFirst use as "no fetch has finished yet".
     */
    private long mTimeRecord = -1;

    private Runnable mRunnableRefresh = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "mRunnableRefresh-run");
            loadChannelProductConfig();
        }
    };

    private LBProductConfigManager() {
        // Registering here lets global-config loads reschedule the product refresh.
        LBGlobalConfigManager.getsInstance().registerListener(this);

        readCacheForJutvPreviewInfo();
    }

    private void readCacheForJutvPreviewInfo() {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = LBDataManager.retrieveDataBySp(CacheKeyForJutvPreviewInfo);
                    LogUtil.d(TAG, "LBProductConfigManager()-CacheKeyForJutvPreviewInfo-jsonStr:", jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // This is written from a pool thread. It stays null until the read
                        // finishes, and it is only set if onResult has not stored fresh values.
                        JSONObject cached = new JSONObject(jsonStr);
                        synchronized (LBProductConfigManager.this) {
                            if (mCacheForJutvPreviewInfo == null) {
                                mCacheForJutvPreviewInfo = cached;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Lazy singleton using double-checked locking on the TAG string. The volatile field ensures
     * other threads see a fully built instance.
     */
    public static LBProductConfigManager getsInstance() {
        if (sInstance == null) {// 非同步
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new LBProductConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the first fetch only while no result has arrived. Later refreshes come from the
     * timer, network changes or global-config callbacks.
     */
    public void init() {
        LogUtil.d(TAG, "init");

        //第一次初始化
        if (mTimeRecord == -1) {
            // 拉取频道产品配置
            loadChannelProductConfig();
        }
    }

    public String getExitColumeIdByProductId(int productId) {
        return mChannelProductConfig.getExitColumeIdByProductId(productId);
    }

    /**
     * Returns null when the product has no exit ad list or it is empty.
     */
    public ADBean getExitADBeanByProductId(int productId) {
        List<ADBean> list = mChannelProductConfig.getExitADListByProductId(productId);
        if(list == null || list.size() <= 0) {
            return null;
        }

        // 目前只取列表中的第一个
        return list.get(0);
    }

    public String getBoughtRecosByProductId(int productId) {
        return mChannelProductConfig.getBoughtColumeIdByProductId(productId);
    }

    public String getProgramJumpTipByProductId(int productId) {
        return mChannelProductConfig.getProgramJumpTipByProductId(productId);
    }

    /**
     * Uses the cached JSON first and the fetched config only when that gives no positive value.
     * optLong returns 0 for a missing region, so an unknown region falls through. A null region
     * code is looked up as "". Returns false only when both sources give zero or less.
     */
    public boolean isJuTvPreviewSupported() {
        String regionCode = LBSdkConfigManager.getRegionCode();
        if(regionCode == null) regionCode = "";
        long duration = 0;

        if(mCacheForJutvPreviewInfo != null) {
            duration = mCacheForJutvPreviewInfo.optLong(regionCode);
            LogUtil.d(TAG, "isJuTvPreviewSupported-00-duration:", duration);
        }

        if(duration <= 0) {
            duration = mChannelProductConfig.getJutvPreviewDurationByRegionCode(regionCode);
            LogUtil.d(TAG, "isJuTvPreviewSupported-01-duration:", duration);
        }

        if (duration <= 0) {
            return false;
        }
        return true;
    }

    public long getJutvPreviewDuration() {
        String regionCode = LBSdkConfigManager.getRegionCode();
        if(regionCode == null) regionCode = "";
        long duration = 0;

        if(mCacheForJutvPreviewInfo != null) {
            duration = mCacheForJutvPreviewInfo.optLong(regionCode);
            LogUtil.d(TAG, "getJutvPreviewDuration-00-duration:", duration);
        }

        if(duration <= 0) {
            duration = mChannelProductConfig.getJutvPreviewDurationByRegionCode(regionCode);
            LogUtil.d(TAG, "getJutvPreviewDuration-01-duration:", duration);
        }

        return duration;
    }


    /**
     * On reconnect, fetches at once if nothing has loaded yet or a fetch was skipped offline. The
     * pending timer is removed first so the scheduled refresh does not also fire.
     */
    public void netStateChanged(boolean connected) {
        LogUtil.i(TAG, "netStateChanged-connected:", connected, ",isNetDataLoaded:", isNetDataLoaded);
        if (connected && (!isNetDataLoaded || isRefreshMissed)) {

            mHandler.removeCallbacks(mRunnableRefresh);
            //立即拉取
            loadChannelProductConfig();
        }
    }


    @Override
    public void cgcLoadedSuccessFirst(ChannelGlobalConfig channelGlobalConfig) {
        LogUtil.d(TAG, "cgcLoadedSuccessFirst-channelGlobalConfig:" + channelGlobalConfig);
        if (channelGlobalConfig == null) {
            return;
        }

        //服务器未配置时间间隔，不自动刷新
        if (channelGlobalConfig.refreshInterval <= 0) {
            return;
        }

        //已经没有在重试流程中
        LogUtil.d(TAG, "cgcLoadedSuccessFirst-isRetrying:" + isRetrying);
        // While retrying, the backoff timer owns scheduling. Here, only a normal refresh cycle is
        // realigned to the global interval.
        if (!isRetrying) {
            //已经一个计时周期没有刷新
            LogUtil.d(TAG, "cgcLoadedSuccessFirst-mTimeRecord:" + mTimeRecord);
            if(mTimeRecord == -1) {
                return;
            }
            final long now = LBTools.getMyCurrentTimeMillis();
            // Time left in the current interval. Example: interval 600000, last result 200000 ms
            // ago, so offset 400000 and the refresh is reposted for then. An overdue cycle fetches
            // immediately.
            long offset = channelGlobalConfig.refreshInterval - (now - mTimeRecord);
            LogUtil.d(TAG, "cgcLoadedSuccessFirst-offset:" + offset);
            if (offset <= 0) {
                loadChannelProductConfig();
            } else {
                // 本次计算周期起作用，更新下一次触发周期
                mHandler.removeCallbacks(mRunnableRefresh);
                mHandler.postDelayed(mRunnableRefresh, offset);
            }
        }
    }

    @Override
    public void onResult(boolean succ, String tag, ChannelProductConfig data1) {


        LogUtil.i(TAG, "onResult-succ:", succ, ",tag:", tag);
        // On failure or null data, the previous config and cache are kept unchanged.
        if (succ && data1 != null) {
            //数据，更新回调成功的channel内容，
            mChannelProductConfig.set(data1);
            // 第一次拉取的数据成功
            if (mChannelDataListeners != null) {
                mChannelDataListeners.loadedSuccessFirst();
            }

            // This flag is never cleared. After one success, reconnecting forces an immediate
            // fetch only when a load was skipped while offline.
            isNetDataLoaded = true;
            //保存json格式缓存
            try {
                Map<String, Long> info = mChannelProductConfig.getJutvPreviewInfo();
                if(info != null) {
                    // Locked so the constructor's background cache read cannot overwrite these
                    // fresher values.
                    synchronized (this) {
                        mCacheForJutvPreviewInfo = new JSONObject(info);
                    }
                    String cacheJutvPreviewInfo = mCacheForJutvPreviewInfo.toString();
                    LogUtil.i(TAG, "onResult-succ-cacheJutvPreviewInfo:", cacheJutvPreviewInfo);

                    LBDataManager.saveDataBySpInThread(CacheKeyForJutvPreviewInfo,
                            cacheJutvPreviewInfo);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "Exception while jutvPreviewInfo savedata ");
                e.printStackTrace();
            }
        }

        int durationRetry = 0;

        if (succ) {
            //成功，重置重试时间，刷新下一次拉取时间
            durationRetry = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
            mDurationRetry = DurationRetryMin;
            isRetrying = false;
        } else {
            //失败，重试时间加倍， 如果超过上限，重置为最大时间
            durationRetry = mDurationRetry;
            // Backoff trace from 3000: delays used are 3000, 6000, 12000, 24000, 48000. The
            // doubled value then reaches 96000 (the mid limit), so it jumps to 360000, and every
            // later failure waits 360000.
            mDurationRetry = mDurationRetry * 2;
            if (mDurationRetry >= DurationRetryMid) {
                mDurationRetry = DurationRetryMax;
            }
            isRetrying = true;
        }

        LogUtil.d(TAG, "onResult-durationRetry:", durationRetry);
        //定时器时间节点变更 durationRetry
        mHandler.removeCallbacks(mRunnableRefresh);
        if (durationRetry > 0) {
            mHandler.postDelayed(mRunnableRefresh, durationRetry);
        }
        // Recorded after scheduling, so cgcLoadedSuccessFirst measures elapsed time from this
        // result.
        mTimeRecord = LBTools.getMyCurrentTimeMillis();
    }


    /**
     * 拉取频道产品配置
     */
    private void loadChannelProductConfig() {
        // Offline calls only mark the refresh as missed. netStateChanged later uses that flag to
        // fetch on reconnect.
        if (!LBContext.isNetConnect(VideoViewResManager.getContext(null))) {
            LogUtil.d(TAG, "loadChannelProductConfig: no net");
            isRefreshMissed = true;
            return;
        }
        isRefreshMissed = false;

        // When channel data is shielded, nothing is queried and onResult is not called, so no new
        // timer is posted from here.
        if (LBDataManager.isShieldingChannelData()) {
            LogUtil.i(TAG, "isShieldingChannelData");
            return;
        }

        LBDataManager.queryChannelProductConfig(this);
    }

    /**
     * Holds a single listener. Each call replaces the previous one, and a null stops
     * notifications.
     */
    public void setListeners(Listener channelDataListenerss) {
        mChannelDataListeners = channelDataListenerss;
    }

    /**
    * @Description 首页频道数据是否拉取
    *
    * @return true, 只要有一个成功，false 都不成功
    */
    public boolean hasDataLoaded() {
        LogUtil.i(TAG, "isNetDataLoaded:", isNetDataLoaded, ",mCacheForJutvPreviewInfo:", mCacheForJutvPreviewInfo);
        // Cached preview durations from an earlier session count as loaded, even before any
        // network fetch succeeds.
        return isNetDataLoaded || mCacheForJutvPreviewInfo != null;
    }

    /**
     * Called on every successful fetch, not only the first, since onResult invokes it on each
     * success.
     */
    public interface Listener {
        void loadedSuccessFirst();
    }
}
