/*
 * Builds a snapshot of the playing video, serializes it to JSON and broadcasts it to other apps on
 * the device. A lazily created singleton keeps the last play info and product code given to
 * setVideoInfo. The instance handleSmartImageVca replays that stored pair through the static
 * version, which fills the entity and sends it. After reset, the instance call finds null play
 * info and only logs an error.
 */
package com.ju.component.common.shortvideo.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.shortvideo.bean.SmartImageVcaEntity;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.PlayRelateUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

/**
 * 智能抠图VCA信息的管理类，负责组装数据并发送广播
 */
public class SmartImageManager {
    private static final String TAG = "SmartImageManager";

    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * partly built instance.
     */
    private static volatile SmartImageManager sInstance = null;
    private BasePlayInfo mVideoInfo;
    private String mProductCode;

    private SmartImageManager() {
        // no-op
    }

    public static SmartImageManager getInstance() {
        if (sInstance == null) {
            synchronized (SmartImageManager.class) {
                if (sInstance == null) {
                    sInstance = new SmartImageManager();
                }
            }
        }
        return sInstance;
    }

    public void setVideoInfo(BasePlayInfo videoInfo, String productCode) {
        LogUtil.i(TAG, "setVideoInfo() productCode = ", productCode);
        mVideoInfo = videoInfo;
        mProductCode = productCode;
    }

    public void reset() {
        LogUtil.i(TAG, "reset()");
        mVideoInfo = null;
        mProductCode = null;
    }

    /**
     * Static, so callers can send a snapshot without touching the stored state; a null videoInfo
     * sends nothing.
     */
    public static void handleSmartImageVca(BasePlayInfo videoInfo, String productCode) {
        if (videoInfo == null) {
            LogUtil.e(TAG, "handleSmartImageVca() mSmartImageReceiver videoInfo is NULL");
            return;
        }

        String index = videoInfo.getEpisodeSeries();
        String categoryId = videoInfo.getCategoryId();
        LogUtil.i(TAG, "handleSmartImageVca() categoryId = ", categoryId);

        SmartImageVcaEntity data = new SmartImageVcaEntity();
        data.programId = videoInfo.getProgramId();// 节目Id
        data.episodeId = videoInfo.getEpisodeId();// 单集节目id
        data.title = videoInfo.getTitle();// 节目名称
        data.categoryId = categoryId;// 所属分类
        data.contentType = videoInfo.getContentType();
        data.vendorId = videoInfo.getVendorId();
        data.modeId = PlayRelateUtils.getDisplayMode(categoryId);

        // A null or empty resource id falls back to the episode id.
        if (TextUtils.isEmpty(videoInfo.getmVideoId())) {
            LogUtil.i(TAG, "handleSmartImageVca() VideoId is null, so set episodeId");
            data.videoId = videoInfo.getEpisodeId();
        } else {
            data.videoId = videoInfo.getmVideoId(); //节目资源id
        }
        data.currentTime = videoInfo.getPosition() / 1000;

        LogUtil.i(TAG, "handleSmartImageVca() video productCode ");
        // The digit check keeps parseInt away from non-numeric ids, but a digit string beyond int
        // range still makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(categoryId) && TextUtils.isDigitsOnly(categoryId)) {
            int tmpCategoryId = Integer.parseInt(categoryId);
            // Series categories use the episode-series string as index and variety categories use
            // the publish date. Other categories leave index empty and fall through to the default
            // below.
            if (CommonShortVideoUtil.isTvSeriesCategory(tmpCategoryId)) {
                data.index = index;
            } else if (CommonShortVideoUtil.isVarietyCategory(tmpCategoryId)) {
                data.index = videoInfo.getPubDate();
            } else {
                LogUtil.w(TAG, "handleSmartImageVca() other categoryId.....");
            }
        }

        // 如果categoryId是其他类型或者取不到，就set默认值
        if (TextUtils.isEmpty(data.index)) {
            LogUtil.i(TAG, "handleSmartImageVca() eEpisodeIndex() = ", videoInfo.getEpisodeIndex());
            // The default is one-based: episode index 0 becomes "1" and 4 becomes "5". It also
            // replaces an empty series string or publish date from the branches above.
            data.index = String.valueOf(videoInfo.getEpisodeIndex() + 1);
        }

        sendSmartImageVcaBroadcast(data);
    }

    public void handleSmartImageVca() {
        // 使用之前存储的播放信息和productCode
        LogUtil.i(TAG, "handleSmartImageVca() productCode = ", mProductCode);
        handleSmartImageVca(mVideoInfo, mProductCode);
    }

    public static void sendSmartImageVcaBroadcast(SmartImageVcaEntity data) {
        // With a null entity or no application context yet, nothing is sent and the caller gets no
        // signal.
        if (data == null || JuApplication.sContext == null) {
            return;
        }
        // 获取数据
        String dataJson = JsonUtil.serialize(data);
        // Receivers match on this action and read the serialized entity from the "data" extra;
        // "pkgName" carries a fixed package string.
        Intent intent = new Intent("com.zalmevik.smartimages.RESPONSE_VCA");
        intent.putExtra("pkgName", "com.fenmevik.tv.vod");
        intent.putExtra("data", dataJson);
        JuApplication.sContext.sendBroadcast(intent);

        LogUtil.i(TAG, "sendSmartImageVcaBroadcast() data = ", dataJson);
    }
}
