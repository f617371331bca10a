/*
 * Completes a DataHistoryInfo for a program that was watched and hands it to HistoryServiceUtil
 * for storage. recordPlayingHistory stamps the watch time and then takes one of two paths. For a
 * fixed list of program ids it tags the record with that id as content type. For any other id,
 * handleDefault adds episode data from the tile's VOD info. The record is stored only if it has a
 * non-empty title.
 */
package com.ju.component.common.shortvideo.history;

import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.membership.utils.HistoryDataUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.video.util.SystemTime;

public class HistoryRecorder {
    private static final String TAG = "HistoryRecorder";

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final HistoryRecorder INSTANCE = new HistoryRecorder();
    }

    public static HistoryRecorder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized on the singleton, so concurrent records are filled and stored one at a time. A
     * null info does nothing. Otherwise programId must not be null, because switching on a null
     * String throws NullPointerException.
     */
    public synchronized void recordPlayingHistory(String programId, TileShowBean bean, DataHistoryInfo info,
            boolean isNeedSyncToCloud) {
        long currentTimeSeconds = SystemTime.currentTimeSeconds();

        if(info != null) {
            // For these ids, the program id comes from the bean when one is given, and the content
            // type is programId itself. No episode data is added.
            switch (programId) {
                case "1009":
                case "1011":
                case "1020":
                case "15001":
                case "15002":
                case "15003":
                case "15004":
                case "15006":
                case "15007":
                case "2010":
                case "2011":
                case "36000":
                case "36001":
                case "31004":
                case "31005":
                case "2018":
                case "2019":
                    if (bean != null) {
                        info.setProgram_id(String.valueOf(bean.getId()));
                    }
                    info.setContentType(programId);
                    break;
                default:
                    //历史观看记录
                    handleDefault(bean, info);
                    break;
            }

            // Set on both paths, in seconds, just before the title check.
            info.setDate_watched(currentTimeSeconds);
            // A record with a null or empty title is dropped, so nothing is stored or synced.
            if (!TextUtils.isEmpty(info.getTitle())) {
                LogUtil.i(TAG, "recordPlayingHistory(), typeCode: ", programId, ",info: ", info);
                HistoryServiceUtil.getInstance().putHistory(JuApplication.sContext, info, isNeedSyncToCloud);
            }
        }
    }

    private void handleDefault(TileShowBean bean, DataHistoryInfo info) {
        /**
         * position不大于0时不更新集数信息
         */
        if(bean != null) {
            // The position is read from info, not from the bean, so the caller must fill it in
            // before recording.
            int position = info.getLast_position_info();
            LogUtil.d(TAG,"recordPlayHistory, position = ", position);
            if (position > 0) {
                if(bean.getVodInfo() != null){
                    //这些分类记录播出日期，其余记录集数
                    if (bean.getVodInfo().getCategory_id() == 1002
                            || bean.getVodInfo().getCategory_id() == 1007
                            || bean.getVodInfo().getCategory_id() == 1021
                            || bean.getVodInfo().getCategory_id() == 1025
                            || bean.getVodInfo().getCategory_id() == 1016)
                    {
                        String episodeDate = generateVarietyDate(bean);
                        info.setEpisode_date(episodeDate);
                        LogUtil.i(TAG, "record episode date, episode_date : ", episodeDate);
                    }
                    else {
                        LogUtil.d(TAG,"episode_date is series: ", bean.getVodInfo().getEpisodeIndex());
                        // Other categories store the episode index as text; for example, index 12
                        // becomes "12".
                        info.setEpisode_date(String.valueOf(bean.getVodInfo().getEpisodeIndex()));
                    }
                }

                // Copies the total episode count into the string field through string
                // concatenation.
                info.setTotal_episode_sys(info.getTotal_episode() + "");

                // Runs only when position is above 0, even if the bean has no VOD info.
                info.setUpdate_video_total(HistoryDataUtil.getVodUpdateVideoTotal(
                        JuApplication.sContext, info));
            }
        }
    }

    /**
     * Expects pubdate to begin with a yyyyMMdd-style prefix and returns characters 4–5 and 6–7
     * joined as "MM-dd". A null bean, missing VOD info, or a pubdate shorter than 8 characters
     * gives an empty string.
     */
    private String generateVarietyDate(TileShowBean bean) {
        String episodeDate = "";
        if(bean != null && bean.getVodInfo() != null){
            String pubdate = bean.getVodInfo().getPubdate();
            if(!TextUtils.isEmpty(pubdate) && pubdate.length() >= 8){
                episodeDate = pubdate.substring(4, 6)
                        + "-"
                        + pubdate.substring(6, 8);
            }
        }
        return episodeDate;
    }

    /**
     * Builds the same "MM-dd" form from the item's episode update string. A null item or a value
     * shorter than 8 characters gives an empty string.
     */
    private String generateVarietyDate(ContentSourceItem contentSourceItem) {
        String episodeDate = "";
        if(contentSourceItem != null){
            String updateTime = contentSourceItem.getEpisodeUpdate();
            if(!TextUtils.isEmpty(updateTime) && updateTime.length() >= 8){
                episodeDate = updateTime.substring(4, 6)
                        + "-"
                        + updateTime.substring(6, 8);
            }
        }
        return episodeDate;
    }

    /**
     * Returns true only for the six listed category ids; a null id gives false.
     */
    private boolean isNeedRecordHistory(String categoryId) {
        LogUtil.i(TAG, "isNeedRecordHistory(), categoryId: ", categoryId);
        if ("1001".equals(categoryId) ||
                        "1002".equals(categoryId) ||
                        "1003".equals(categoryId) ||
                        "1004".equals(categoryId) ||
                        "1005".equals(categoryId) ||
                        "1012".equals(categoryId))
        {
            return true;
        } else {
            return false;
        }
    }
}
