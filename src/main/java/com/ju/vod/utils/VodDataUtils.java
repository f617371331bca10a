/*
 * Turns raw video metadata into display strings. It picks the rating to show, classifies scores as
 * missing, normalises popularity counts and formats a preview duration in milliseconds as a
 * minutes or seconds label. All methods are static and keep no state of their own; only the rating
 * choice reads shared configuration, through RightsManage.
 */
package com.ju.vod.utils;

import android.text.TextUtils;

import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.main.detail.manage.RightsManage;

public class VodDataUtils {
    public static final String NULL_STR = "null";

    private static final int ONE_MINUTE = 1 * 60 * 1000;
    private static final int ONE_SECOND = 1 * 1000;
    /**
     * 用于30秒向上，60秒向下取整的处理
     */
    private static final int ONE_HALF_MINUTE = 30 * 1000;

    /**
     * Returns "" when neither source has a non-empty score; the Douban score is considered only
     * when isShowDoubanRate is true, so with the switch off a Douban score is ignored and the
     * system score is used.
     */
    public static String getDetailRate(DataShowInfo sysInfo, DataVodInfo vodInfo) {
        String detailRate = "";
        if (isShowDoubanRate() && vodInfo != null && !TextUtils.isEmpty(vodInfo.getDoubanScore())) {
            detailRate = vodInfo.getDoubanScore();
        } else if (sysInfo != null && !TextUtils.isEmpty(sysInfo.getScore())) {
            detailRate = sysInfo.getScore();
        }
        return detailRate;
    }

    public static boolean isInvalidScore(String score) {
        // Empty, the literal "null", "0" and "0.0" count as no score; other zero spellings such as
        // "0.00" pass as valid.
        if (TextUtils.isEmpty(score) || TextUtils.equals(NULL_STR, score) || TextUtils.equals("0", score) || TextUtils.equals("0.0", score)) {
            return true;
        }
        return false;
    }

    public static String getVideoPopularity(String popularityStr) {
        if (TextUtils.isEmpty(popularityStr) || TextUtils.equals(NULL_STR, popularityStr)) {
            return null;
        }
        try {
            long popularity = Long.parseLong(popularityStr);
            // Non-positive counts return null so callers can hide the value: "0" or "-5" gives
            // null, "120" gives "120", "007" gives "7".
            return popularity <= 0 ? null : String.valueOf(popularity);
        } catch (Exception e) {
            // Text that is not a whole number is passed through unchanged rather than hidden.
            return popularityStr;
        }
    }

    public static String convertPreviewTimeStr(int totalPlayTime) {
        StringBuilder previewTipSB = new StringBuilder("");
        //至少显示1秒
        if (totalPlayTime >= ONE_MINUTE) {
            // Rounds half up to whole minutes: 89,999 ms gives (89,999 + 30,000) / 60,000 = 1,
            // while 90,000 ms gives 2.
            previewTipSB.append((totalPlayTime + ONE_HALF_MINUTE) / ONE_MINUTE);
            previewTipSB.append("分钟");
        } else if (totalPlayTime >= ONE_SECOND) {
            // Seconds are truncated: 59,999 ms gives 59.
            previewTipSB.append(totalPlayTime / ONE_SECOND);
            previewTipSB.append("秒");
        } else if (totalPlayTime > 0) {
            // Any positive time under one second shows as one second; zero or negative input
            // returns "".
            previewTipSB.append("1秒");
        }
        return previewTipSB.toString();
    }

    /**
     * 是否显示豆瓣评分：豆瓣评分隐藏/显示：0隐藏1显示
     */
    private static boolean isShowDoubanRate() {
        SpInfoVod vod = RightsManage.getInstance().getVod();
        // A null config counts as hidden; only the value 1 shows the Douban score.
        return vod != null && vod.getDouban_display_script() == 1;
    }
}
