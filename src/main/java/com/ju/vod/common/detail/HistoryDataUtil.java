/*
 * Builds the episode-count caption for a watch-history entry from its last_video_total,
 * total_episode and current_episode. It picks a string resource by whether the category is a TV
 * series and by how those counts compare. Every path returns a string, which is empty when no rule
 * applies or when the context or entry is null.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.text.TextUtils;

import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ContentDetailUtils;

public class HistoryDataUtil
{
    public static final int KIDS_SHOW_ROUND = 1;

    public static final int CATEGORY_OTHER = 1100;

    public static final String TAG="HistoryDataUtil";

    /**
     * 获取更新集数展示话术
     * @param context
     * @param dataHistoryInfo
     * @return
     */
    public static String getVodUpdateVideoTotal(Context context, DataHistoryInfo dataHistoryInfo)
    {
        String desc = "";
        if (dataHistoryInfo == null || context == null)
        {
            return desc;
        }
        int updateTotal = dataHistoryInfo.getLast_video_total();
        int episodesTotal = dataHistoryInfo.getTotal_episode();
        int curEpisode = dataHistoryInfo.getCurrent_episode();
        // Series captions need more than one known video; with last_video_total of 0 or 1 this
        // branch returns "".
        if (ContentDetailUtils.isTvSeriesCategory(dataHistoryInfo.getCategory_id()))
        {
            String prefixDesc = "";
            String updatePrefixDesc = "";

            //拼接更新剧集
            if(updateTotal> 1){
                // A started but unfinished series shows progress: last_video_total 5, total 30 and
                // current 12 give the updated-episodes caption with 12.
                if (((curEpisode > 0) && ( episodesTotal > curEpisode ))) {
                    updatePrefixDesc = context.getString(
                            R.string.vod_imp_detail_updated_episodes_prefix, curEpisode
                    );
                    desc = updatePrefixDesc;
                    return desc;
                }
            }

            //拼接更新总集数
            if (updateTotal > 1)
            {
                // Reached only when the progress case did not apply. Total equal to current uses
                // the episodes caption, and total above current (current 0 or less) uses the
                // episodes-total caption; total below current leaves "".
                if (episodesTotal==curEpisode)
                {
                    desc = context.getString(R.string.vod_imp_detail_episodes_prefix,
                            episodesTotal);
                }
                else if(episodesTotal>curEpisode){
                    desc = context.getString(R.string.vod_imp_detail_episodes_total_prefix,
                            episodesTotal);
                }
            }

            if(TextUtils.isEmpty(updatePrefixDesc)&&
                    !TextUtils.isEmpty(desc)){
                prefixDesc = desc;
            }else if(!TextUtils.isEmpty(updatePrefixDesc)){
                prefixDesc = updatePrefixDesc;
            }
            return prefixDesc;
        } else
        {
            // For other categories, total 40 with update total 40 gives the episodes caption,
            // total 40 with update total 12 gives the updated caption for 12, and an update total
            // of 0 or less gives "".
            if(episodesTotal == updateTotal && episodesTotal > 0){
                desc = context.getString(R.string.vod_imp_middle_episodes_prefix,String.valueOf(episodesTotal));
            } else if(updateTotal > 0){
                desc = context.getString(R.string.vod_imp_middle_updated_episodes_prefix, String.valueOf(updateTotal));
            }
        }

        return desc;
    }
}
