/*
 * Carries a stream's special capabilities: whether it exists, its level, an HDR type, and an audio
 * type and channel type, coded with the constant tables in Stream. Each predicate compares one of
 * those codes with Stream constants. The audio checks also need exist to be true, while the HDR
 * checks ignore exist and log every call.
 */
package com.ju.video.play.model;

import com.ju.lib.utils.log.LogUtil;

public class SpecialStreamInfo {
    private static final String TAG = "SpecialStreamInfo";
    boolean exist;
    int level;
    /**
     * Stays 0 (HI_SDR) when the two-argument constructor is used, which makes both HDR predicates
     * false.
     */
    int hdrType;
    /**
     * Stays 0 until setAudioChannelType is called, and 0 matches no HiAudioChannelType constant.
     */
    int audioChannelType;
    int audioType;

    public SpecialStreamInfo(boolean exist, int level) {
        this.exist = exist;
        this.level = level;
    }

    public SpecialStreamInfo(boolean exist, int level, int hdrType) {
        this.exist = exist;
        this.level = level;
        this.hdrType = hdrType;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHdrType(int hdrType) {
        this.hdrType = hdrType;
    }

    public void setAudioType(int type) {
        this.audioType = type;
    }

    public boolean exist() {
        return exist;
    }

    public int getLevel() {
        return level;
    }


    public int getHdrType() {
        return hdrType;
    }

    public int getAudioChannelType() {
        return audioChannelType;
    }

    public void setAudioChannelType(int audioChannelType) {
        this.audioChannelType = audioChannelType;
    }

    /**
     * HI_HDR_SUPPORT_ALL counts here as well as both Dolby vision codes, so hdrType 100 makes this
     * and isHDR both true, while Stream.isDolbyVision does not accept 100.
     */
    public boolean isDolbyVision() {
        boolean isDl = hdrType == Stream.HiDynamicRangeType.HI_DOLBY_VISION_MASTER ||
                hdrType == Stream.HiDynamicRangeType.HI_DOLBY_VISION || hdrType == Stream.HiDynamicRangeType.HI_HDR_SUPPORT_ALL;
        LogUtil.i(TAG, " isDolbyVision:", isDl, " hdrType:", hdrType);
        return isDl;
    }

    public boolean isHDR() {
        // hdrType 2 (HI_HDR10) makes this true but isDolbyVision false, and hdrType 100 makes both
        // true.
        boolean isHdr = hdrType == Stream.HiDynamicRangeType.HI_HDR10 || hdrType == Stream.HiDynamicRangeType.HI_HDR_SUPPORT_ALL;
        LogUtil.i(TAG, " isHDR:", isHdr, " hdrType:", hdrType);
        return isHdr;
    }

    /**
     * The default audioType 0 is HI_AUDIO_TYPE_NORMAL, so this stays false until setAudioType(1)
     * is called while exist is true.
     */
    public boolean isDolbyAudio() {
        return exist && audioType == Stream.HiAudioType.HI_AUDIO_TYPE_DOLBY;
    }

    public boolean isDolbyAudioAtmos() {
        return exist && audioChannelType == Stream.HiAudioChannelType.HI_AUDIO_CHANNEL_ATMOS;
    }

    @Override
    public String toString() {
        return "SpecialStreamInfo{" +
                "exist=" + exist +
                ", level=" + level +
                ", hdrType=" + hdrType +
                ", audioChannelType=" + audioChannelType +
                ", audioType=" + audioType +
                '}';
    }
}
