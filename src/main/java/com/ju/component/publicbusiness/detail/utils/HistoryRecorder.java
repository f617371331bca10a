/*
 * Fills a DataHistoryInfo with playback details from a VOD content detail and the playing source,
 * then hands it to HistoryServiceUtil for storage. recordVideoPlayingHistory is the entry point:
 * it runs recordVideoHistoryDefault for the episode and total fields, then parsePassback for the
 * trailer flag. It then stamps the watch time and stores the record only when it has a title. That
 * method is synchronized on the singleton, so concurrent calls fill and store one record at a
 * time.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.text.TextUtils;

import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.util.SystemTime;

/**
 * @description: 历史记录Recorder
 */
public class HistoryRecorder {

    private static final String TAG = "HistoryRecorder";

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class loading makes
     * that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final HistoryRecorder INSTANCE = new HistoryRecorder();
    }

    public static HistoryRecorder getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 保存播放纪录.
     *
     * @param pageType
     * @param contentDetail  仅在点播中使用
     * @param historyInfo
     * @param playerFeedBack 仅在点播中使用
     * @param push           源信息
     */
    public synchronized void recordVideoPlayingHistory(int pageType, VodContentDetailResp contentDetail,
                                                       final DataHistoryInfo historyInfo, final VodContentDetailResp.VideoSourceItem playerFeedBack, int push,
                                                       boolean isSyncToCloud, boolean isAuthorizedToPlay, int code, String detailUrl) {
        LogUtil.i(TAG, "recordVideoPlayingHistory(), typeCode: ", pageType);
        // Read before the helpers run, so the stored watch time is when this call began.
        long time = SystemTime.currentTimeSeconds();
        if (null != historyInfo) {
            // Runs before parsePassback; both edit the same historyInfo, and nothing here is
            // stored until the title check below.
            recordVideoHistoryDefault(contentDetail, historyInfo, playerFeedBack, push, isAuthorizedToPlay, code, detailUrl);
            parsePassback(contentDetail, historyInfo, playerFeedBack);
            historyInfo.setDate_watched(time);
            // A record without a title is still filled in but is never stored.
            if (!TextUtils.isEmpty(historyInfo.getTitle())) {
                LogUtil.i(TAG, "recordPlayingHistory(), typeCode: ", pageType, ",info: ", historyInfo, ", isSyncToCloud=", isSyncToCloud);
                HistoryServiceUtil.getInstance().putHistory(ResourceUtils.getContext(), historyInfo, isSyncToCloud);
            }
        }
    }

    /**
     * 记录视频历史信息.
     *
     * @param contentDetail
     * @param historyInfo
     * @param playerFeedBack
     */
    private void recordVideoHistoryDefault(VodContentDetailResp contentDetail,
                                           final DataHistoryInfo historyInfo, final VodContentDetailResp.VideoSourceItem playerFeedBack,
                                           int wxPushSrc, boolean isAuthorizedToPlay, int code, String detailUrl) {
        // 设置视频详情信息与播放的数据
        if (contentDetail != null) {
            int rec_position = historyInfo.getLast_position_info();
            LogUtil.d(TAG, "recordVideoHistoryDefault(), position = ", rec_position);
            // The push source and detail URL are written only when isFreeWechat holds; otherwise
            // the record keeps whatever values it already had.
            if (isFreeWechat(isAuthorizedToPlay, code, detailUrl)) {
                historyInfo.setWxpushsrc(wxPushSrc);
                historyInfo.setDetail_url(detailUrl);
            }

            // For these category ids the episode is recorded as the source's month-day text. If
            // there is no source, the episode date is left as it was, whereas other categories
            // then get "".
            if (contentDetail.category_id == 1002
                    || contentDetail.category_id == 1007 || contentDetail.category_id == 1021
                    || contentDetail.category_id == 1025 || contentDetail.category_id == 1016) {
                // 这些分类按播源日期记录选集
                if (playerFeedBack != null) {
                    String episodeDate = generateVarietyDate(playerFeedBack);
                    historyInfo.setEpisode_date(episodeDate);
                    LogUtil.i(TAG, "recordVideoHistoryDefault(), variety, ", "episode_date : ", episodeDate);
                }
            } else {
                if (null != playerFeedBack) {
                    historyInfo.setEpisode_date(String.valueOf(playerFeedBack.series));
                    LogUtil.d(TAG, "recordVideoHistoryDefault(), other, ", "episode_date is series: ", playerFeedBack.series);
                } else {
                    historyInfo.setEpisode_date("");
                }
            }
            // last_video_total must be set before getVodUpdateVideoTotal runs, because that method
            // reads it back from the record.
            historyInfo.setTotal_episode_sys(String.valueOf(historyInfo.getTotal_episode()));
            historyInfo.setLast_video_total(contentDetail.video_total);
            historyInfo.setUpdate_video_total(getVodUpdateVideoTotal(historyInfo));
        }
    }


    /**
     * 给历史添加更新节目信息
     *
     * @param info
     * @return
     */
    public static String getVodUpdateVideoTotal(DataHistoryInfo info) {
        // Builds the episode label from last_video_total, total_episode and current_episode; a
        // null info gives "". For TV-series categories with last_video_total above 1, episode 10
        // of 10 gives the episodes_prefix text with 10, and episode 7 of 10 gives the
        // updated_episodes_prefix text with 7. For other categories, total 12 with last 12 gives
        // the middle_episodes_prefix text with "12"; otherwise any last_video_total above 0 gives
        // the middle_updated_episodes_prefix text with that number.
        String update_video_total = "";
        if (info == null) {
            return update_video_total;
        }
        int last_video_total = info.getLast_video_total();
        int episode_total = info.getTotal_episode();
        int current_episode = info.getCurrent_episode();
        //判断是否为电视剧类型
        if (isTvSeriesCategory(info.getCategory_id())) {
            String episodeUpdate = "";
            if (last_video_total > 1 && current_episode > 0) {
                if (episode_total > current_episode) {
                    episodeUpdate = ResourceUtils.getString(R.string.pub_imp_updated_episodes_prefix, current_episode);
                }
            }
            //显示总共N集
            if (last_video_total > 1) {
                if (episode_total == current_episode) {
                    update_video_total = ResourceUtils.getString(R.string.pub_imp_episodes_prefix, episode_total);
                } else if (episode_total > current_episode) { //待更新总集数小于总集数
                    update_video_total = ResourceUtils.getString(R.string.pub_imp_episodes_total_prefix, episode_total);
                }
            }
            // Whenever the updated-episodes text was built, it overrides the total text.
            if (!TextUtils.isEmpty(episodeUpdate)) {
                update_video_total = episodeUpdate;
            }

        } else {
            if (episode_total == last_video_total && episode_total > 0) { //更新集数 = 总集数
                update_video_total = ResourceUtils.getString(R.string.pub_imp_middle_episodes_prefix, String.valueOf(episode_total));
            } else if (last_video_total > 0) {
                update_video_total = ResourceUtils.getString(R.string.pub_imp_middle_updated_episodes_prefix, String.valueOf(last_video_total));
            }
        }
        return update_video_total;
    }

    /**
     * 生成临时Passback
     * passback 中标记是否为试播
     */
    private void parsePassback(VodContentDetailResp detailPlayerData, DataHistoryInfo dataHistoryInfo, VodContentDetailResp.VideoSourceItem videoSourceItemData) {
        //是否有播源信息
        if (videoSourceItemData != null) {
            // Reuses the stored passback JSON when present and replaces only its video id, so its
            // other fields survive; otherwise a new PassBack is started for the source's video id.
            PassBack passBack;
            if (dataHistoryInfo != null && !TextUtils.isEmpty(dataHistoryInfo.getPassback())) {
                passBack = JsonUtil.parse(dataHistoryInfo.getPassback(), PassBack.class);
                passBack.setVideo_id(videoSourceItemData.video_id);
            } else {
                passBack = new PassBack(videoSourceItemData.video_id);
            }
            // With no content detail the category defaults to 1001, which is not a trailer
            // category, so the trailer flag ends up false.
            int category_id = 1001;
            if (detailPlayerData != null) {
                category_id = detailPlayerData.category_id;
            }
            //仅这两类分类记录试播标记
            if (category_id == 1004 || category_id == 1008) {
                // In these two categories the trailer flag is true only when the source's ptype is
                // 1.
                passBack.setIsTrailer(videoSourceItemData.ptype == 1);
            } else {
                passBack.setIsTrailer(false);
            }
            if (dataHistoryInfo != null) {
                // The passback is written back as JSON only when there is a history record to hold
                // it.
                dataHistoryInfo.setPassback(JsonUtil.serialize(passBack));
            }

        }
    }

    private boolean isFreeWechat(boolean isAuthorizedToPlay, int code, String detailUrl) {
        // True when play is authorized, when code is -1, or when code is positive and a detail URL
        // is given; for example, code 0 without authorization gives false.
        return (isAuthorizedToPlay || code == -1 || (code > 0 && !TextUtils.isEmpty(detailUrl)));
    }


    /**
     * 生成选集seriesDate
     * 取播源pubdate的月日部分eg：02-10
     *
     * @param videoSourceItem 播源数据
     * @return String
     */
    private String generateVarietyDate(VodContentDetailResp.VideoSourceItem videoSourceItem) {
        // Joins characters 4–5 and 6–7 of pubdate with "-", so "abcd0210" gives "02-10". A null
        // source, or a pubdate that is empty or shorter than 8 characters, gives "".
        if (videoSourceItem != null) {
            String pubdate = videoSourceItem.pubdate;
            if (!TextUtils.isEmpty(pubdate)) {
                if (pubdate.length() >= 8) {
                    return pubdate.substring(4, 6) + "-" + pubdate.substring(6, 8);
                }
            }
        }
        return "";
    }

    public static int getHistoryOrCollectProduct() {
        // Always returns the fixed value 13.
        return 13;
    }

    public static boolean isTvSeriesCategory(int categoryId) {
        // These four category ids take the TV-series branch of getVodUpdateVideoTotal.
        return categoryId == 1001
                || categoryId == 1005
                || categoryId == 1012
                || categoryId == 1003;
    }

}
