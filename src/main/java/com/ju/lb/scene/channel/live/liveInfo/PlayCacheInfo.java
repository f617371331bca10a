/*
 * Holds playback progress and state as public mutable fields that callers read and write directly.
 * reset puts every int to -1 and every boolean to false, so -1 can be told apart from a real value
 * of 0. A new field must also be added to reset, or it would keep its old value after a reset.
 */
package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 视频播放缓存实体类（非播放时重置的数据）
 */
public class PlayCacheInfo {

    /**
     * Calls reset so that a new object starts in the same state as one that has just been reset,
     * and not with Java's default of 0 for the ints.
     */
    public PlayCacheInfo() {
        reset();
    }

    /**
     * 重置所有数据
     */
    public void reset() {
        /**
         * 开头时长
         */
        headerTime = -1;
        /**
         * 尾部时长
         */
        tailerTime = -1;
        /**
         * 切台前的长度
         */
        prePosition = -1;
        /**
         * 当前播放位置
         */
        position = -1;
        /**
         * 总时长
         */
        duration = -1;
        /**
         * 广告总时长
         */
        adDuration = -1;
        /**
         * 广告当前播放位置
         */
        adPosition = -1;
        /**
         * 预览时长
         */
        previewLimit = -1;
        /**
         * 是否为预览状态
         */
        isPreview = false;
        /**
         * 是否已经进行了prepare
         */
        isPrepared = false;
        /**
         * 是否收到了start command
         */
        isFrameStarted = false;
    }

    /**
     * 开头时长
     */
    public int headerTime;
    /**
     * 尾部时长
     */
    public int tailerTime;
    /**
     * 切台前的长度
     */
    public int prePosition;
    /**
     * 当前播放位置
     */
    public int position;
    /**
     * 总时长
     */
    public int duration;
    /**
     * 广告总时长
     */
    public int adDuration;
    /**
     * 广告当前播放位置
     */
    public int adPosition;
    /**
     * 预览时长
     */
    public int previewLimit;
    /**
     * 是否为预览状态
     */
    public boolean isPreview;
    /**
     * 是否已经进行了prepare
     */
    public boolean isPrepared;
    /**
     * 是否收到了start command
     */
    public boolean isFrameStarted;

}
