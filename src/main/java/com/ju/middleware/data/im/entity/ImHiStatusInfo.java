/*
 * Holds one snapshot of the machine's karaoke state: volumes, tone, effect mode and list, score,
 * play, original-vocal, mic and record states, and the current and next song. The JSON mapper
 * fills the fields through the setters and reads them back through the getters. The nested classes
 * name the values that playStatus, the on/off flags and recordStatus take. The static helpers
 * convert between those flags, booleans and untyped values.
 */
package com.ju.middleware.data.im.entity;

import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;
import java.util.List;

/**
 * IM机的相关状态
 */
public class ImHiStatusInfo implements Serializable {

    private int accompaniment;//伴奏音量
    private int voice;//人声音量
    private int tone;//升降调
    private String voiceMode;//音效模式
    private List<SingEffect> effectList;//音效模式列表
    private int score;//分数
    /**
     * Starts at PlayStatus.STOP, so a parsed snapshot with no playStatus key reads as stopped.
     */
    private int playStatus = 2;//当前播放状态：0-暂停，1-播放，2-停止
    private int originalStatus;//原唱状态
    /**
     * These initial values survive parsing when the key is absent, because the mapper calls a
     * setter only for the keys it finds.
     */
    private int originalEnable = 0;//原唱按钮可用状态：0-不可用，1-可用（默认不可用）
    private int scoreEnable = 0;//打分按钮可用状态：0-不可用，1-可用（默认不可用）
    private int micVolumeControl = 1;//麦克风音量控制：0-禁用，1-启用（默认启用）
    private int micStatus = 0;//话筒状态： 0-关闭，1-打开 （默认关闭）
    private DataSongInfo currentSong;//当前播放歌曲的实体对象
    private DataSongInfo nextSong;//下首歌曲的实体对象
    /**
     * Uses the RecordStatus codes; the default 0 equals RecordStatus.STOP.
     */
    private int recordStatus;//录音状态：0-未录音 1-录音中 2-监听播放中 3-上传中

    public int getAccompaniment() {
        return accompaniment;
    }

    public void setAccompaniment(int accompaniment) {
        this.accompaniment = accompaniment;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getTone() {
        return tone;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public int getOriginalEnable() {
        return originalEnable;
    }

    public void setOriginalEnable(int originalEnable) {
        this.originalEnable = originalEnable;
    }

    public int getScoreEnable() {
        return scoreEnable;
    }

    public void setScoreEnable(int scoreEnable) {
        this.scoreEnable = scoreEnable;
    }

    public String getVoiceMode() {
        return voiceMode;
    }

    public void setVoiceMode(String voiceMode) {
        this.voiceMode = voiceMode;
    }

    public List<SingEffect> getEffectList() {
        return effectList;
    }

    public void setEffectList(List<SingEffect> effectList) {
        this.effectList = effectList;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getOriginalStatus() {
        return originalStatus;
    }

    public void setOriginalStatus(int originalStatus) {
        this.originalStatus = originalStatus;
    }

    public DataSongInfo getCurrentSong() {
        return currentSong;
    }

    public void setCurrentSong(DataSongInfo currentSong) {
        this.currentSong = currentSong;
    }

    public DataSongInfo getNextSong() {
        return nextSong;
    }

    public void setNextSong(DataSongInfo nextSong) {
        this.nextSong = nextSong;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getMicVolumeControl() {
        return micVolumeControl;
    }

    public void setMicVolumeControl(int micVolumeControl) {
        this.micVolumeControl = micVolumeControl;
    }

    @Override
    public String toString() {
        // voiceMode is quoted, and effectList and both songs print through their own toString; a
        // null prints as null.
        return "ImHiStatusInfo{" +
                "accompaniment=" + accompaniment +
                ", voice=" + voice +
                ", tone=" + tone +
                ", voiceMode='" + voiceMode + '\'' +
                ", effectList=" + effectList +
                ", score=" + score +
                ", playStatus=" + playStatus +
                ", originalStatus=" + originalStatus +
                ", originalEnable=" + originalEnable +
                ", scoreEnable=" + scoreEnable +
                ", micVolumeControl=" + micVolumeControl +
                ", micStatus=" + micStatus +
                ", currentSong=" + currentSong +
                ", nextSong=" + nextSong +
                ", recordStatus=" + recordStatus +
                '}';
    }

    /**
     * Codes for playStatus; PAUSE is 0, while STOP, the field default, is 2.
     */
    public static final class PlayStatus {
        public static final int PLAY = 1;
        public static final int PAUSE = 0;
        public static final int STOP = 2;
    }

    /**
     * Values for originalEnable, scoreEnable, micVolumeControl and micStatus; INVALID marks an
     * input that getSwitchControl could not accept.
     */
    public static final class SwitchControl {
        public static final int OPEN = 1;
        public static final int CLOSE = 0;
        public static final int INVALID = -1;
    }

    /**
     * Accepts only an Integer of 0 or 1 and returns it unchanged. For example, Integer 1 gives 1
     * and Integer 2 gives -1. A Long 1L, a String or null fail the instanceof test and also give
     * -1.
     */
    public static int getSwitchControl(Object status) {
        if (!(status instanceof Integer)) {
            return SwitchControl.INVALID;
        }
        final int S = (int) status;
        if (S >= 0 && S <= 1) {
            return S;
        }

        return SwitchControl.INVALID;
    }

    /**
     * true gives OPEN (1) and false gives CLOSE (0).
     */
    public static int convertSwitchStatus(boolean status) {
        return status ? SwitchControl.OPEN : SwitchControl.CLOSE;
    }

    /**
     * Only OPEN (1) maps to true. CLOSE (0), INVALID (-1) and every other int map to false, so
     * convertSwitchStatus(getSwitchControl(x)) is false for any x that getSwitchControl rejects.
     */
    public static boolean convertSwitchStatus(int status) {
        return status == SwitchControl.OPEN;
    }

    /**
     * Codes for recordStatus, in the same 0 to 3 order as the field comment.
     */
    public static final class RecordStatus {
        public static final int STOP = 0;
        public static final int RECORDING = 1;
        public static final int HEARING = 2;
        public static final int UPLOADING = 3;
    }
}
