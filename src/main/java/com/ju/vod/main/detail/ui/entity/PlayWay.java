package com.ju.vod.main.detail.ui.entity;

/**
 * Field comments give the JSON keys used by PlayWay$$JsonObjectMapper.
 */
public class PlayWay {
    public int mFee;//fee
    public int mId;//id
    public String mVideoPlayParam;//video_play_param
    public String mVideoPlayUrl;//video_play_url
    public String mVideoQuality;//video_quality
}
