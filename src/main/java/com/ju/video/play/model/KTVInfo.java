/*
 * Holds karaoke switches, levels, score and recording status. reset sets every numeric setting to
 * -1 as "unset" and recordState to 21. isRecordFinished compares recordState with 21 directly; the
 * other status checks pass it to Tools.
 */
package com.ju.video.play.model;

import com.ju.video.util.Tools;

/**
 * KTV信息.
 */

public class KTVInfo {
    public boolean enableCamera; //启用摄像头
    public boolean enableScore; //启用自动打分
    public boolean enableOrigin; //启用原唱

    public int score; //评分
    public int scoreAvg; //平均分
    public int effect; //音效
    public int pitch; //音调
    public int volMic;  //麦克风音量
    public int volMusic; //音乐音量

    public int recordState; //录制状态(主要是录制任务)
    public int recordDuration; //录制时长

    public KTVInfo() {
        reset();
    }

    /**
     * Returns this so a reset can be chained onto construction or reuse, for example
     * info.reset().toString().
     */
    public KTVInfo reset() {
        enableCamera = false;
        enableScore = false;
        enableOrigin = false;

        score = -1;
        scoreAvg = -1;
        effect = -1;
        pitch = -1;
        volMic = -1;
        volMusic = -1;

        recordState = 21; // 21: 录制已结束
        recordDuration = -1;
        return this;
    }

    public boolean isRecordWork() {
        return Tools.isRecordWork(recordState);
    }

    public boolean isRecordWorking() {
        return Tools.isRecordWorking(recordState);
    }

    public boolean isRecordPaused() {
        return Tools.isRecordPaused(recordState);
    }

    /**
     * Since reset stores 21, a new or reset object reports finished before any recording has
     * started.
     */
    public boolean isRecordFinished() {
        return recordState == 21;
    }

    public boolean isRecordError() {
        return Tools.isRecordError(recordState);
    }

    @Override
    public String toString() {
        return "KtvInfo{" +
                "enableCamera=" + enableCamera +
                ", enableScore=" + enableScore +
                ", enableOrigin=" + enableOrigin +
                ", score=" + score +
                ", scoreAvg=" + scoreAvg +
                ", effect=" + effect +
                ", pitch=" + pitch +
                ", volMic=" + volMic +
                ", volMusic=" + volMusic +
                ", recordState=" + recordState +
                ", recordDuration=" + recordDuration +
                '}';
    }
}
