/*
 * Holds entry-type string constants in EnterType. Two values drop the ENTER_ prefix of their field
 * names, and ENTER_FROM_GUESS_LIKE keeps it.
 */
package com.ju.middleware.ui.uitemplate.util;

public class MusicHelper {
    private static final String TAG = "MusicHelper";

    public static class EnterType {
        public static final String ENTER_VOD_VIDEO_DETAIL_RECOMMEND_SONG = "VOD_VIDEO_DETAIL_RECOMMEND_SONG";
        public static final String ENTER_VOD_VIDEO_DETAIL_RECOMMEND_MV = "VOD_VIDEO_DETAIL_RECOMMEND_MV";
        public static final String ENTER_FROM_GUESS_LIKE = "ENTER_FROM_GUESS_LIKE";
    }
}
