/*
 * Serializable holder of playback-setting state whose public fields callers read and write
 * directly, with no methods or checks of its own. Most fields take Java defaults (false, 0, null);
 * product and currentSpeed are the only ones given starting values here.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.middleware.logreport.Product;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PlaySetDataInfo implements Serializable {

    /**
     * Fixed stream version: changing it makes Java deserialization of previously written instances
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8472370871987026502L;

    public BasePlayInfo basePlayInfo;

    public LiveRoomInfo curLiveRoomInfo;

    public int scene;
    //当前列表页Id
    public String curPageId;
    public String programId;
    public String vendorId;
    //是否是直播
    public boolean isLive;
    /**
     * Defaults to VOD regardless of isLive; nothing in this class keeps the two in step.
     */
    public Product product = Product.VOD;
    //是否循环模式
    public boolean isLoopMode;
    //是否开启单集循环
    public boolean isSingleSetCirculation;
    public boolean isPip;
    public boolean isFavorite;

    public boolean isSupportDolbyPic;

    public boolean isSupportDolbyAudio;

    public boolean isDolbyPicSet;

    public boolean isDolbyAudioSet;
    //所有语言源
    public List<LanguageInfo> languages;
    public LanguageInfo currentLanguage;
    /**
     * Starts at 100, not 0, while speedSupportList stays null until assigned.
     */
    public int currentSpeed = 100;
    public int[] speedSupportList;

    public int exerciseIvStatus;

    public boolean isSupportShare;
    public String resolution;
    public String tusouGuidPic;
    public HashMap<String, VodStream> streamsList;
    public boolean isSupportShowCollect;
    //是否为H5页面跳播放传参
    public boolean isFromWBlog;
    public boolean isBigScreenModeOpen;
    public boolean isFitnessModel;
    public boolean isFitnessDataOpen;


}
