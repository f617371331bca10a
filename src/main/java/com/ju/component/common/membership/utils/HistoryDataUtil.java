/*
 * Builds the short progress text shown for a watch-history entry from DataHistoryInfo and
 * localized string resources. getHistoryText picks one path by product and content type: series
 * episode text, edu text, fitness text, or a played-time or percentage fallback. The first three
 * can append update or total-episode text. getVodUpdateVideoTotal is a separate entry point that
 * builds only that update or total part, and every method is static and only reads the history
 * object.
 */
package com.ju.component.common.membership.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;

public class HistoryDataUtil {
    /**
     * Values of getEpisode_sort(); only SORT_DESC is tested, so any other value counts episodes in
     * ascending order.
     */
    public static final int SORT_ASC = 0;
    public static final int SORT_DESC = 1;
    public static final String TAG = "HistoryDataUtil";

    public HistoryDataUtil() {
    }

    /**
     * Null history or context returns "". The checks run in order, so product 3 with content type
     * "1001" takes the VOD path while other product 3 entries reach the edu path; product 5 is
     * fitness, and everything else falls to the time logic.
     */
    public static String getHistoryText(DataHistoryInfo historyInfo, Context context, boolean needUpdateInfo, boolean canShowtimeProgress) {
        if (historyInfo != null && context != null) {
            int product = historyInfo.getProduct();
            String thirdPartyProduct = historyInfo.getContentType();
            LogUtil.d(TAG, "getHistoryText-product:", product, ", contentType:", thirdPartyProduct);

            if (isVodOrKidsAudioWithVodDetail(product, thirdPartyProduct)) {
                return handleVodProduct(historyInfo, context, needUpdateInfo);
            }
            if (isEduOrKnowledgeProduct(product)) {
                return handleEduProduct(historyInfo, context, needUpdateInfo);
            }
            if (product == 5) {
                return handleFitnessProduct(historyInfo, context, needUpdateInfo);
            }
            return handleDefaultTimeLogic(historyInfo, context, canShowtimeProgress, thirdPartyProduct);
        }
        return "";
    }

    private static boolean isVodOrKidsAudioWithVodDetail(int product, String contentType) {
        return product == 0 || ("1001".equals(contentType) && product == 3);
    }

    /**
     * Categories in the zongyi set show only the episode date, categories in the news set show
     * nothing, and all others get series text.
     */
    private static String handleVodProduct(DataHistoryInfo historyInfo, Context context, boolean needUpdateInfo) {
        int categoryId = historyInfo.getCategory_id();
        LogUtil.d(TAG, "getHistoryText-categoryId:", categoryId);

        if (isZongyiCategory(categoryId)) {
            return handleZongyi(historyInfo, context);
        }
        if (!isNewsCategory(categoryId)) {
            return handleSeries(historyInfo, context, needUpdateInfo);
        }
        return "";
    }

    /**
     * An empty or "0" episode date yields "" rather than a formatted date.
     */
    private static String handleZongyi(DataHistoryInfo historyInfo, Context context) {
        if (TextUtils.isEmpty(historyInfo.getEpisode_date()) || "0".equals(historyInfo.getEpisode_date())) {
            return "";
        }
        return context.getString(R.string.middle_watched_tv_series_period, historyInfo.getEpisode_date());
    }

