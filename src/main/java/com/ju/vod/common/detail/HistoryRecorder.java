/*
 * Fills a DataHistoryInfo watch-history entry from the playing content and source item, then hands
 * it to HistoryServiceUtil for storage and optional cloud sync. recordVideoPlayingHistory is the
 * entry point: it unpacks the WeChat fields from the data manager and runs
 * recordVideoHistoryDefault to set the WeChat, episode and total fields plus the caption. It then
 * runs parsePassback to rewrite the JSON passback, stamps the watch time, and stores the entry
 * only if it has a title. The recorder is a lazily created singleton and recording is synchronized
 * on it, so concurrent calls update entries one at a time.
 */
package com.ju.vod.common.detail;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.main.detail.vod.bean.ContentDetail;

public class HistoryRecorder
{
    /** 数值8 */
    private static final int NUM_EIGHT = 8;

    /** 已看完预告 */
    public static final int PREVIEW_COMPLETE = 1;

    /** 中途退出预告 */
    public static final int PREVIEW_NO_COMPLETE = 2;

    private static final String TAG = HistoryRecorder.class.getSimpleName();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder
    {
        private static final HistoryRecorder INSTANCE = new HistoryRecorder();
    }

    public static HistoryRecorder getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 在线播放时记录播放历史
     * @param currentPosition currentPosition
     * @param contentDetail   contentDetail
     * @param historyInfo     historyInfo
     * @param videoSrcItem    videoSrcItem
     * @param isSyncToCloud   isSyncToCloud
     * @param isPreviewComplete 预告片是否播放完
     * @param data data
     */
    public synchronized void recordVideoPlayingHistory(int currentPosition
            , VodContentDetailResp contentDetail
            , DataHistoryInfo historyInfo
            , VodContentDetailResp.VideoSourceItem videoSrcItem
            , boolean isSyncToCloud
            , boolean isPreviewComplete
            , VideoDetailDataManager data)
    {
        // Does nothing when historyInfo is null; currentPosition is only logged.
        LogUtil.i(TAG, "recordVideoPlayingHistory(), typeCode: ", currentPosition);
        // A null data manager yields 0, false, 0 and "", which isFreeWechat treats as not a WeChat
        // push, so the WeChat fields are left untouched.
        int intentWechatSrc = data == null ? 0 : data.getIntentWechatSrc();
        boolean isOldWechat = data != null && data.isOldWechat();
        int wechatPushSrc = data == null ? 0 : data.getWechatPushSrc();
        String wechatDetailUrl = data == null ? "" : data.getWechatDetailUrl();
        // Captured once at the start, in seconds, and used as date_watched.
        long currentTimeSeconds = SystemTime.currentTimeSeconds();

        if (historyInfo != null)
        {
            // Runs before parsePassback; when contentDetail is null only the passback can change,
            // with the category treated as 1001.
            recordVideoHistoryDefault(contentDetail,historyInfo,videoSrcItem, intentWechatSrc, isOldWechat, wechatPushSrc, wechatDetailUrl);
            parsePassback(contentDetail,historyInfo, videoSrcItem, isPreviewComplete);
            long dateWatched = currentTimeSeconds;
            historyInfo.setDate_watched(dateWatched);
            // Entries without a title are filled in but never stored.
            if (!TextUtils.isEmpty(historyInfo.getTitle()))
            {
                LogUtil.i(TAG, "recordPlayingHistory(), typeCode: ", currentPosition,
                        ",info: ", historyInfo, ", isSyncToCloud=", isSyncToCloud);
                HistoryServiceUtil.getInstance().putHistory(JuApplication.sContext, historyInfo, isSyncToCloud);
            }
        }

    }

    private void recordVideoHistoryDefault(VodContentDetailResp contentDetail, DataHistoryInfo historyInfo
            , VodContentDetailResp.VideoSourceItem videoSrcItem, int intentWechatSrc, boolean isOldWechat
            , int wechatPushSrc, String wechatDetailUrl)
    {
        // Without content detail, no WeChat, episode or total fields are written.
        if (contentDetail == null)
        {
            return;
        }
        // Read only for logging; this method does not change the position.
        int position = historyInfo.getLast_position_info();
        LogUtil.d(TAG, "recordVideoHistoryDefault(), position = ", position);

        // When the content counts as a WeChat push, the entry records the intent source and the
        // detail URL.
        if (isFreeWechat(isOldWechat, wechatPushSrc, wechatDetailUrl))
        {
            historyInfo.setWxpushsrc(intentWechatSrc);
            historyInfo.setDetail_url(wechatDetailUrl);
        }

        if (videoSrcItem != null)
        {
            // For these five category ids, episode_date holds a string built from pubdate by
            // generateVarietyDate; every other category stores the series number.
            if (contentDetail.category_id == 1002
                    || contentDetail.category_id == 1007
                    || contentDetail.category_id == 1021
                    || contentDetail.category_id == 1025
                    || contentDetail.category_id == 1016)
            { // 综艺等按日期记录
                String episodeDate = generateVarietyDate(videoSrcItem);
                historyInfo.setEpisode_date(episodeDate);
                LogUtil.i(TAG, "recordVideoHistoryDefault(), variety, ", "episode_date : ",
                        episodeDate);
            } else
            {
                LogUtil.d(TAG, "recordVideoHistoryDefault(), other, ", "episode_date is series: ",
                        videoSrcItem.series);
                // For example, series 7 is stored as "7".
                historyInfo.setEpisode_date(String.valueOf(videoSrcItem.series));
            }
        }

        // Mirrors total_episode as a string in total_episode_sys.
        historyInfo.setTotal_episode_sys(String.valueOf(historyInfo.getTotal_episode()));
        // Must be set before the caption is built, because getVodUpdateVideoTotal reads
        // last_video_total from this same entry.
        historyInfo.setLast_video_total(contentDetail.video_total);
        historyInfo.setUpdate_video_total(
                HistoryDataUtil.getVodUpdateVideoTotal(JuApplication.sContext, historyInfo));
    }

