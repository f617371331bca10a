/*
 * Mutable state for the playback bottom panel, kept in private fields behind getter and setter
 * pairs with no validation or cross-field rules. Unlike PlaySetDataInfo it is not Serializable.
 * Each setter only stores its argument, so object fields hold whatever reference was passed, null
 * included, and each getter returns that same reference. toString prints only a subset of the
 * fields.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.syscommon.entity.LogInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;

/**
 * Unset fields keep Java defaults: null for objects, false for booleans, 0 for ints and 0L for
 * mKnowledgeId.
 */
public class PlaySetInfo {

    //底部面板主标题
    private String mainTitle;
    //底部面板子标题（频道号等）
    private String title;
    //数据实体类
    private LogInfo logInfo;

    //左上角标
    private int leftTopCorner = 0;

    /**
     * Plain int with no range check; 0 until setCinemaStatus is called.
     */
    private int cinemaStatus;

    /**
     * Returns the stored reference, or null if setLogInfo was never called.
     */
    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }
    /**
     * Declared between methods but still an ordinary instance field defaulting to 0.
     */
    private int exerciseIvStatus;

    public int getExerciseIvStatus() {
        return exerciseIvStatus;
    }

    public void setExerciseIvStatus(int exerciseIvStatus) {
        this.exerciseIvStatus = exerciseIvStatus;
    }

    //知识点id
    private long mKnowledgeId;

    /**
     * The accessor pair drops the field's m prefix, so the property is exposed as knowledgeId.
     */
    public long getKnowledgeId() {
        return mKnowledgeId;
    }

    public void setKnowledgeId(long mKnowledgeId) {
        this.mKnowledgeId = mKnowledgeId;
    }
    //底部二级面板样式，不同展示不同内容
    private StatusManager.PlaySetStatus playSetStatus;
    //底部三级面板样式
    private StatusManager.PlaySetMoreStatus playSetMoreStatus;
    //是否需要购买
    private boolean isNeedBuy;
    //是否需要付费影片
    private boolean isNeedPayVideo;
    //是否需要登陆
    private boolean isNeedLogin;
    //气泡提示信息
    private String bubbleInfo;
    //是否是梦幻学堂，回看
    private boolean isNormalModule;
    //是否循环播放
    private boolean loopMusicStatus;
    //是否杜比画质
    private boolean isDolbyPic;
    //是否杜比音效
    private boolean isDolbyAudio;
    //清晰度状态
    private String resolutionStatus;
    //画面大小 SCENE_16_9 16:9 SCENE_4_3 4:3 SCENE_FULL 全屏
    private Config.DisplaySize displaySize;
    //裁剪
    private Config.PlayCrop crop;
    //描述语言数据
    private LanguageInfo languageInfo;
    //当前直播的频道或大窗口直播的频道
    private LiveRoomInfo liveRoomInfo;

    //弹幕位置
    private int danmaLocation;
    //是否杜比视界
    private boolean isXDROpen;
    //是否单集循环
    private boolean isSingleSetOpen;
    //是否大屏模式
    private boolean isBigScreenModeOpen;
    //是否打开健身数据
    private boolean isFitnessDataOpen;
    //倍速
    private int speek;
    //console
    private Config.ConsoleItem mConsoleItem;

    //HDR状态
    private int hdrType;

    /**
     * Defaults to 0; any int is accepted.
     */
    public int getHdrType() {
        return hdrType;
    }

    public void setHdrType(int hdrType) {
        this.hdrType = hdrType;
    }

    /**
     * Because the field already starts with "is", the getter keeps that name and the setter
     * becomes setNormalModule, so bean-style tools see the property as normalModule.
     */
    public boolean isNormalModule() {
        return isNormalModule;
    }

    public void setNormalModule(boolean normalModule) {
        isNormalModule = normalModule;
    }

    public int getCinemaStatus() {
        return cinemaStatus;
    }

    public void setCinemaStatus(int cinemaStatus) {
        this.cinemaStatus = cinemaStatus;
    }

    public LiveRoomInfo getLiveRoomInfo() {
        return liveRoomInfo;
    }

    public void setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.liveRoomInfo = liveRoomInfo;
    }

    /**
     * Accessor pair for mConsoleItem, named without the m prefix, as getKnowledgeId is.
     */
    public Config.ConsoleItem getConsoleItem() {
        return mConsoleItem;
    }

    public void setConsoleItem(Config.ConsoleItem item) {
        this.mConsoleItem = item;
    }

    public String getBubbleInfo() {
        return bubbleInfo;
    }

    public void setBubbleInfo(String bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    /**
     * Explicitly initialised to 0, which equals the int default.
     */
    public int getLeftTopCorner() {
        return leftTopCorner;
    }

    public void setLeftTopCorner(int leftTopCorner) {
        this.leftTopCorner = leftTopCorner;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until set, so callers switching on this value must handle null first.
     */
    public StatusManager.PlaySetStatus getPlaySetStatus() {
        return playSetStatus;
    }

    public void setPlaySetStatus(StatusManager.PlaySetStatus playSetStatus) {
        this.playSetStatus = playSetStatus;
    }

    public Config.DisplaySize getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(Config.DisplaySize displaySize) {
        this.displaySize = displaySize;
    }

    public Config.PlayCrop getCrop() {
        return crop;
    }

    public void setCrop(Config.PlayCrop crop) {
        this.crop = crop;
    }

    public String getResolutionStatus() {
        return resolutionStatus;
    }

    public void setResolutionStatus(String resolutionStatus) {
        this.resolutionStatus = resolutionStatus;
    }

    /**
     * Stored separately from playSetStatus; setting one does not change the other.
     */
    public StatusManager.PlaySetMoreStatus getPlaySetMoreStatus() {
        return playSetMoreStatus;
    }

    public void setPlaySetMoreStatus(StatusManager.PlaySetMoreStatus playSetMoreStatus) {
        this.playSetMoreStatus = playSetMoreStatus;
    }

    public boolean isNeedBuy() {
        return isNeedBuy;
    }

    public void setNeedBuy(boolean needBuy) {
        isNeedBuy = needBuy;
    }

    public boolean isNeedPayVideo() {
        return isNeedPayVideo;
    }

    public void setNeedPayVideo(boolean needPayVideo) {
        isNeedPayVideo = needPayVideo;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public boolean isLoopMusicStatus() {
        return loopMusicStatus;
    }

    public void setLoopMusicStatus(boolean loopMusicStatus) {
        this.loopMusicStatus = loopMusicStatus;
    }

    public LanguageInfo getLanguageInfo() {
        return languageInfo;
    }

    public void setLanguageInfo(LanguageInfo languageInfo) {
        this.languageInfo = languageInfo;
    }

    /**
     * Speed as a plain int, defaulting to 0 here, whereas PlaySetDataInfo.currentSpeed starts at
     * 100.
     */
    public int getSpeek() {
        return speek;
    }

    public void setSpeek(int speek) {
        this.speek = speek;
    }

    public boolean isDolbyPic() {
        return isDolbyPic;
    }

    public void setDolbyPic(boolean dolbyPic) {
        isDolbyPic = dolbyPic;
    }

    public boolean isDolbyAudio() {
        return isDolbyAudio;
    }

    public void setDolbyAudio(boolean dolbyAudio) {
        isDolbyAudio = dolbyAudio;
    }

    public int getDanmaLocation() {
        return danmaLocation;
    }

    public void setDanmaLocation(int danmaLocation) {
        this.danmaLocation = danmaLocation;
    }

    public boolean isXDROpen() {
        return isXDROpen;
    }

    /**
     * The capitalised parameter XDROpen differs from the field isXDROpen only in name; the
     * assignment needs no this qualifier because the names do not clash.
     */
    public void setXDROpen(boolean XDROpen) {
        isXDROpen = XDROpen;
    }

    public boolean isSingleSetOpen() {
        return isSingleSetOpen;
    }

    public void setSingleSetOpen(boolean singleSetOpen) {
        isSingleSetOpen = singleSetOpen;
    }

    public boolean isBigScreenModeOpen() {
        return isBigScreenModeOpen;
    }

    public void setBigScreenModeOpen(boolean bigScreenModeOpen) {
        isBigScreenModeOpen = bigScreenModeOpen;
    }

    public boolean isFitnessDataOpen() {
        return isFitnessDataOpen;
    }

    public void setFitnessDataOpen(boolean fitnessDataOpen) {
        isFitnessDataOpen = fitnessDataOpen;
    }

    /**
     * Omits logInfo, leftTopCorner, cinemaStatus, exerciseIvStatus, mKnowledgeId, isNeedPayVideo,
     * bubbleInfo, isNormalModule, liveRoomInfo, danmaLocation, isSingleSetOpen,
     * isBigScreenModeOpen, isFitnessDataOpen and hdrType. String fields are wrapped in single
     * quotes, so a null title prints as 'null'.
     */
    @Override
    public String toString() {
        return "PlaySetInfo{" +
                "mainTitle='" + mainTitle + '\'' +
                ", title='" + title + '\'' +
                ", displaySize=" + displaySize +
                ", crop=" + crop +
                ", resolutionStatus='" + resolutionStatus + '\'' +
                ", languageInfo=" + languageInfo +
                ", loopMusicStatus=" + loopMusicStatus +
                ", isNeedBuy=" + isNeedBuy +
                ", isNeedLogin=" + isNeedLogin +
                ", playSetStatus=" + playSetStatus +
                ", playSetMoreStatus=" + playSetMoreStatus +
                ", speek=" + speek +
                ", isDolbyPic=" + isDolbyPic +
                ", isDolbyAudio=" + isDolbyAudio +
                ", isXDROpen=" + isXDROpen +
                ", mConsoleItem=" + mConsoleItem +
                '}';
    }
}
