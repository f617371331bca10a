/*
 * Gives each V2 event code its own typed send method, so callers pass the matching log-info class.
 * Each of these forwards to the private report method, which checks for null, logs the event code
 * at debug level and hands the info to LogReporter. Exceptions raised while reporting are caught
 * and logged rather than passed back to the caller, so reporting cannot break the calling flow
 * through an Exception.
 */
package com.ju.vod.utils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageHalfScreenCashierStrategyLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.PlayOperationLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.SpecialPageJumpLogInfo;
import com.ju.loginfo.juui_unifiedapp.SpecialPageOrEntranceRecommendExposureLogInfo;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;

/**
 * 统一的分发加会，组装以及上报
 */
public class VodLogReporterV2 {
    /**
     * Log tag shared by the debug and error messages in report.
     */
    private  static final String TAG = "VodLogReporterV2";
    //点播页面打开
    public static void report200002(PageShowLogInfo pageShowLogInfo) {
        report(pageShowLogInfo);
    }

    //首页推荐点击
    public static void report201000(HomePageRecommendClickLogInfo homePageRecommendClickLogInfo){
        report(homePageRecommendClickLogInfo);
    }

    //202000 二级页推荐点击
    public static void report202000(SecondPageClickLogInfo secondPageClickLogInfo){
        report(secondPageClickLogInfo);
    }

    //203000 详情页点击按钮
    public static void report203000(DetailPageClickLogInfo detailPageClickLogInfo){
        report(detailPageClickLogInfo);
    }

    //290000 专题页跳转
    public static void report290000(SpecialPageJumpLogInfo specialPageJumpLogInfo){
        report(specialPageJumpLogInfo);
    }

    //204000 播控浮层交互操作
    public static void report204000(PlayOperationLogInfo playOperationLogInfo){
        report(playOperationLogInfo);
    }

    //207004 语音播控交互
    public static void report207004(VoicePlaybackControlLogInfo voicePlaybackControlLogInfo){
        report(voicePlaybackControlLogInfo);
    }

    //250000详情页半屏收银台策略方案(会员、包年、连续包月)推荐
    public static void report250000(DetailPageHalfScreenCashierStrategyLogInfo detailPageHalfScreenCashierStrategyLogInfo){
        report(detailPageHalfScreenCashierStrategyLogInfo);
    }

    //208004 详情页推荐
    public static void report208004(DetailPageRecommendExposureLogInfo detailPageRecommendExposureLogInfo){
        report(detailPageRecommendExposureLogInfo);
    }

    //208005 二级页推荐
    public static void report208005(SecondPageRecommendExposureLogInfo secondPageRecommendExposureLogInfo){
        report(secondPageRecommendExposureLogInfo);
    }

    //208006 专题页or合集入口推荐
    public static void report208006(SpecialPageOrEntranceRecommendExposureLogInfo specialPageOrEntranceRecommendExposureLogInfo){
        report(specialPageOrEntranceRecommendExposureLogInfo);
    }


    /**
     * 分发上报能力
     * @param logInfo
     */
    private static void report(AbsLogInfo logInfo) {
        // Any Exception from getEventCode or LogReporter is logged with the message and swallowed,
        // so the typed methods above return normally even when reporting fails.
        try {
            // A null info is logged as an error and not sent.
            if (logInfo != null) {
                // Only the event code is logged, not the whole info object.
                LogUtil.d(TAG, "report|", logInfo.getEventCode());
                LogReporter.getInstance().report(logInfo);
            } else {
                LogUtil.e(TAG, "report|logInfo is null!");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "日志上报报错");
        }
    }
}
