/*
 * Models one playable stream variant: a definition string with a weight parsed from it, an access
 * level, and dynamic-range, audio and speed capabilities, plus constant tables for those codes.
 * Every constructor leads into the five-argument one, which replaces a definition that Tools
 * rejects with Tools' default and a rejected level with 0, and set applies the same checks when
 * copying. equals and hashCode let streams act as map keys and list matches, while compareTo
 * orders them by definition text.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import com.ju.video.util.Tools;

import java.io.Serializable;

/**
 * 码流，一般是多少P
 */
public class Stream implements Comparable<Stream>, Serializable {
    public interface  StreamBrand {
        int ZQYH = 1;
        int ZQYH_MAX = 2;
    }

    public interface BitRateType {
        //基础层，可以保证基本清晰度
        int BASIC = 100;
        //中间层，可以保证比较高的清晰度
        int INTER = 200;
        //高端层，可以保证最好的清晰度，同时耗费的带宽也是最多的
        int HIGH = 300;
    }

    public interface HiAudioType {
        int HI_AUDIO_TYPE_NORMAL = 0; //普通音频
        int HI_AUDIO_TYPE_DOLBY = 1;  //杜比
        int HI_AUDIO_TYPE_DTS = 2;   //DTS
    }
    public interface HiAudioChannelType {
        int HI_AUDIO_CHANNEL_STEREO = 1; //立体声
        int HI_AUDIO_CHANNEL_5_1 = 2;    //5.1声道
        int HI_AUDIO_CHANNEL_7_1 = 3;   //7.1声道
        int HI_AUDIO_CHANNEL_ATMOS = 4; //全景声
        int HI_AUDIO_CHANNEL_ENHANCE_2_0 = 5;    //增强的2.0声道

    }
    /**
     * isHDR treats HI_HDR_SUPPORT_ALL (100) as HDR, but isDolbyVision here accepts only
     * HI_DOLBY_VISION (3) and HI_DOLBY_VISION_MASTER (1).
     */
    public interface HiDynamicRangeType {
        int HI_DYNAMIC_RANGE_NOT_SUPPORT = -1; //不支持
        int HI_SDR = 0; //普通SDR
        int HI_DOLBY_VISION_MASTER = 1; // 杜比母带
        int HI_HDR10 = 2;  //HDR10
        int HI_DOLBY_VISION = 3; //杜比
        int HI_EDR = 4;    //EDR

        // all hdr types are supported
        int HI_HDR_SUPPORT_ALL = 100;
    }

    public String definition;

    /**
     * No constructor, set or reset assigns it, and toString prints it only in debug mode.
     */
    public int bitRate;

    /**
     * Derived from definition by Tools.parseInt with Integer.MAX_VALUE passed as the default. set
     * copies it from the source instead of parsing it again.
     */
    public int weight;
    public boolean dolby;
    public boolean h265;
    /**
     * needLogin is true for 1 or 2 and needVip only for 2, so 0 needs neither; constructors and
     * set fall back to 0 when Tools rejects the value.
     */
    public int level;
    public int hdr;
    public int thirdDefinition;
    public int frameRate;
    /**
     * Starts at HI_AUDIO_CHANNEL_STEREO (1); only the six-argument constructor, set and
     * reset(String) change it.
     */
    public int audioChannelType = 1;
    public int streamBrand;
    public boolean isSupportSpeed;
    public int speedMax = 100;
    /**
     * Starts at -1, and neither this nor experienceRemainTime is copied by set or restored by
     * reset.
     */
    public int videoPreviewTime = -1;
    public int experienceRemainTime = 0;

    /**
     * Package-private: Tools' default definition, no dolby, no h265, level 0 and hdr 0 (HI_SDR).
     */
    Stream() {
        this(Tools.getDefaultDefinition(), false, false, 0, 0);
    }

    public Stream(String o) {
        this(o, false, false, 0, 0);
    }

    public Stream(String o, int level) {
        this(o, false, false, level, 0);
    }

    public Stream(String o, int level, int hdr) {
        this(o, false, false, level, hdr);
    }

    public Stream(String o, boolean dolby, boolean h265, int hdr) {
        this(o, dolby, h265, 0, hdr);
    }

    public Stream(String o, boolean dolby, boolean h265) {
        this(o, dolby, h265, 0, 0);
    }

    /**
     * All shorter constructors call this one. Example: ("720", false, true, 5, 2) keeps "720" if
     * Tools accepts it and parses the weight from it, stores level 0 if Tools rejects 5, and keeps
     * hdr 2.
     */
    public Stream(String o, boolean dolby, boolean h265, int level, int hdr) {
        if (Tools.isValidDefinition(o)) {
            definition = o;
        } else {
            definition = Tools.getDefaultDefinition();
        }
        // Parsed after the definition is settled, so the weight matches the stored definition, not
        // a rejected argument.
        weight = Tools.parseInt(definition, Integer.MAX_VALUE);
        this.dolby = dolby;
        this.h265 = h265;
        if (Tools.isValidStreamLevel(level)) {
            this.level = level;
        } else {
            this.level = 0;
        }
        // hdr is stored unchecked, unlike definition and level.
        this.hdr = hdr;
    }

    /**
     * The argument order differs from the five-argument form: hdr comes before audioChannelType
     * and level, and is passed on in the right slot.
     */
    public Stream(String o, boolean dolby, boolean h265, int hdr, int audioChannelType, int level) {
        this(o, dolby, h265, level, hdr);
        this.audioChannelType = audioChannelType;
    }

    /**
     * Fields start at their declared defaults before set copies from o, and a null o goes through
     * reset instead.
     */
    public Stream(Stream o) {
        set(o);
    }

