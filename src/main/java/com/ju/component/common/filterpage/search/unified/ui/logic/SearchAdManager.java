/*
 * Wraps AdHelper in a process-wide singleton that fetches search pop-up ads and keeps fetched
 * results in memory. retrieveAdGlobal asks for a global pop-up ad with a fixed object id, never
 * caches it and only relays the outcome. retrieveAd first looks in the in-memory map using a key
 * built from the id and the aspect ratio. On a hit it answers at once. On a miss it sends a type 4
 * request, stores each success under that key and then relays it. destroy empties the map and
 * drops the singleton, and the click and report calls pass straight through to AdHelper.
 */
package com.ju.component.common.filterpage.search.unified.ui.logic;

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
     * Shared by every caller until destroy sets it back to null, after which the next getInstance
     * builds a fresh manager.
     */
    private static SearchAdManager sInstance;
    private Context mContext;
    private AdHelper mAdHelper;

    /**
     * 保存广告数据
     */
    private Map<String, AdContentInfo> mDataAlbumItemList = new HashMap<>();

    private SearchAdManager(Context context) {
        mContext = context;
        mAdHelper = AdHelper.getInstance(mContext);
    }

    /**
     * The context only matters on the call that creates the instance; later calls ignore it and
     * return the existing manager.
     */
    public static SearchAdManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SearchAdManager.class) {
                // The application context is stored rather than the caller's, so the long-lived
                // singleton does not keep an activity alive.
                sInstance = new SearchAdManager(context.getApplicationContext());
            }
        }
        return sInstance;
    }

    /**
     * 获取全局弹窗广告
     *
     * @param listener
     */
    public void retrieveAdGlobal(IAdHelper.OnLoadingListener listener) {
        LogUtil.i(TAG, "CEXX-" + "retrieveAdGlobal");

        // This path has no cache lookup, so every call issues a new request.
        final AdContentRequestParam putParam = new AdContentRequestParam();
        putParam.setAdCode("ad_search_pop");
        putParam.setCodeType(5);// 全局弹窗广告类型
        putParam.setObjectId("com.ju.tv.vod");


        mAdHelper.getAdContent(putParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                LogUtil.i(TAG, "CEXX-" + "retrieveAdGlobal-onResourceReady");
                if (listener != null) {
                    listener.onResourceReady(adInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(TAG, "CEXX-" + "retrieveAdGlobal-onLoadFailed");
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });

    }

    /**
     * 通知广告（不指定宽高比）
     *
     * @param albumId
     * @param listener
     */
    public void retrieveAd(String albumId, IAdHelper.OnLoadingListener listener) {
        // Passing 0 and 0 means no aspect ratio is sent, and the cache key ends in "-0:0".
        retrieveAd(albumId, 0, 0, listener);
    }

    /**
     * 通知广告，宽高比均大于0时按宽高比请求
     *
     * @param id
     * @param aspectRatioWid
     * @param aspectRatioHei
     * @param listener
     */
    public void retrieveAd(String id, int aspectRatioWid, int aspectRatioHei, IAdHelper.OnLoadingListener listener) {
        LogUtil.i(TAG, "CEXX-" + "retrieveAd");

        // 生成内存key
        final String key = id + "-" + aspectRatioWid + ":" + aspectRatioHei;
        LogUtil.i(TAG, "CEXX-" + "retrieveAd-key : ", key);
        // For example, id "123" with 16 and 9 gives key "123-16:9", while the same id with 0 and 0
        // gives "123-0:0", so each ratio is cached separately.
        AdContentInfo adInfo = mDataAlbumItemList.get(key);
        // A cached result is delivered synchronously, on the caller's thread, before returning and
        // without any request.
        if (adInfo != null) { // 之前已有获取到
            if (listener != null) {
                listener.onResourceReady(adInfo);
            }
            return;
        }

        final AdContentRequestParam putParam = new AdContentRequestParam();
        putParam.setAdCode("ad_search_pop");
        putParam.setObjectId(id);
        putParam.setTopicId("com.ju.tv.vod");
        // A ratio is sent only when both parts are positive; 16 and 0 sends no ratio, yet it is
        // cached under "id-16:0", apart from "id-0:0".
        if (aspectRatioWid > 0 && aspectRatioHei > 0) {
            String aspectRatio = aspectRatioWid + ":" + aspectRatioHei;
            putParam.setAspectratio(aspectRatio);// 宽高比
        }
        putParam.setCodeType(4);
        mAdHelper.getAdContent(putParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                LogUtil.i(TAG, "CEXX-" + "retrieveAd-onResourceReady-key : ", key);
                // Only successes are stored, so after a failure the next call for the same key
                // issues a new request.
                mDataAlbumItemList.put(key, adInfo);
                if (listener != null) {
                    listener.onResourceReady(adInfo);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.e(TAG, "CEXX-" + "retrieveAd-onLoadFailed-key : ", key);
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
    }

    /**
     * Clears the cached ads and resets the singleton, so any later getInstance creates a new
     * manager with an empty cache.
     */
    public void destroy() {
        LogUtil.i(TAG, "CEXX-" + "destroy");
        mDataAlbumItemList.clear();
        mContext = null;
        sInstance = null;
    }

    public void performAdClick(AdContentInfo adContentInfo) {
        mAdHelper.performAdClick(adContentInfo);
    }

    public void reportLog(AdReportParam reportParam) {
        mAdHelper.reportLog(reportParam);
    }
}
