/*
 * Holds KTV-mode player settings. The constructor and reset apply the same defaults: camera and
 * score off, origin switching on, effect 10, pitch 0, both volumes 50 and recordState 21. reset
 * returns this so it can be chained.
 */
package com.ju.video.play.model;

/**
 * KTV模式参数.
 */
public class TargetKTV {
    public boolean enableCamera;//是否显示mic画面
    public boolean enableScore;//是否显示评分
    public boolean enableOrigin;//是否启用原伴唱切换键
    public int effect;//混响值
    public int pitch;//升降调
    public int volMic;//麦克风音量
    public int volMusic;//音乐音量
    public int recordState;


    public TargetKTV() {
        reset();
    }

    public TargetKTV reset() {
        enableCamera = false;
        enableScore = false;
        enableOrigin = true;
        effect = 10;
        pitch = 0;
        volMic = 50;
        volMusic = 50;
        recordState = 21;
        return this;
    }

    @Override
    public String toString() {
        return "TargetKTV{" +
                "enableCamera=" + enableCamera +
                ", enableScore=" + enableScore +
                ", enableOrigin=" + enableOrigin +
                ", effect=" + effect +
                ", pitch=" + pitch +
                ", volMic=" + volMic +
                ", volMusic=" + volMusic +
                ", recordState=" + recordState +
                '}';
    }

}