    /**
     * Without needUpdateInfo only the watched line is returned. A non-empty update_video_total
     * takes priority over the counts and is joined with ", " unless it already contains a comma.
     * Otherwise: total 30 with last 0 or 30 gives the full-episodes text for 30, total 30 with
     * last 12 gives the updated-to text for 12, and total 0 with last 0 adds nothing.
     */
    private static String handleSeries(DataHistoryInfo historyInfo, Context context, boolean needUpdateInfo) {
        String episodeInfo = getWatchEpisodeForSeries(historyInfo, context);
        if (!needUpdateInfo) {
            return episodeInfo;
        }

        String updateVideoTotal = historyInfo.getUpdate_video_total();
        if (!TextUtils.isEmpty(updateVideoTotal)) {
            String separator = updateVideoTotal.contains(",") ? "" : ", ";
            return episodeInfo + separator + updateVideoTotal;
        }

        int totalEpisode = historyInfo.getTotal_episode();
        int lastVideoTotal = historyInfo.getLast_video_total();
        LogUtil.i(TAG, "getText() total = ", totalEpisode, " current = ", lastVideoTotal);

        String up = "";
        if ((totalEpisode == lastVideoTotal || lastVideoTotal == 0) && totalEpisode > 0) {
            up = context.getString(R.string.middle_episodes_prefix, String.valueOf(totalEpisode));
        } else if (lastVideoTotal > 0) {
            up = context.getString(R.string.middle_updated_episodes_prefix, String.valueOf(lastVideoTotal));
        }

        // A formatted result that is empty or the literal text "null" is never appended.
        if (TextUtils.isEmpty(up) || "null".equals(up)) {
            return episodeInfo;
        }
        return episodeInfo + up;
    }

    /**
     * A usable episode date (non-empty and not "0") is shown as is. Otherwise the zero-based
     * last_episode_index becomes a display number: descending order gives total minus index, so 40
     * and 5 give 35, and any other order gives index plus one, so 5 gives 6.
     */
    private static String getWatchEpisodeForSeries(DataHistoryInfo historyInfo, Context context) {
        if (!TextUtils.isEmpty(historyInfo.getEpisode_date()) && !"0".equals(historyInfo.getEpisode_date())) {
            return context.getString(R.string.middle_watched_tv_series_prefix, historyInfo.getEpisode_date());
        }

        int episode;
        if (historyInfo.getEpisode_sort() == SORT_DESC) {
            episode = historyInfo.getTotal_episode() - historyInfo.getLast_episode_index();
        } else {
            episode = historyInfo.getLast_episode_index() + 1;
        }
        return context.getString(R.string.middle_watched_tv_series_prefix, String.valueOf(episode));
    }

    /**
     * Works like handleSeries, except that a last_video_total of 0 is not read as complete: only a
     * total equal to last and above zero picks the full text. Content type "21002" has an empty
     * watch line, so total 20 and last 20 return the picture count for 20 alone.
     */
    private static String handleEduProduct(DataHistoryInfo historyInfo, Context context, boolean needUpdateInfo) {
        String watchTip = getWatchEpisodeForEdu(historyInfo, context);
        if (!needUpdateInfo) {
            return watchTip;
        }

        String updateVideoTotal = historyInfo.getUpdate_video_total();
        if (!TextUtils.isEmpty(updateVideoTotal)) {
            String separator = updateVideoTotal.contains(",") ? "" : ", ";
            return watchTip + separator + updateVideoTotal;
        }

        int totalEpisode = historyInfo.getTotal_episode();
        int lastVideoTotal = historyInfo.getLast_video_total();
        LogUtil.i(TAG, "getText() total = ", totalEpisode, " current = ", lastVideoTotal);

        String up = "";
        if (totalEpisode == lastVideoTotal && totalEpisode > 0) {
            up = getEduTotalEpisodeWhenEqual(historyInfo, context, totalEpisode);
        } else if (lastVideoTotal > 0) {
            up = getEduTotalEpisodeWhenUpdated(historyInfo, context, lastVideoTotal, totalEpisode);
        }

        if (TextUtils.isEmpty(up) || "null".equals(up)) {
            return watchTip;
        }
        return watchTip + up;
    }

    /**
     * "21002" gets no watch line and "19006" uses the listen wording; every other content type
     * uses the edu series wording, and all shown numbers are last_episode_index plus one.
     */
    private static String getWatchEpisodeForEdu(DataHistoryInfo historyInfo, Context context) {
        String contentType = historyInfo.getContentType();
        if ("21002".equals(contentType)) {
            return "";
        }
        if ("19006".equals(contentType)) {
            return context.getString(R.string.middle_watched_edu_listene_prefix, String.valueOf(historyInfo.getLast_episode_index() + 1));
        }
        return context.getString(R.string.middle_watched_edu_series_prefix, String.valueOf(historyInfo.getLast_episode_index() + 1));
    }

