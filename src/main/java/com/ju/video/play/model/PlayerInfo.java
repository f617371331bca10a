/*
 * Holds one snapshot of a player's state in public mutable fields that callers read and write
 * directly, with no synchronization. reset puts every field at its default, with -1 marking an
 * unknown number and state 1 meaning idle, and set copies another snapshot in. The is* queries
 * interpret the state code, mostly through Tools. needRecordPosition combines these flags to
 * decide whether the current position is worth saving.
 */
package com.ju.video.play.model;

import com.ju.video.play.Constants;
import com.ju.video.util.Tools;

/**
 * 播放器信息
 */
public class PlayerInfo {
    public MediaInfo media = new MediaInfo();   /** 要播放的媒体信息 */
    public int ratio;                           /** 播放段码率 */
    public int[] speedSupported;                /** 当前播放段支持的倍速列表, {@link Constants#SPEED_EMPTY} 表示没有倍速列表 */
    public int speed;                           /** 当前播放倍速 */
    public float volume;                        /** 当前播放音量 */
    public int state;                           /** 播放状态 */
    public ErrorInfo error = new ErrorInfo();   /** 出错信息 */
    public int duration;                        /** 总时长(毫秒) */
    public int position;                        /** 播放位置(毫秒) */
    public int videoWidth;                      /** 视频宽度 */
    public int videoHeight;                     /** 视频高度 */
    public boolean previewing;                  /** 是否为试看播放 */
    public int previewLimit;                    /** 试看播放位置限制 */
    public boolean streamPreviewing;            /** 是否为直播预览 */
    public int streamPreviewLimit;              /** 直播预览状态持续时间 */
    public boolean buffering;                   /** 是否在等待缓冲 */
    public int bufferingPercent;                /** 当前缓冲百分比 */
    public boolean seeking;                     /** 是否在快进或快退 SEEK */
    public boolean switching;                   /** 是否在切换源 */
    public boolean firstFrameStart;             /** 第一帧开始播放 */
    public boolean firstFrameIsAd;              /** 第一帧是否为广告, 仅当 {@link #firstFrameStart} 为 true 的时候才可能 true */
    public int playScene;                       /** 当前播放场景 */

    /**
     * Both constructors rely on media and error already holding their own instances from the field
     * initializers, which run before the constructor body.
     */
    public PlayerInfo() {
        reset();
    }

    public PlayerInfo(PlayerInfo info) {
        set(info);
    }

    public void reset() {
        media.reset();
        ratio = 0;
        speedSupported = Constants.SPEED_EMPTY;
        // -1 marks speed, duration, position, video size, preview limit, buffering percent and
        // play scene as not yet known. needRecordPosition treats a duration of -1 as unknown
        // length.
        speed = -1;
        // State 1 is the code isIdleState checks for.
        state = 1;
        error.reset();
        duration = -1;
        position = -1;
        videoWidth = -1;
        videoHeight = -1;
        volume = 1.0f;
        previewing = false;
        previewLimit = -1;
        streamPreviewing = false;
        streamPreviewLimit = 0;
        buffering = false;
        bufferingPercent = -1;
        seeking = false;
        switching = false;
        firstFrameStart = false;
        firstFrameIsAd = false;
        playScene = -1;
    }

    /**
     * Copying an object onto itself returns early, and a null source means reset rather than an
     * exception.
     */
    public void set(PlayerInfo info) {
        if (info == this) {
            return;
        }
        if (info == null) {
            reset();
            return;
        }
        // media and error are copied into this object's own instances through their set methods,
        // so the two snapshots keep separate media and error objects.
        media.set(info.media);
        ratio = info.ratio;
        // The speedSupported array is assigned by reference, so both snapshots share one array and
        // a change to its elements shows in both.
        speedSupported = info.speedSupported;
        speed = info.speed;
        volume = info.volume;
        state = info.state;
        error.set(info.error);
        duration = info.duration;
        position = info.position;
        videoWidth = info.videoWidth;
        videoHeight = info.videoHeight;
        previewing = info.previewing;
        previewLimit = info.previewLimit;
        streamPreviewing = info.streamPreviewing;
        streamPreviewLimit = info.streamPreviewLimit;
        buffering = info.buffering;
        bufferingPercent = info.bufferingPercent;
        seeking = info.seeking;
        switching = info.switching;
        firstFrameStart = info.firstFrameStart;
        firstFrameIsAd = info.firstFrameIsAd;
        playScene = info.playScene;
    }

    public boolean isIdleState() {
        return state == 1;
    }

    public boolean isPreparingState() {
        return Tools.isPreparingState(state);
    }

    public boolean isPreloadingState() {
        return state == 8;
    }

    public boolean isPlaybackState() {
        return Tools.isPlaybackState(state);
    }

    public boolean isNotPlaybackState() {
        return Tools.isNotPlaybackState(state);
    }

    public boolean isErrorState() {
        return Tools.isErrorState(state);
    }

    /**
     * Live media never has a valid position here, whatever value position holds.
     */
    public boolean hasValidPosition() {
        return firstFrameStart && !seeking && !media.isLive() && isPlaybackState();
    }

    /**
     * In preview mode, the position must be more than 5 s before the preview limit: a limit of
     * 360000 and a position of 356000 leave 4000 ms, so nothing is recorded. Otherwise, with a
     * duration of 3600000 and a position of 3592000, only 8000 ms remain and 99% of the duration
     * is 3564000, so both tests fail and the result is false. At position 3500000 the 100000 ms
     * remaining is enough. An unknown duration (-1) records whenever the outer conditions hold.
     */
    public boolean needRecordPosition() {
        if (firstFrameStart && !seeking && !media.isLive() && isPlaybackState() && position > 0) {
            if (previewing) {
                return previewLimit - position > 5000;
            } else {
                // 接近结尾(剩余不足 10 秒且超过 99%)时不记录
                return duration == -1
                        || duration - position >= 10000
                        || duration * 0.99f >= position;
            }
        }
        return false;
    }

    /**
     * Leaves out media, streamPreviewing and streamPreviewLimit, and adds seeking and the video
     * size only in debug mode.
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("PlayerInfo{");
        s.append("ratio=").append(Tools.getRatioString(ratio));
        s.append(", state=").append(Tools.getPlayerStateString(state));
        s.append(", error=").append(error);
        s.append(", duration=").append(duration);
        s.append(", position=").append(position);
        s.append(", speedSupported=").append(Tools.getSpeedString(speedSupported));
        s.append(", speed=").append(speed);
        s.append(", volume=").append(volume);
        s.append(", previewing=").append(previewing);
        s.append(", previewLimit=").append(previewLimit);
        s.append(", buffering=").append(buffering);
        s.append(", bufferingPercent=").append(bufferingPercent);
        s.append(", switching=").append(switching);
        s.append(", firstFrameStart=").append(firstFrameStart);
        s.append(", firstFrameIsAd=").append(firstFrameIsAd);
        s.append(", playScene=").append(playScene);
        if (Tools.isDebugMode()) {
            s.append(", seeking=").append(seeking);
            s.append(", videoWidth=").append(videoWidth);
            s.append(", videoHeight=").append(videoHeight);
        }
        s.append('}');
        return s.toString();
    }
}
