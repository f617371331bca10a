package com.ju.middleware.ui.player.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.video.util.Tools;

/**
 * Player helpers: the player ratio of a display size and the label of a resolution code.
 */
public class PlayerUtil {

    // Ratio values of the player (see Tools.getRatioString)
    private static final int RATIO_FILL = 1;
    private static final int RATIO_ORIG = 2;
    private static final int RATIO_4_3 = 3;
    private static final int RATIO_FIT = 6;

    /**
     * FULL_SCREEN fills the screen, ORIGINAL keeps the source size, FULL_SCREEN_4_3 shows 4:3 and
     * FIT fits the picture; a null or unknown size gives the player's default ratio.
     */
    public static int transRatio(Config.DisplaySize size) {
        if (size == null) {
            return Tools.getDefaultRatio();
        }
        switch (size) {
            case FULL_SCREEN:
                return RATIO_FILL;
            case ORIGINAL:
                return RATIO_ORIG;
            case FULL_SCREEN_4_3:
                return RATIO_4_3;
            case FIT:
                return RATIO_FIT;
            default:
                return Tools.getDefaultRatio();
        }
    }

    /**
     * Resolution codes: 91 HiMAX, 81 Z-Real, 61 8K, 51 4K, 41 1080P, 31 ultra HD, 21 HD; any other
     * code, null included, is SD.
     */
    public static String getResolutionText(Context context, String resolution) {
        int resId;
        if (TextUtils.equals(resolution, "91")) {
            resId = R.string.resolution_himax;
        } else if (TextUtils.equals(resolution, "81")) {
            resId = R.string.resolution_zreal;
        } else if (TextUtils.equals(resolution, "61")) {
            resId = R.string.resolution_8K;
        } else if (TextUtils.equals(resolution, "51")) {
            resId = R.string.resolution_4K;
        } else if (TextUtils.equals(resolution, "41")) {
            resId = R.string.resolution_1080p;
        } else if (TextUtils.equals(resolution, "31")) {
            resId = R.string.resolution_uhd;
        } else if (TextUtils.equals(resolution, "21")) {
            resId = R.string.resolution_hd;
        } else {
            resId = R.string.resolution_sd;
        }
        return MdUiResourceManager.getResources(context).getString(resId);
    }
}