    /**
     * The wording depends on content type; the number shown is always the total episode count.
     */
    private static String getEduTotalEpisodeWhenEqual(DataHistoryInfo historyInfo, Context context, int totalEpisode) {
        String contentType = historyInfo.getContentType();
        if ("21002".equals(contentType)) {
            return context.getString(R.string.middle_edu_picture_prefix, String.valueOf(totalEpisode));
        }
        if ("19006".equals(contentType)) {
            return context.getString(R.string.middle_episodes_prefix, String.valueOf(totalEpisode));
        }
        return context.getString(R.string.middle_edu_episodes_prefix, String.valueOf(totalEpisode));
    }

    /**
     * Shows currentEpisode, which callers pass as last_video_total, in wording chosen by content
     * type.
     */
    private static String getEduTotalEpisodeWhenUpdated(DataHistoryInfo historyInfo, Context context, int currentEpisode, int totalEpisode) {
        String contentType = historyInfo.getContentType();
        if ("21002".equals(contentType)) {
            return context.getString(R.string.middle_edu_updated_picture_prefix, String.valueOf(currentEpisode));
        }
        if ("19006".equals(contentType)) {
            return context.getString(R.string.middle_updated_episodes_prefix, String.valueOf(currentEpisode));
        }
        return context.getString(R.string.middle_edu_updated_episodes_prefix, String.valueOf(currentEpisode));
    }

    /**
     * Appends update or count text whatever needUpdateInfo is. Priority: update_video_total first,
     * then total equal to last and above zero for the full count, then last above zero for the
     * updated count.
     */
    private static String handleFitnessProduct(DataHistoryInfo historyInfo, Context context, boolean needUpdateInfo) {
        String watchLine = context.getString(R.string.middle_watched_fitness_series_prefix, String.valueOf(historyInfo.getLast_episode_index() + 1));
        String updateVideoTotal = historyInfo.getUpdate_video_total();

        if (!TextUtils.isEmpty(updateVideoTotal)) {
            String separator = updateVideoTotal.contains(",") ? "" : ", ";
            return watchLine + separator + updateVideoTotal;
        }

        int totalEpisode = historyInfo.getTotal_episode();
        int lastVideoTotal = historyInfo.getLast_video_total();
        LogUtil.i(TAG, "getText() total = ", totalEpisode, " current = ", lastVideoTotal);

        String up = "";
        if (totalEpisode == lastVideoTotal && totalEpisode > 0) {
            up = context.getString(R.string.middle_fitness_episodes_prefix, String.valueOf(totalEpisode));
        } else if (lastVideoTotal > 0) {
            up = context.getString(R.string.middle_fitness_updated_episodes_prefix, String.valueOf(lastVideoTotal));
        }

        if (TextUtils.isEmpty(up) || "null".equals(up)) {
            return watchLine;
        }
        return watchLine + up;
    }

