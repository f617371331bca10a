/*
 * Fetches search pop-up ad content through the shared ad helper and caches per-program results. A
 * global request uses fixed codes. A per-program request first checks an in-memory map keyed by
 * program id and aspect ratio, and asks the helper only on a miss, storing successful results.
 * Listeners receive either the content or a failure callback. Clicks and log reports are handed to
 * the helper, and destroy empties the cache and drops the shared instance so the next getInstance
 * builds a new one.
 */
package com.ju.component.common.filtercategory;

import android.content.Context;

import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchAdManager {
    private static final String TAG = "SearchAdManager";

    /**
     * Shared instance, created by getInstance and cleared by destroy.
     */
    private static SearchAdManager sInstance;
    private Context mContext;

    /**
     * 保存数据
     * key = ProgramId + "-" + 宽度:高度
     */
    private Map<String, AdContentInfo> mDataAlbumItemList = new HashMap<>();

    private AdHelper mAdHelper;

    /**
     * Keeps the context that getInstance passes and obtains the ad helper once for it.
     */
    private SearchAdManager(Context context) {
        mContext = context;
        mAdHelper = AdHelper.getInstance(mContext);
    }

    /**
     * Wraps the application context rather than the caller's, so an activity passed in is not held
     * by the shared instance.
     */
    public static SearchAdManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchAdManager.class) {
                sInstance = new SearchAdManager(context.getApplicationContext());
            }
        }
        return sInstance;
    }

    /**
     * 请求全局的内容
     */
    public void retrieveAdGlobal(final IAdHelper.OnLoadingListener listener) {
        LogUtil.i(TAG, "CEXX-retrieveAdGlobal");
        AdContentRequestParam gdRequestParam = new AdContentRequestParam();
        gdRequestParam.setAdCode("ad_search_pop");
        gdRequestParam.setCodeType(5);
        gdRequestParam.setObjectId("com.ju.tv.vod");
        // Global results are not cached, so each call makes a new request. With a null listener
        // the result is fetched and then dropped.
        mAdHelper.getAdContent(gdRequestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo profileInfo) {
                LogUtil.i(TAG, "CEXX-retrieveAdGlobal-onResourceReady");
                if (listener != null) {
                    listener.onResourceReady(profileInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(TAG, "CEXX-retrieveAdGlobal-onLoadFailed");
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
    }

    public void retrieveAd(String programId, IAdHelper.OnLoadingListener listener) {
        // Zero sizes give the key "id-0:0" and send no aspect ratio.
        retrieveAd(programId, 0, 0, listener);
    }

    public void retrieveAd(final String programId, int width, int height, IAdHelper.OnLoadingListener listener) {
        LogUtil.i(TAG, "CEXX-retrieveAd");
        // Example: program "p1" at 16 by 9 gives the key "p1-16:9", and a null id gives
        // "null-16:9".
        final String key = programId + "-" + width + ":" + height;
        LogUtil.i(TAG, "CEXX-retrieveAd-key : ",key);
        AdContentInfo dataItem = mDataAlbumItemList.get(key);
        // A cache hit answers at once on the caller's thread, whereas a miss answers whenever the
        // helper calls back.
        if (dataItem != null) {
            // 提高解析速度。此处已解析过, 不再进行广告的请求
            if (listener != null) {
                listener.onResourceReady(dataItem);
            }
            return;
        }
        AdContentRequestParam requestParam = new AdContentRequestParam();
        requestParam.setAdCode("ad_search_pop");
        requestParam.setObjectId(programId);
        requestParam.setTopicId("com.ju.tv.vod");
        // The aspect ratio is sent only when both sizes are positive, yet any sizes still form
        // part of the cache key.
        if (width > 0 && height > 0) {
            requestParam.setAspectratio(width + ":" + height);
        }
        requestParam.setCodeType(4);

        mAdHelper.getAdContent(requestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo info) {
                LogUtil.i(TAG, "CEXX-retrieveAd-onResourceReady-key : ",key);
                // Only successful results are stored; a failure leaves no entry, so the next call
                // for the same key asks again.
                mDataAlbumItemList.put(key, info);
                if (listener != null) {
                    listener.onResourceReady(info);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(TAG, "CEXX-retrieveAd-onLoadFailed-key : ",key);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });

    }

    public void destroy() {
        LogUtil.i(TAG, "CEXX-destroy");
        // Because the static reference is cleared, the next getInstance builds a new manager with
        // an empty cache.
        mDataAlbumItemList.clear();
        mContext = null;
        sInstance = null;
    }

    /**
     * Hands the ad info to the ad helper as is.
     */
    public void performAdClick(AdContentInfo adInfo) {
        mAdHelper.performAdClick(adInfo);
    }

    public void reportLog(AdReportParam adReportParam) {
        mAdHelper.reportLog(adReportParam);
    }
}
