/*
 * Holds playback flags and positions in public fields that callers read and write directly. Two
 * reset levels clear them: reset wipes everything, and resetPlayStatus keeps the positions and
 * firstPlay.
 */
package com.ju.vod.main.detail.extension.detail.plugin.presenter;

/**
 * 功能：用于缓存抽象出来独立于player外和播放器有关的状态
 */
public class PlayCacheInfo {
    //抽象出来独立于playerstatus的一段播放状态，使资源创建后起播和完播前都有状态。
    public boolean isPreview, isPrepared, isFrameStarted,
            buffering, seeking,
            switchingStream, isSwitchLanguage,
            adPlaying, cornerShowing,isHeaderAdFrameStarted;
    public int prePosition, position, duration, previewLimit;//预览时长
    public boolean firstPlay;

    public PlayCacheInfo(){
        firstPlay = true;
        reset();
    }

    public void reset() {
        reset(true);
    }

    /**
     * With resetFirstPlay false, firstPlay keeps its value, while all positions and flags are
     * still cleared.
     */
    public void reset(boolean resetFirstPlay) {
        // -1 is the value every position, duration and limit field holds after a reset.
        prePosition = position = duration = previewLimit = -1;
        if (resetFirstPlay) {
            firstPlay = true;
        }
        isPreview = isPrepared = isFrameStarted = isHeaderAdFrameStarted =
                buffering = seeking = switchingStream =
                        isSwitchLanguage = adPlaying = cornerShowing = false;
    }

    //不重置位置和firstPlay状态,剩下的状态全部重置
    public void resetPlayStatus() {
        isPrepared = isFrameStarted = isHeaderAdFrameStarted = isPreview = false;
        // previewLimit is cleared along with the flags, but prePosition, position and duration
        // keep their values.
        previewLimit = -1;
        buffering = seeking = switchingStream =
                        isSwitchLanguage = adPlaying = cornerShowing = false;
    }
}