    private void parsePassback(ContentDetail contentDetail, DataHistoryInfo historyInfo
            , ContentSourceItem currentSourceItem)
    {
        if (currentSourceItem != null)
        {
            PassBack passBack = new PassBack(currentSourceItem.getVideoId());

            int categoryId = contentDetail != null
                    ? Integer.parseInt(contentDetail.getCategoryId())
                    : 1001;
            if (categoryId == 1004
                    || categoryId == 1008)
            {
                passBack.setIsTrailer(currentSourceItem.getPtype() == 1);
            } else
            { // 默认非预告
                passBack.setIsTrailer(false);
            }
            historyInfo.setPassback(JsonUtil.serialize(passBack));
        }
    }

    /**
     * Rebuilds the passback JSON for the current source item; does nothing when the item is null.
     */
    private void parsePassback(VodContentDetailResp contentDetail, DataHistoryInfo historyInfo
            , VodContentDetailResp.VideoSourceItem currentSourceItem, boolean isPreviewComplete)
    {
        if (currentSourceItem != null)
        {
            PassBack passBack;
            // Starts from the existing passback so that fields not set here survive; an unparsable
            // one (parse returns null) is replaced by a fresh object.
            if (historyInfo != null && !TextUtils.isEmpty(historyInfo.getPassback()))
            {
                passBack = JsonUtil.parse(historyInfo.getPassback(), PassBack.class);
                if (passBack == null)
                {
                    passBack = new PassBack(currentSourceItem.video_id);
                }
                // The video id always follows the current source item, even when an older passback
                // was reused.
                passBack.setVideo_id(currentSourceItem.video_id);
            } else
            {
                passBack = new PassBack(currentSourceItem.video_id);
            }

            // With no content detail the category defaults to 1001, which is outside the trailer
            // set, so isTrailer becomes false.
            int categoryId = contentDetail != null
                    ? contentDetail.category_id
                    : 1001;
            if (categoryId == 1004
                    || categoryId == 1008)
            {
                // Only in categories 1004 and 1008 does ptype 1 mark the item as a trailer.
                passBack.setIsTrailer(currentSourceItem.ptype == 1);
            } else
            { // 默认非预告
                passBack.setIsTrailer(false);
            }
            // Stores 1 when the preview finished and 2 otherwise, so the status is always set.
            passBack.setPreviewCompleteStatus(
                    isPreviewComplete ? PREVIEW_COMPLETE : PREVIEW_NO_COMPLETE);
            LogUtil.d(TAG, "recordVideoHistoryDefault(), JsonUtil.serialize(passBack)-- ",
                    JsonUtil.serialize(passBack));
            if (historyInfo != null)
            {
                historyInfo.setPassback(JsonUtil.serialize(passBack));
            }
        }
    }


    // 是否为微信免费推送过来的内容
    private boolean isFreeWechat(ContentDetail contentDetail)
    {
        return contentDetail != null && (contentDetail.isOldWechat()
                || contentDetail.getWechatPushSrc() == -1 || (/*
                
        首先确保微信参数有效，有效的话则判断是否为免费推送
         */
                (contentDetail.getWechatPushSrc() > 0) && !TextUtils.isEmpty(
                        contentDetail.getWechatDetailUrl())));
    }

    // 是否为微信免费推送过来的内容
    private boolean isFreeWechat(boolean isOldWechat, int wechatPushSrc, String wechatDetailUrl)
    {
        // True for an old-style WeChat entry, for push source -1, or for a positive push source
        // with a non-empty detail URL; for a non-old entry, push source 3 with an empty URL gives
        // false.
        return isOldWechat || wechatPushSrc == -1 || (/*
                
        首先确保微信参数有效，有效的话则判断是否为免费推送
         */
                (wechatPushSrc > 0) && !TextUtils.isEmpty(wechatDetailUrl));
    }

    /**
     * Returns "" for a null item or for a pubdate that is empty or shorter than eight characters.
     */
    private String generateVarietyDate(VodContentDetailResp.VideoSourceItem praContentdetail)
    {
        if (praContentdetail != null)
        {
            VodContentDetailResp.VideoSourceItem currentSourceItem = praContentdetail;
            if (currentSourceItem != null)
            {
                String videoDate = currentSourceItem.pubdate;
                if (!TextUtils.isEmpty(videoDate)
                        && videoDate.length() >= NUM_EIGHT)
                {
                    // Takes characters 4-5 and 6-7, so a pubdate of "12345678" becomes "56-78";
                    // anything from index 8 on is ignored.
                    return videoDate.substring(4, 6) + "-"
                            + videoDate.substring(6, 8);
                }
            }
        }
        return "";
    }

    private boolean isNeedRecordHistory(String categoryId)
    {
        LogUtil.i(TAG, "isNeedRecordHistory(), categoryId: ", categoryId);
        return "1001".equals(categoryId)
                || "1002".equals(categoryId)
                || "1003".equals(categoryId)
                || "1004".equals(categoryId)
                || "1005".equals(categoryId)
                || "1012".equals(categoryId);
    }

}
