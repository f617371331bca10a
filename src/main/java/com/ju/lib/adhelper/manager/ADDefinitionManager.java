/*
 * Keeps one ad record for product code "1", fetched through ADSeekADManger under the ad code
 * "ad_op_definition". updateDefinitionADInfo registers mOnLoadingListener under TAG; when content
 * arrives, the listener stores it, re-arms the report flag and unregisters itself. getADImageUrl
 * serves the stored URL, and reportADShow clears the flag under the instance lock, so each loaded
 * ad is reported at most once until the next load.
 */
package com.ju.lib.adhelper.manager;

import android.content.Context;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;

public class ADDefinitionManager {
    private static final String TAG = "ADDefinitionManager";

    private static final String VIDEO = "1";//视频
    /**
     * Lazily created singleton, read through the volatile field by the double-checked getInstance.
     */
    private static volatile ADDefinitionManager mADDefinitionManager = null;
    //广告内容
    private AdContentInfo mAdContentInfo;
    /**
     * True while the current ad still awaits its show report; re-armed on every successful load.
     */
    private boolean mIsNeedReport = true;

    public static ADDefinitionManager getInstance() {
        if (mADDefinitionManager == null) {
            synchronized (ADSeekADManger.class) {
                if (mADDefinitionManager == null) {
                    mADDefinitionManager = new ADDefinitionManager();
                }
            }
        }
        return mADDefinitionManager;
    }

    /**
     * Storing the ad and re-arming the flag happen in one locked block, so reportADShow never sees
     * the new ad with the old flag.
     */
    IAdHelper.OnLoadingListener mOnLoadingListener = new IAdHelper.OnLoadingListener() {
        @Override
        public void onResourceReady(AdContentInfo adContentInfo) {
            LogUtil.i(TAG, "definitionad onResourceReady:", adContentInfo);
            synchronized (ADDefinitionManager.this) {
                mAdContentInfo = adContentInfo;
                updateReportTag(true);
            }
            // The listener is removed after either outcome, so each request delivers to it once.
            ADSeekADManger.getInstance().unregisterListener(TAG);
        }

        @Override
        public void onLoadFailed() {
            LogUtil.i(TAG, "definitionad onLoadFailed:");
            ADSeekADManger.getInstance().unregisterListener(TAG);
        }
    };

    /**
     * 更新广告信息
     *
     * @param mediaInfo    媒体信息
     * @param productCode  产品code：仅支持 1 视频
     * @param mainActivity context需要
     */
    public void updateDefinitionADInfo(AdMediaInfo mediaInfo, String productCode, Context mainActivity) {
        LogUtil.i(TAG, "definitionad updateDefinitionADInfo  productCode:", productCode);
        // Only product code "1" is accepted; any other code returns without a request.
        if (!VIDEO.equals(productCode)) {
            LogUtil.e(TAG, "definitionad updateDefinitionADInfo  no surpport productCode ");
            return;
        }
        if (mainActivity == null) {
            LogUtil.e(TAG, "definitionad getADContent  context is null!");
            return;
        }
        if (mediaInfo == null) {
            LogUtil.e(TAG, "definitionad getADContent  mediaInfo is null!");
            return;
        }
        try {
            // Exceptions from the request are only printed; the stored ad stays as it was.
            ADSeekADManger.getInstance().getADContent(mediaInfo, "ad_op_definition", TAG, mOnLoadingListener, mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for an unsupported code or when no ad is loaded.
     */
    public String getADImageUrl(String productCode) {
        LogUtil.i(TAG, "definitionad getADImageUrl productCode:", productCode);
        if (!VIDEO.equals(productCode)) {
            LogUtil.e(TAG, "definitionad getADImageUrl  no surpport productCode ");
            return "";
        }

        String url = "";
        if (mAdContentInfo != null) {
            LogUtil.d(TAG, "definitionad getADImageUrl mAdContentInfo:", mAdContentInfo);
            url = mAdContentInfo.getAdUrl();
        }
        return url;
    }

    public void reportADShow(Context context) {
        try {
            LogUtil.i(TAG, "definitionad reportADShow mIsNeedReport:", mIsNeedReport);
            AdContentInfo info = null;
            synchronized (this) {
                // Check and clear happen under one lock, so two concurrent callers cannot both
                // report the same ad; the report itself is sent outside the lock.
                if (mIsNeedReport && mAdContentInfo != null) {
                    updateReportTag(false);
                    info = mAdContentInfo;
                }
            }
            if (info != null) {
                ADSeekADManger.getInstance().reportADShow(info, context);
            }
            LogUtil.d(TAG, "definitionad reportADShow mAdContentInfo:", mAdContentInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the ad is dropped; the flag is re-armed by the next successful load.
     */
    public void clearAD() {
        LogUtil.i(TAG, "definitionad clearAD!");
        mAdContentInfo = null;
    }

    private synchronized void updateReportTag(boolean is) {
        mIsNeedReport = is;
    }
}