    /**
     * bitRate, frameRate, streamBrand, thirdDefinition and both preview times are not touched by
     * reset(String) and keep their values.
     */
    public Stream reset() {
        definition = Tools.getDefaultDefinition();
        reset(definition);
        return this;
    }

    /**
     * Unlike the constructors, def is stored without a Tools check, so an invalid or null def
     * makes isValid false, and the weight is parsed again from it.
     */
    public Stream reset(String def) {
        definition = def;
        weight = Tools.parseInt(definition, Integer.MAX_VALUE);
        dolby = false;
        h265 = false;
        level = 0;
        hdr = 0;
        audioChannelType = HiAudioChannelType.HI_AUDIO_CHANNEL_STEREO;
        isSupportSpeed = false;
        speedMax = 100;
        return this;
    }

    /**
     * Copies o into this object and returns this for chaining; copying onto itself does nothing,
     * and null falls back to reset().
     */
    public Stream set(Stream o) {
        if (o == this) {
            return this;
        }
        if (o == null) {
            return reset();
        }
        if (Tools.isValidDefinition(o.definition)) {
            definition = o.definition;
        } else {
            definition = Tools.getDefaultDefinition();
        }
        weight = o.weight;
        dolby = o.dolby;
        h265 = o.h265;
        audioChannelType = o.audioChannelType;
        if (Tools.isValidStreamLevel(o.level)) {
            level = o.level;
        } else {
            level = 0;
        }
        hdr = o.hdr;
        // bitRate, frameRate, streamBrand, videoPreviewTime and experienceRemainTime are not
        // copied and keep this object's values.
        thirdDefinition = o.thirdDefinition;
        isSupportSpeed = o.isSupportSpeed;
        speedMax = o.speedMax;
        return this;
    }

    /**
     * true sets level 2, so needLogin and needVip both become true; false sets 0, so both become
     * false; level 1 never comes from here.
     */
    public void setVip(boolean isVip) {
        if (isVip) {
            level = 2;
        } else {
            level = 0;
        }
    }

    @Deprecated
    public boolean isVip() {
        return needVip();
    }

    /**
     * Level 1 gives needLogin true but needVip false, and level 2 makes both true.
     */
    public boolean needLogin() {
        return level >= 1;
    }

    public boolean needVip() {
        return level == 2;
    }

    public boolean isValid() {
        return Tools.isValidDefinition(definition);
    }

    /**
     * Compares definition, weight, dolby, level, hdr, audioChannelType and h265; the speed,
     * bitrate, frame rate, brand and preview fields do not affect equality, and the getClass check
     * keeps a subclass instance from equalling a plain Stream.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Stream stream = (Stream) obj;

        // TextUtils.equals allows a null definition on either side.
        if (!TextUtils.equals(definition, stream.definition)) {
            return false;
        }
        if (weight != stream.weight) {
            return false;
        }
        if (dolby != stream.dolby) {
            return false;
        }
        if (level != stream.level) {
            return false;
        }
        if (hdr != stream.hdr) {
            return false;
        }
        if (audioChannelType != stream.audioChannelType) {
            return false;
        }
        if (h265 != stream.h265) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes every compared field except audioChannelType, so streams that differ only in
        // channel type share a hash code, while equal streams still hash alike.
        int result = definition != null ? definition.hashCode() : 0;
        result = 31 * result + weight;
        result = 31 * result + (dolby ? 1 : 0);
        result = 31 * result + (h265 ? 1 : 0);
        result = 31 * result + level;
        result = 31 * result + hdr;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Stream{");
        sb.append("definition='").append(definition).append('\'');
        sb.append(", weight=").append(weight);
        sb.append(", dolby=").append(dolby);
        sb.append(", h265=").append(h265);
        sb.append(", level=").append(level);
        sb.append(", hdr=").append(hdr);
        sb.append(", audioChannelType=").append(audioChannelType);
        sb.append(", streamBrand=").append(streamBrand);
        sb.append(", frameRate=").append(frameRate);
        sb.append(", isSupportSpeed=").append(isSupportSpeed);
        sb.append(", speedMax=").append(speedMax);
        // The extra fields appear only when Tools.isDebugMode() returns true.
        if (Tools.isDebugMode()) {
            sb.append(", bitRate=").append(bitRate);
            sb.append(", thirdDefinition=").append(thirdDefinition);
            sb.append(", videoPreviewTime=").append(videoPreviewTime);
            sb.append(", experienceRemainTime=").append(experienceRemainTime);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(Stream o) {
        // Orders by comparing definition strings character by character, not by weight, so "1080"
        // sorts before "720"; a null o or a null definition throws NullPointerException.
        return definition.compareTo(o.definition);
    }

    public boolean isDolbyVision() {
        // HI_HDR_SUPPORT_ALL is not accepted here, unlike SpecialStreamInfo.isDolbyVision.
        return hdr == HiDynamicRangeType.HI_DOLBY_VISION || hdr == HiDynamicRangeType.HI_DOLBY_VISION_MASTER;
    }

    public boolean isDolbyAudio() {
        return dolby;
    }

    public boolean isDolbyAudioAtmos() {
        return audioChannelType == HiAudioChannelType.HI_AUDIO_CHANNEL_ATMOS;
    }

    public boolean isHDR() {
        // hdr 100 (HI_HDR_SUPPORT_ALL) counts as HDR here as well as HI_HDR10 (2).
        return hdr == HiDynamicRangeType.HI_HDR10 || hdr == HiDynamicRangeType.HI_HDR_SUPPORT_ALL;
    }
}