    /**
     * Splits last_position_info, as milliseconds, into whole minutes and leftover seconds. A
     * negative position gives the finished text. With canShowtimeProgress and a content type other
     * than "19006", the percentage is shown, raised to 1 when it is 0 or below. Otherwise, under a
     * minute shows the one-minute text, and "19006" uses the listen formats.
     */
    private static String handleDefaultTimeLogic(DataHistoryInfo historyInfo, Context context, boolean canShowtimeProgress,
                                                 String thirdPartyProduct) {
        int minute = historyInfo.getLast_position_info() / 1000 / 60;
        int second = historyInfo.getLast_position_info() / 1000 % 60;
        String total = "";

        if (historyInfo.getLast_position_info() < 0) {
            total = context.getString(R.string.middle_watched_tv_time_over);
        } else if (canShowtimeProgress && !"19006".equals(thirdPartyProduct)) {
            int watchProgress = historyInfo.getLast_percentage();
            total = context.getString(R.string.middle_watch_video_percent_prefix, watchProgress > 0 ? watchProgress : 1);
        } else {
            if (minute == 0) {
                total = context.getString(R.string.middle_watched_tv_time_one_minute);
            } else {
                second = second % 60;
                // Example: 3,725,000 ms is 62 min 5 s, so hour 1, minute 62 % 60 = 2 and second 5
                // go to the hour-minute-second format.
                int hour = minute / 60;

                if (hour == 0) {
                    if ("19006".equals(thirdPartyProduct)) {
                        total = context.getString(R.string.middle_listen_time_minute_second, minute, second);
                    } else {
                        total = context.getString(R.string.middle_watched_tv_time_minute_second, minute, second);
                    }
                } else {
                    minute = minute % 60;
                    if ("19006".equals(thirdPartyProduct)) {
                        total = context.getString(R.string.middle_listen_time_hour_minute_second, hour, minute, second);
                    } else {
                        total = context.getString(R.string.middle_watched_tv_time_hour_minute_second, hour, minute, second);
                    }
                }
            }
        }
        return total;
    }

    /**
     * Null item or context returns "". For TV series categories, last 5, current 12 and total 40
     * give the updated text for 12; last 5, current 40 and total 40 give the episodes text for 40.
     * Both series texts need last_video_total above 1. Other categories follow the rule of total
     * equal to last, then last above zero.
     */
    public static String getVodUpdateVideoTotal(Context context, DataHistoryInfo item) {
        String finalStringUpdate = "";
        String finalStringTotal = "";

        if (item != null && context != null) {
            int lastVideoTotal = item.getLast_video_total();
            int totalEpisode = item.getTotal_episode();
            int currentEpisode = item.getCurrent_episode();

            if (CommonShortVideoUtil.isTvSeriesCategory(item.getCategory_id())) {
                if (lastVideoTotal > 1 && currentEpisode > 0 && totalEpisode > currentEpisode) {
                    finalStringUpdate = context.getString(R.string.common_imp_detail_updated_episodes_prefix, currentEpisode);
                }

                if (lastVideoTotal > 1) {
                    if (totalEpisode == currentEpisode) {
                        finalStringTotal = context.getString(R.string.common_imp_detail_episodes_prefix, totalEpisode);
                    } else if (totalEpisode > currentEpisode) {
                        finalStringTotal = context.getString(R.string.common_imp_detail_episodes_total_prefix, totalEpisode);
                    }
                }

                // The update text is returned whenever it is set, and also when both texts are
                // empty, so that case yields "".
                if (!TextUtils.isEmpty(finalStringUpdate) || TextUtils.isEmpty(finalStringTotal)) {
                    return finalStringUpdate;
                }
                return finalStringTotal;
            }

            if (totalEpisode == lastVideoTotal && totalEpisode > 0) {
                finalStringUpdate = context.getString(R.string.middle_episodes_prefix, String.valueOf(totalEpisode));
            } else if (lastVideoTotal > 0) {
                finalStringUpdate = context.getString(R.string.middle_updated_episodes_prefix, String.valueOf(lastVideoTotal));
            }
        }
        return finalStringUpdate;
    }

    /**
     * Includes 3, which getHistoryText has already sent to the VOD path when the content type is
     * "1001".
     */
    private static boolean isEduOrKnowledgeProduct(int product) {
        return product == 1 || product == 3 || product == 6;
    }

    /**
     * Category ids for which handleVodProduct returns empty text.
     */
    private static boolean isNewsCategory(int categoryId) {
        return categoryId == 1004 || categoryId == 1008 || categoryId == 1017;
    }

    /**
     * Category ids that handleVodProduct routes to handleZongyi.
     */
    private static boolean isZongyiCategory(int categoryId) {
        return categoryId == 1002 || categoryId == 1007 || categoryId == 1021
                || categoryId == 1025 || categoryId == 1016;
    }
}
