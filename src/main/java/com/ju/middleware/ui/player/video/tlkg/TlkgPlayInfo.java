/*
 * Holds the values for one playback on top of the shared play info: ids for the work, resource and
 * online table, camera and preview flags, a mode number, microphone and music volume, pitch,
 * effect, switches for scoring, recording and the original track, and recording results. The
 * constructor stores the sid itself and hands program id and title to the base-class setters.
 * Every other value is filled in afterwards through plain setters and read back unchanged.
 */
package com.ju.middleware.ui.player.video.tlkg;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public class TlkgPlayInfo extends BasePlayInfo {
    private static final String TAG = "TlkgPlayInfo";
    private String videoPath;
    private String worksId;
    private String resourceId;
    private String mOnlineTableId;
    /**
     * Starts at 0, so an instance whose type is never set reads as ONLINE_TYPE_JOINER;
     * setOnlineType accepts any int without checking it against the two constants below.
     */
    private int mOnlineType;
    public static final int ONLINE_TYPE_JOINER = 0; // 陪唱即为空唱模式的陪唱
    public static final int ONLINE_TYPE_CREATOR = 1; // 开唱即为空唱模式或合唱模式的开唱

    public String getOnlineTableId() {
        return mOnlineTableId;
    }

    public void setOnlineTableId(String onlineTableId) {
        mOnlineTableId = onlineTableId;
    }

    public int getOnlineType() {
        return mOnlineType;
    }

    public void setOnlineType(int onlineType) {
        mOnlineType = onlineType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    /**
     * 設置資源id
     */
    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    /**
     * Both flags start as false; note the setters are named differently, setOpenCamera and
     * setIsPreview.
     */
    private boolean isOpenCamera;
    private boolean isPreview;
    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setOpenCamera(boolean isOpenCamera) {
        this.isOpenCamera = isOpenCamera;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * A plain int with no range check, 0 until setMode is called.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private String mTlkgSid;

    /**
     * Only the sid lives in this class; program id and title go through the base-class setters, so
     * they are read back through the base-class getters. All other fields keep Java defaults (0,
     * false, null) except mAvgScore, which starts at -1.
     */
    public TlkgPlayInfo(String programId, String tlkgSid, String title) {
        this.mTlkgSid = tlkgSid;
        setProgramId(programId);
        setTitle(title);
    }

    public String getTlkgSid() {
        return mTlkgSid;
    }

    public void setTlkgSid(String tlkgSid) {
        mTlkgSid = tlkgSid;
    }

    /**
     * 麦克风音量
     */
    private int mMicVol;
    /**
     * 音乐音量
     */
    private int mMusicVol;
    /**
     * 音调设置
     */
    private int mPitch;
    /**
     * 音效设置
     */
    private int mEffect;
    /**
     * 评分是否开启
     */
    private boolean mScoreEnable;
    /**
     * 录音免费
     */
    private boolean mRecordEnable;
    /**
     * 原唱音轨免费
     */
    private boolean mOriginEnable;

    public int getMicVol() {
        return mMicVol;
    }

    public void setMicVol(int mMicVol) {
        this.mMicVol = mMicVol;
    }

    public int getMusicVol() {
        return mMusicVol;
    }

    public void setMusicVol(int mMusicVol) {
        this.mMusicVol = mMusicVol;
    }

    public int getPitch() {
        return mPitch;
    }

    public void setPitch(int mPitch) {
        this.mPitch = mPitch;
    }

    public int getEffect() {
        return mEffect;
    }

    public void setEffect(int mEffect) {
        this.mEffect = mEffect;
    }

    public boolean isScoreEnable() {
        return mScoreEnable;
    }

    public void setScoreEnable(boolean enable) {
        this.mScoreEnable = enable;
    }

    public boolean isRecordEnable() {
        return mRecordEnable;
    }

    public void setRecordEnable(boolean enable) {
        this.mRecordEnable = enable;
    }

    public boolean isOriginEnable() {
        return mOriginEnable;
    }

    public void setOriginEnable(boolean enable) {
        this.mOriginEnable = enable;
    }

    /**
     * Starts at -1, so until setAvgScore is called getAvgScore returns -1 rather than 0, which
     * keeps an unset score distinct from a real zero.
     */
    private int mAvgScore = -1;

    public int getAvgScore() {
        return mAvgScore;
    }

    public void setAvgScore(int score) {
        this.mAvgScore = score;
    }

    /**
     * Reads mHasRecorded, declared further down; it is false until setHasRecorded(true) is called.
     */
    public boolean hasRecorded() {
        return mHasRecorded;
    }

    public void setHasRecorded(boolean hasRecorded) {
        this.mHasRecorded = hasRecorded;
    }

    private boolean mHasRecorded;
}
