/*
 * Requests an ad for a search result and lets the caller wait briefly for it. upAdContent checks
 * the params, stores the ad's list position under requestTAG and starts an AdHelper request. Both
 * callbacks store an AdContentInfo under requestTAG, an empty one when there is none, and wake
 * waiters on syncLock. isAdDataReady blocks until requestTAG plus the timeout, read as an
 * elapsedRealtime timestamp. getAdIndex and getAdData then each take their entry out once.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.component.search.result.entity.SearchParams;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syssearch.entity.SearchResultAdCodeInfo;

import java.util.concurrent.ConcurrentHashMap;

public class SearchResultAdHelper {
    /**
     * Default wait in milliseconds; getWaitTime replaces it with the manager timeout when that is
     * positive.
     */
    public static final long SEARCH_RESULT_AD_MAX_WAIT_TIME = 500;
    /**
     * Zero-based position, so the ad goes in as the fourth result.
     */
    private static final int SEARCH_RESULT_AD_DEFAULT_INDEX = 3;
    private static final String TAG = "SearchResultAdHelper";
    /**
     * Filled by the AdHelper callbacks. Any entry, even an empty AdContentInfo, ends the wait in
     * isAdDataReady.
     */
    private ConcurrentHashMap<Long, AdContentInfo> mAdRequestMap;
    private ConcurrentHashMap<Long, Integer> mAdRequestIndex;// 默认request对应的广告位置为第四条
    private Object syncLock;
    /**
     * Keeps the last positive manager timeout, so later calls reuse it if the manager then returns
     * 0 or less.
     */
    private long mTimeout = SEARCH_RESULT_AD_MAX_WAIT_TIME;

    public SearchResultAdHelper() {
        mAdRequestMap = new ConcurrentHashMap<>();
        syncLock = new Object();
        mAdRequestIndex = new ConcurrentHashMap<>();
    }

    public void upAdContent(Context context, SearchParams searchParams, boolean isAdFrequency, long requestTAG, boolean isUpAd) {
        // When nothing is requested, no entry is ever stored, so isAdDataReady waits out the whole
        // remaining time.
        if (!isUpAd) {
            return;
        }
        if (!isNeedUpAd(searchParams, isAdFrequency)) {
            return;
        }
        SearchAdCodeInfo adCodeInfo = searchParams.suggestionWord.adCodeInfo;
        String adCode = adCodeInfo.getAdCode();
        //objectId 从1开始计数，转为从0开始的广告位置
        int index = adCodeInfo.getObjectId();
        // For example, objectId 2 is stored as index 1; an objectId of 0 or less stores nothing,
        // and getAdIndex falls back to 3.
        if (index > 0) {
            mAdRequestIndex.put(requestTAG, index - 1);
        }
        LogUtil.i(TAG, "upAdContent adCodeInfo :", adCodeInfo);
        getAdContent(context, adCode, requestTAG);
    }

    private void getAdContent(Context context, String adCode, final long requestTAG) {
        AdContentRequestParam adRequestParam = new AdContentRequestParam();
        adRequestParam.setAdCode(adCode);
        adRequestParam.setCodeType(5);
        adRequestParam.setObjectId("com.ju.tv.vod");
        adRequestParam.setSearchMode(UnifiedSearchAdManager.getInstance().getSearchMode());
        LogUtil.i(TAG, "getAdContent start!");
        // The callbacks may run on another thread; the concurrent map plus notifyAdReady pass the
        // result to a caller blocked in isAdDataReady.
        AdHelper.getInstance(context).getAdContent(adRequestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                LogUtil.d(TAG, "onResourceReady requestTAG:", requestTAG, ",adInfo:", adInfo);
                if (adInfo != null) {
                    mAdRequestMap.put(requestTAG, adInfo);
                } else {
                    // A null result is stored as an empty info so a waiting caller is released at
                    // once; getAdData then returns null for it if it fails the validity check.
                    mAdRequestMap.put(requestTAG, new AdContentInfo());
                }
                notifyAdReady(requestTAG);
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(TAG, "onLoadFailed requestTAG:", requestTAG);
                mAdRequestMap.put(requestTAG, new AdContentInfo());
                notifyAdReady(requestTAG);
            }
        });
    }

    /**
     * Returns true only when searchParams, its suggestionWord and adCodeInfo all exist and the ad
     * code is not empty.
     */
    public boolean isNeedUpAd(SearchParams searchParams, boolean isAdFrequency) {
        if (searchParams == null || searchParams.suggestionWord == null) {
            LogUtil.e(TAG, "upAdContent searchParams or word null!");
            return false;
        }
        SearchAdCodeInfo adCodeInfo = searchParams.suggestionWord.adCodeInfo;

        if (adCodeInfo == null) {
            LogUtil.d(TAG, "upAdContent no adCodeInfo!");
            return false;
        }
        if (TextUtils.isEmpty(adCodeInfo.getAdCode())) {
            LogUtil.e(TAG, "upAdContent adCodeInfo no adCode!");
            return false;
        }
        return true;
    }

    public boolean isNeedShowAd(SearchResultAdCodeInfo adCodeInfo, boolean isAdFrequency) {
        if (adCodeInfo == null) {
            return false;
        }
        // Both the display flag and the frequency flag must be true.
        if (adCodeInfo.adDisplay && isAdFrequency) {
            return true;
        }
        return false;
    }

    //将广告数据转化为广告code数据
    public static SearchAdCodeInfo parse2SearchAdCodeInfo(String adCodeInfo) {
        if (TextUtils.isEmpty(adCodeInfo)) {
            return null;
        }
        // Empty input gives null; otherwise the JsonUtil result is returned as is.
        return JsonUtil.parse(adCodeInfo, SearchAdCodeInfo.class);
    }

    /**
     * Always returns true, whether the ad arrived or the wait ran out; getAdData tells whether a
     * usable ad exists.
     */
    public boolean isAdDataReady(long requestTAG) {
        if (mAdRequestMap.containsKey(requestTAG)) {
            return true;
        }
        try {
            // The second containsKey inside the lock matters: the callbacks store the entry before
            // taking the lock to notify, so a result that arrives after the first check is either
            // seen here or wakes this wait.
            synchronized (syncLock) {
                long wait = getWaitTime(requestTAG);
                LogUtil.i(TAG, "isAdDataReady false wait:", wait, ",requestTag:", requestTAG);
                if (wait > 0 && !mAdRequestMap.containsKey(requestTAG)) {
                    // Any notifyAll wakes this, including one for a different requestTAG, and
                    // there is no loop, so the method can return before its own ad has arrived.
                    syncLock.wait(wait);
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "Interrupted!", e.getMessage());
            // Catches any Throwable and restores the interrupt flag on the current thread.
            Thread.currentThread().interrupt();
        }
        return true;
    }

    public long getWaitTime(long requestTAG) {
        long timeout = UnifiedSearchAdManager.getInstance().getTimeOut();
        if (timeout > 0) {
            LogUtil.e(TAG, "getWaitTime timeOut:", timeout);
            mTimeout = timeout;
        }
        // With requestTAG 10000, timeout 500 and a clock of 10200, the wait is 300 ms; at 10600 it
        // would be negative and clamps to 0; a requestTAG in the future clamps to 500.
        long wait = requestTAG + mTimeout - SystemClock.elapsedRealtime();
        if (wait > mTimeout) wait = mTimeout;
        else if (wait < 0) wait = 0;
        return wait;
    }

    public int getAdIndex(long requestTAG) {
        if (mAdRequestIndex.containsKey(requestTAG)) {
            Integer integer = mAdRequestIndex.get(requestTAG);
            if (integer != null) {
                int index = integer;
                // The index is used only once: a second call for the same tag returns the default
                // 3.
                mAdRequestIndex.remove(requestTAG);
                return index;
            } else {
                LogUtil.e(TAG, "getAdIndex index null!");
            }
        }
        return SEARCH_RESULT_AD_DEFAULT_INDEX;
    }

    public DataSearchResultAd getAdData(long requestTAG) {
        AdContentInfo adContentInfo = mAdRequestMap.get(requestTAG);

        // A missing or invalid entry gives null and stays in the map; only a valid ad is removed
        // below.
        if (adContentInfo == null || !isAdContentValid(adContentInfo)) {
            LogUtil.e(TAG, "getADItem no request ad data!");
            return null;
        }

        DataSearchResultAd dataSearchResultAd = new DataSearchResultAd();
        dataSearchResultAd.adContentInfo = adContentInfo;

        mAdRequestMap.remove(requestTAG);

        return dataSearchResultAd;
    }

    private boolean isAdContentValid(AdContentInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        // An ad counts as valid only with a non-empty policy id and a positive ad id.
        if (TextUtils.isEmpty(adInfo.getPolicyId()) || adInfo.getAdId() <= 0) {
            return false;
        }
        return true;
    }

    private void notifyAdReady(long requestTAG) {
        synchronized (syncLock) {
            LogUtil.i(TAG, "notifyAdReady:", requestTAG);
            // Wakes every thread waiting on syncLock, whatever requestTAG it is waiting for.
            syncLock.notifyAll();
        }
    }
}
