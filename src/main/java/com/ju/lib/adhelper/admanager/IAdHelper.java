/*
 * Declares the ad operations a caller uses: registering a vendor with its scenes, fetching and
 * parsing ad content, handling clicks and H5 continuation, reporting, and running floating-ad
 * timers. The only method that hands back its result through a callback is getAdContent, which
 * uses OnLoadingListener. The float-ad methods come as two matching sets, one plain and one "Tab",
 * each with a set-show-time, start and stop call.
 */
package com.ju.lib.adhelper.admanager;

import android.view.View;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.bean.AdRegisterParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;

import java.util.HashMap;
import java.util.List;

public interface IAdHelper {
    void notifyMagicRecommendedStart(String type, int duration, int streamPosition, String religateId);

    void reportLog(AdReportParam adReportParam);

    /**
     * Returns nothing; the outcome arrives later as onResourceReady with one AdContentInfo, or as
     * onLoadFailed.
     */
    void getAdContent(AdContentRequestParam adContentRequestParam, OnLoadingListener onLoadingListener);

    HashMap<String, String> getAdM3u8Url(String string);

    List<AdContentInfo> getAdContentInfoList(String json);

    boolean performAdClick(AdContentInfo adContentInfo);

    AdContentInfo getAdContentFromJson(String json);

    /**
     * Same as the one-argument overload, with an added realRio string.
     */
    List<AdContentInfo> getAdContentInfoList(String json, String realRio);

    /**
     * The three register overloads accept a vendor id with sub-scenes, the same plus a scene, or a
     * batch of AdRegisterParam.
     */
    void register(int vendorId, List<String> subScene);

    void register(int vendorId, List<String> subScene, String scene);

    void register(List<AdRegisterParam> adRegisterParams);

    /**
     * Takes a count and a delay but no listener, so the caller gets no direct result, unlike
     * IAdProvider.updateAdContentList.
     */
    void updateAdContentList(String adCode, String position, int count, long delay);

    void performH5Continuation(AdContentInfo adContentInfo, int channelId, String channelName);

    boolean checkAdListIsSame(List<AdContentInfo> localList, List<AdContentInfo> newList);

    void checkShowFloatAd(AdEntity adEntity, View view);

    void setFloatShowTime(long showTime);

    void setTabFloatShowTime(long showTime);

    /**
     * The plain timer is keyed by an explainId, while startTabFloatAdTimer is keyed by a scene.
     */
    void startFloatAdTimer(String explainId);

    void startTabFloatAdTimer(String scene);

    void stopFloatAdTimer();

    void stopTabFloatAdTimer();

    public interface OnLoadingListener {
        void onLoadFailed();

        void onResourceReady(AdContentInfo adContentInfo);
    }

    /**
     * IAdProvider.updateAdContentList takes this listener; on success it passes a list of
     * AdContentInfo.
     */
    public interface OnRequestListener {
        void onRequestFail();

        void onRequestSuccess(List<AdContentInfo> list);
    }

    void registerTabFloatAD(String params);
}
