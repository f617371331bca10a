/*
 * Defines the provider layer behind the helper: registration, content lookup, click and H5
 * handling, floating-ad start, many report calls, and parsing. Many signatures match IAdHelper,
 * but getContent returns an AdContentInfo directly instead of through a callback.
 * updateAdContentList reports through IAdHelper.OnRequestListener, and getTimeOutByAdCode gives an
 * int timeout for each ad code.
 */
package com.ju.lib.adhelper.admanager;

import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdRegisterParam;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;

import java.util.HashMap;
import java.util.List;

public interface IAdProvider {
    void register(int vendorId, List<String> subScene);

    void register(int vendorId, List<String> subScene, String scene);

    void register(List<AdRegisterParam> adRegisterParams);

    /**
     * Gets its result through the listener, either onRequestSuccess with a list or onRequestFail.
     */
    void updateAdContentList(String adCode, String position, IAdHelper.OnRequestListener listener);

    void performH5Continuation(AdContentInfo corner, int channelId, String channelname);

    void startFloatAd(String explainId);

    void startTabFloatAd(String scene);

    /**
     * 广告点击
     */
    boolean performAdClick(AdContentInfo corner);


    /**
     * Every report method takes the same AdReportParam, so the method called, not the parameter
     * type, decides which kind of log is sent.
     */
    void reportLog(AdReportParam adReportParam);

    /**********************上报**********************************/

    void reportErrorLog(AdReportParam adReportParam);

    void reportAliCustomerTabLog(AdReportParam adReportParam);

    void reportGwpEventLog(AdReportParam adReportParam);

    /*监播上报埋点*/
    void reportMonitorSendLog(AdReportParam adReportParam);

    void reportFloatAdNotShowLog(AdReportParam adReportParam);

    void reportFloatLiveLog(AdReportParam adReportParam);

    void reportAdLagEventLog(AdReportParam adReportParam);

    void reportAdExposeDurationLog(AdReportParam adReportParam);

    void reportSVGALog(AdReportParam adReportParam);

    /*****************magic推荐上报*****************/
    void notifyMagicRecommendedStart(String type, int duration, int streamPosition, String religateId);

    /****************获取广告content*************/
    AdContentInfo getAdContentFromJson(String json);

    /**
     * Looks up content from a media item plus a dotId string, while the overload below takes one
     * request object.
     */
    AdContentInfo getContent(AdMediaInfo video, String dotId);

    AdContentInfo getContent(AdContentRequestParam adRequestParam);

    List<AdContentInfo> getAdContentInfoList(String json);

    List<AdContentInfo> getAdContentInfoList(String json, String realRio);

    boolean checkAdListIsSame(List<AdContentInfo> localList, List<AdContentInfo> newList);


    /*****************解析****************/
    HashMap<String, String> getAdM3u8Url(String string);

    /**
     * Returns an int, so callers must treat it as a plain number with no unit given here.
     */
    int getTimeOutByAdCode(String adCode);

}
