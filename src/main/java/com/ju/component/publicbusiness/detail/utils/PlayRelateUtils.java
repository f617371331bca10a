/*
 * Playback reporting helpers. One copies a video's identity into a display-mode record, with the
 * mode looked up by category from the rights VOD settings, and hands it to DisplayModeHelper. The
 * other builds a bought-but-preview exception report from the player and its current video. It
 * sends that report through both LogReporter and SystemReportManager, drawing its fields from
 * getVideoLogInfo and getErrorReportDefaultExtraMap.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.common.playmode.DisplayModeHelper;
import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.BoughtStatusExLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.syscommon.entity.systemparm.SpInfoVod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayRelateUtils {
    private static final String TAG = "PlayRelateUtils";

    /**
     * 模式记录，数据上报埋点
     */
    public static void recordPlayEndForDisplayMode(Context context, BasePlayInfo video) {
        // A null video records nothing.
        if (video != null) {
            DisplayModeVideoInfo displayModeVideoInfo = new DisplayModeVideoInfo();
            displayModeVideoInfo.setProgramId(video.getProgramId());
            displayModeVideoInfo.setEpisodeId(video.getEpisodeId());
            displayModeVideoInfo.setTitle(video.getTitle());
            displayModeVideoInfo.setCategoryId(video.getCategoryId());
            displayModeVideoInfo.setContentType(video.getContentType());
            displayModeVideoInfo.setVendorId(video.getVendorId());
            displayModeVideoInfo.setmModeId(getDisplayMode(video.getCategoryId()));
            DisplayModeHelper.getInstance(context).recordPlayEndForDisplayMode(displayModeVideoInfo);
        }
    }


    /**
     * 根据类型，获取模式
     */
    public static String getDisplayMode(String categoryId) {
        SpInfoVod vipInfo = RightsManage.getInstance().getVod();
        // Walks the category rules in list order and returns the mode of the first rule whose
        // category value contains the id. An empty mode, no matching rule or missing VOD info all
        // give "0".
        if (vipInfo != null && vipInfo.getCategory_mode() != null) { //优选视频分类模式
            List<SpInfoVod.BeanCategoryMode> modeList = vipInfo.getCategory_mode();
            LogUtil.i(TAG, "getDisplayMode modeList.size=", modeList.size());
            for (SpInfoVod.BeanCategoryMode mode : modeList) {
                if (mode != null && mode.getCategory() != null && mode.getCategory().contains(categoryId)) {
                    if (TextUtils.isEmpty(mode.getMode())) {
                        return "0";
                    } else {
                        return mode.getMode();
                    }
                }
            }
        }
        LogUtil.i(TAG, "getDisplayMode vodInfo=", vipInfo);
        return "0";
    }

    /**
     * 购买过，但是预览的上报
     */
    public static void reportBuyedButPreview(Context context, AIPlayerVideoView mPlayer, String resourceId) {
        // Nothing is reported without a player and its current video info.
        if (mPlayer == null || mPlayer.getVideoInfo() == null) {
            return;
        }
        final BasePlayInfo currentVideoInfo = mPlayer.getVideoInfo();
        HashMap<String, String> extraMapData = getErrorReportDefaultExtraMap(mPlayer, currentVideoInfo);
        StringBuilder message = new StringBuilder();
        String vipinfo = String.valueOf(RightsManage.getInstance().getResourceInfo("114"));
        message.append(vipinfo);
        SystemReportManager.VideoLogData logData = getVideoLogInfo(currentVideoInfo);

        BoughtStatusExLogInfo.Builder builder = new BoughtStatusExLogInfo.Builder();
        builder.component("publicbusiness").productcode(resourceId);
        builder.operationname("supperApp");
        builder.exceptionmessage("BuyedButPreview_vipinfo==" + message.toString());
        builder.extramessage(extraMapData.toString());

        // The log data is read back as a map so the same values fill the LogReporter builder. A
        // key the map lacks gives that builder field null.
        Map<String, String> dateMap = logData.toMap();
        builder.isbuy(dateMap.get("isbuy"));
        builder.issingle(dateMap.get("issingle"));
        builder.venderid(dateMap.get("venderid"));
        builder.secondvender(dateMap.get("secondvender"));
        builder.ispositive(dateMap.get("ispositive"));
        builder.isvideofee(dateMap.get("isvideofee"));
        builder.mediaid(dateMap.get("mediaid"));
        builder.videoid(dateMap.get("videoid"));
        builder.mediatitle(dateMap.get("mediatitle"));

        LogReporter.getInstance().report(builder.build());

        // The same message and extra map are sent a second time through SystemReportManager, this
        // time with the log data object itself rather than its map.
        SystemReportManager.getInstance(context).reportException_067002(resourceId, "shortVideo",
                "supperApp", "BuyedButPreview_vipinfo==" + message.toString(), extraMapData, logData);
    }

    /**
     * 获取视频日志数据
     *
     * @param currentVideoInfo 当前视频数据
     * @return 视频日志数据
     */
    public static SystemReportManager.VideoLogData getVideoLogInfo(BasePlayInfo currentVideoInfo) {
        SystemReportManager.VideoLogData videoLogData = new SystemReportManager.VideoLogData();
        // A null video yields an empty VideoLogData rather than null.
        if (currentVideoInfo != null) {
            videoLogData.secondvender(currentVideoInfo.getSecondVenderId());
            videoLogData.mediatitle(currentVideoInfo.getTitle());
            // isbuy is "1" or "0" from the bought flag. ispositive is the inverse of isClip: only
            // an isClip of exactly "1" gives "0", and anything else, null included, gives "1".
            videoLogData.isbuy(currentVideoInfo.getIsBuyed() ? "1" : "0");
            videoLogData.ispositive("1".equals(currentVideoInfo.getIsClip()) ? "0" : "1");
            videoLogData.issingle(currentVideoInfo.getIsSingleDetail());
            videoLogData.isvideofee(currentVideoInfo.getSeriesFee());
            videoLogData.mediaid(currentVideoInfo.getProgramId());
            videoLogData.venderid(currentVideoInfo.getVendorId());
            videoLogData.videoid(currentVideoInfo.getmVideoId());
        }
        return videoLogData;
    }

    /**
     * 获取错误日志报告默认的额外数据
     *
     * @param mPlayer          播放器
     * @param currentVideoInfo 当前视频数据
     * @return 错误日志报告默认的额外数据
     */
    public static HashMap<String, String> getErrorReportDefaultExtraMap(AIPlayerVideoView mPlayer, BasePlayInfo currentVideoInfo) {
        HashMap<String, String> extra = new HashMap<String, String>();
        // A null video yields an empty map. With no player, the duration and preview limit are
        // empty strings while the other fields still come from the video.
        if (currentVideoInfo != null) {
            extra.put("episodeId", currentVideoInfo.getEpisodeId());
            extra.put("videoTitle", currentVideoInfo.getTitle());
            extra.put("videoSubTitle", currentVideoInfo.getSubTitle());
            extra.put("videoDuration", mPlayer == null ? "" : String.valueOf(mPlayer.getDuration()));
            extra.put("vipId", currentVideoInfo.getVipId());
            extra.put("price", currentVideoInfo.getVideoPrice());
            extra.put("previewLimit", mPlayer != null ? String.valueOf(mPlayer.getPreviewLimit()) : "");
            extra.put("buytype", String.valueOf(currentVideoInfo.getBuyType()));
        }
        return extra;
    }

}
