/*
 * Collects the parameters handed to the player when playback starts: media, stream, language,
 * ratio, speed, volume, start position, and the header/tail and KTV settings. reset() restores
 * defaults from Tools. setMediaInfo then overlays whatever valid values a MediaInfo carries and
 * keeps the defaults for the rest. recordPosition and setStream adjust the target afterwards.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.video.util.Tools;

/**
 * 唤起播放器的参数.
 */
public class TargetInfo {
    public MediaInfo media = new MediaInfo();
    public Stream stream = new Stream();
    public LanguageInfo language = new LanguageInfo();
    public int ratio;
    public int speed;
    public float volume;
    public int state;
    public int position;
    public boolean quicklyPlay;  // 快速播放：与上次的license相同.
    public TargetHT ht = new TargetHT();
    public TargetKTV ktv = new TargetKTV();
    /**
     * 当前session是否支持倍速.
     */
    public boolean supportSpeed = true;
    public boolean slave = false;//是否从播放器

    public TargetInfo() {
        reset();
    }

    /**
     * 重置播放器参数, 使用默认参数.
     */
    public void reset() {
        media.reset();
        stream.reset();
        language.reset();
        slave = false;
        ratio = Tools.getDefaultRatio();
        speed = Tools.getDefaultSpeed();
        volume = Tools.getDefaultVolume();
        state = 1;
        // -1 means no start position; recordPosition fills it only while it is negative.
        position = -1;
        quicklyPlay = false;
        supportSpeed = true;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        // Compared before media.set overwrites the license, so quicklyPlay is true when the new
        // license equals the previous one.
        quicklyPlay = (mediaInfo != null && TextUtils.equals(mediaInfo.license, media.license));
        media.set(mediaInfo);
        // Only a positive position is kept; 0, a negative value or a null mediaInfo becomes -1.
        if (mediaInfo != null && mediaInfo.position > 0) {
            position = mediaInfo.position;
        } else {
            position = -1;
        }

        // An invalid ratio, speed or volume leaves the current value untouched instead of
        // resetting it.
        if (mediaInfo != null && Tools.isValidRatio(mediaInfo.ratio)) ratio = mediaInfo.ratio;
        if (mediaInfo != null && Tools.isValidSpeed(mediaInfo.speed)) speed = mediaInfo.speed;
        if (mediaInfo != null && Tools.isValidVolume(mediaInfo.volume)) volume = mediaInfo.volume;

        setStreamAndLanguage(mediaInfo);
    }

    private void setStreamAndLanguage(MediaInfo mediaInfo) {
        if (mediaInfo != null && Tools.isValidDefinition(mediaInfo.definition)) {
            // For "121", the incoming stream is used when present, otherwise one is built from
            // fixed arguments. Other valid definitions get a Stream made from the definition
            // alone, and an invalid definition leaves stream unchanged.
            if(TextUtils.equals(mediaInfo.definition, "121")){//zqyh 由于是动态流，存在大量的id，id不做固定。 record stream from maptv
                if(mediaInfo.stream != null){
                    stream.set(mediaInfo.stream);
                }else {
                    stream.set(new Stream("121",true,true,1,1, 0));
                }
            }else {//非zqyh
                stream.set(new Stream(mediaInfo.definition));
            }

        }

        // A null language keeps the previous one.
        if (mediaInfo != null && mediaInfo.language != null) {
            language.set(mediaInfo.language);
        }
    }

    public void recordPosition(PlayerInfo playerInfo) {
        if (playerInfo != null && playerInfo.needRecordPosition() && position < 0) {
            media.position = position = playerInfo.position;
        }
    }

    public void setStream(Stream stream) {
        // A null stream or an invalid definition is ignored; otherwise a new Stream built from the
        // argument is stored through set.
        if (stream != null && Tools.isValidDefinition(stream.definition))
            this.stream.set(new Stream(stream));
    }

    public boolean isIdleState() {
        return state == 1;
    }

    public boolean isPlaybackState() {
        return Tools.isPlaybackState(state);
    }

    public boolean isNotPlaybackState() {
        return Tools.isNotPlaybackState(state);
    }

    /**
     * 当前playbill是否支持倍速.
     * @return 是否支持倍速.
     */
    public boolean isSupportSpeed() {
        // Needs both the media flag and this session's flag.
        return media != null && media.supportNewSpeed && supportSpeed;
    }

    @Override
    public String toString() {
        return "TargetInfo{" +
                ", stream=" + stream +
                ", slave=" + slave +
                ", ratio=" + Tools.getRatioString(ratio) +
                ", speed=" + Tools.getSpeedString(speed) +
                ", volume=" + volume +
                ", state=" + Tools.getPlayerStateString(state) +
                ", position=" + position +
                ", quicklyPlay=" + quicklyPlay +
                ", supportSpeed=" + supportSpeed +
                '}';
    }

}
