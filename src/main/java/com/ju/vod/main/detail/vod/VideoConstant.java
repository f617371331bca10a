/*
 * Holds fixed string keys: a picture-in-picture recommendation scene code, a picture-in-picture
 * marker and three fitness-related keys.
 */
package com.ju.vod.main.detail.vod;

public class VideoConstant {
    public static final String PICTURE_IN_PICTURE_SEARCH_SCENECODE = "PicInPicDetailRecommend";
    public static final String FITNESS_SEARCH = "fitness";
    public static final String FITNESS_VOICE = "changeVoice";
    public static final String FITNESS_JUMP_ANIM = "jumpAnim";
    /**
     * 画中画
     */
    public static final String PICTURE_IN_PICTURE = "pip";

}
