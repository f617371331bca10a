package com.zalmevik.himediaplayer;

/**
 * Device playback settings. Most getters are looked up per videoType, while scene, type and
 * product code are set and read without one.
 */
public interface IPlayerAbilityProxy {
    int getHttpMultiple(String videoType);

    int getAvSyncDiff(String videoType);

    String getIJKParamsArray();

    /*** //！-1：构造失败 //！0：内核采用自动产生策略
     * //！>0：具体内核 1 === ffmpeg   rtsp 4 === mediaplayer   local 5 === 4aan match local
     * 10 === hi-player rtsp */
    int getPlayerType(String videoType);

    /** 这里使用int型，用为解码器可以用多个值;暂时定义一下 -1为失败， 0:auto竞争， 1:hardware, 2:ffmpeg*/
    int getMediaCodecType(String videoType);

    /**
     * device where H265 decoding is supported. media_codec_type is 0,
     * use HIMediaCodec;
     * media_codec_type is 1, use hardware codec; otherwise use FFmpeg codec*/
    int getMediaCodecVideo(String videoType);

    int getMediaCodecAudio(String videoType);

    int getMediaScene();

    int getMediaType();

    String getMediaProductCode();

    boolean getDropAudio();

    boolean needAutoSwitchPlayer(String videoType);

    /**
     * media scene
     * 0: default scene;
     * 1: local mp4 file play in vendor, ffmpeg read streams, no buffer limit
     * 2: http force buffer to read total data on hli_app_context_create, and then set http_persistent = 0;
     */
    public void setMediaScene(int scene);

    public void setMediaType(int type);

    public void setMediaProductCode(String code);

    int getRenderingframes(String videoType);
    }
