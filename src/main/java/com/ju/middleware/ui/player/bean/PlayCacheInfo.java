/*
 * Holds the player's changing state, such as positions, preview limit, buffering, seek, ad and
 * stream-switch flags, on one shared object. The constructor calls reset(), so a new instance
 * starts with every position at -1, firstPlay and isCanReleasePlayer true, and all other flags
 * false. resetPlayStatus clears only the playback and ad flags.
 */
package com.ju.middleware.ui.player.bean;

/**
 * @类 名: PlayCacheInfo
 * @描 述: 播放器状态相关缓存对象
 */
public class PlayCacheInfo {
    public int prePosition;
    public int position;
    public int duration;
    public int previewLimit;
    public boolean firstPlay = true;
    public boolean isPreview;

    public boolean isPrepared;
    public boolean isFrameStarted;
    public boolean isHeaderAdFrameStarted;
    public boolean buffering;
    public boolean seeking;
    public boolean switchingStream;

    public boolean isSwitchLanguage;
    public boolean adPlaying;
    public boolean cornerShowing;

    public boolean isCanReleasePlayer = true;

    public PlayCacheInfo() {
        reset();
    }

    public void reset() {
        reset(true);
    }

    public void reset(boolean isFirstPlay) {
        prePosition = position = duration = previewLimit = -1;
        // Only a true argument touches firstPlay, so reset(false) keeps whatever value firstPlay
        // already had.
        if(isFirstPlay) this.firstPlay = isFirstPlay;
        isPreview = isPrepared = isFrameStarted = false;
        isHeaderAdFrameStarted = false;
        buffering = seeking = switchingStream = false;
        isSwitchLanguage = adPlaying = cornerShowing = false;
        isCanReleasePlayer = true;
    }

    /**
     * Unlike reset, this keeps prePosition, position, duration and firstPlay, so saved progress
     * survives a status reset.
     */
    public void resetPlayStatus() {
        isPrepared = isFrameStarted = isHeaderAdFrameStarted = false;
        isPreview = false;
        previewLimit = -1;
        buffering = seeking = switchingStream = false;
        isSwitchLanguage = adPlaying = cornerShowing = false;
        isCanReleasePlayer = true;
    }
}
