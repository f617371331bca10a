/*
 * Describes one selectable sound effect as an object with public fields, plus constant tables for
 * the built-in effects. The seven-argument constructor fills both id fields from one id and both
 * description fields from the name. The no-argument constructor leaves name null, so isValid
 * reports false until a name is assigned.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

public class Sound {

    private final static String TAG = "Sound";

    public String icon;

    public int isVip;

    public String name;

    public int type;

    public int listCode;

    public String thirdSoundId;

    public String hisenseSoundId;

    public String hisenseSoundDesc;

    /**
     * Starts as an empty string rather than null, and the no-argument constructor keeps that
     * value.
     */
    public String thirdSoundDes = "";

    public String thirdLicense = "";

    public long userCount;

    public Sound() {

    }

    public Sound(String name, String id, int type, int listNumber, int isVip, long userCount, String icon) {
        this.icon = icon;
        this.isVip = isVip;
        this.name = name;
        this.type = type;
        this.userCount = userCount;
        this.listCode = listNumber;
        this.thirdSoundId = id;
        this.hisenseSoundId = id;
        this.thirdSoundDes = name;
        this.hisenseSoundDesc = name;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one makes the sound invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }

    public boolean isVipSound() {
        // Only isVip equal to Level.LEVEL_VIP (1) counts, so 0 and any other number mean non-VIP.
        return isVip == Level.LEVEL_VIP;
    }

    public interface DefaultSoundType {
        int NONE_EFFECT = -1;
        int WYF = 1;
        int CLEAR_VOICE = 3;
        int DYMAIC_BASS = 2;
        int HIFI_LIVE = 9;
    }

    public interface Level {
        int LEVEL_NORMAL = 0;
        int LEVEL_VIP = 1;
    }

    public interface DefaultSoundName {
        String NONE_NAME = "无音效";
        String WYF = "3D丽音";
        String CLEAR_VOICE = "纯净人声";
        String DYMAIC_BASS = "超重低音";
        String HIFI_LIVE = "HiFi现场";
    }

    /**
     * The numbering differs from DefaultSoundType: CLEAR_VOICE is type 3 but id "2", and
     * DYMAIC_BASS is type 2 but id "3", so the two tables cannot be used in place of each other.
     */
    public interface DefaultSoundId {
        String NONE_EFFECT_ID = "-1";
        String WYF_ID = "1";
        String CLEAR_VOICE_ID = "2";
        String DYMAIC_BASS_ID = "3";
        String HIFI_LIVE_ID = "12";
    }

    @Override
    public String toString() {
        return "Sound{" +
                "name='" + name + '\'' +
                ", isVip=" + isVip +
                ", type=" + type +
                ", listCode=" + listCode +
                ", thirdSoundId='" + thirdSoundId + '\'' +
                '}';
    }
}
