/*
 * Holds the icon settings for a music result item: an icon type, the free, VIP and MV icon URLs,
 * and fallback drawables. The fields are package-private and are filled in one call by initIcons.
 */
package com.ju.component.search.entertainment;

import android.graphics.drawable.Drawable;

import com.ju.lib.utils.log.LogUtil;

public class MusicIcons {

    private static final String TAG = "SearchMusicIcons";

    /**
     * Stays -1 until initIcons runs; in SearchMusicSetIconUtil, -1 falls into the branch that
     * hides the VIP icon.
     */
    int mSongIconType = -1;
    String mSongFreeIconUrl;
    String mSongVIPIconUrl;
    Drawable mDefaultFreeDrawable;
    Drawable mDefaultVIPDrawable;
    String mSongMVIconUrl;
    Drawable mDefaultMVDrawable;

    public static void initIcons(MusicIcons musicIcons, int songIconType, String songFreeIconUrl,
                                 String songVIPIconUrl, Drawable defaultFreeDrawable,
                                 Drawable defaultVIPDrawable, String songMVIconUrl,
                                 Drawable defaultMVDrawable) {
        // A null target is only logged, and nothing is set.
        if (musicIcons == null) {
            LogUtil.w(TAG, "init: musicIcons is null, return");
            return;
        }
        musicIcons.mSongIconType = songIconType;
        musicIcons.mSongFreeIconUrl = songFreeIconUrl;
        musicIcons.mSongVIPIconUrl = songVIPIconUrl;
        musicIcons.mDefaultFreeDrawable = defaultFreeDrawable;
        musicIcons.mDefaultVIPDrawable = defaultVIPDrawable;
        musicIcons.mSongMVIconUrl = songMVIconUrl;
        musicIcons.mDefaultMVDrawable = defaultMVDrawable;
    }
}
