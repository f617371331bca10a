/*
 * Holds the singing playback settings: two volumes, a pitch shift, a sound effect code, and the
 * original-vocal and scoring switches. getConfig builds one from the shared preferences file named
 * in IMPlayConstants and falls back to that class's defaults for any key that is not stored. The
 * JSON mapper fills and writes the same six fields through the accessors. Instances are plain
 * mutable beans, and nothing here writes values back to preferences.
 */
package com.ju.middleware.data.im.config;

import android.content.Context;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;

import java.io.Serializable;

public class HiSingPlayConfig implements Serializable {
    private int micPhoneVol;        // 麦克风音量
    private int musicVol;           // 伴奏音量
    private int pitch;              // 升降调
    /**
     * Its default of 11 has the same value as IMEffectType.TYPE_KTV.
     */
    private int effect;             // 音效
    private boolean originEnable;      // 原唱
    private boolean scoreEnable;       // 打分

    /**
     * Every read uses the same preferences file. With an empty file the result is musicVol 80,
     * micPhoneVol 100, pitch 0, effect 11 and originEnable false. scoreEnable is never read from
     * preferences: it is always set to HI_SING_SCORE_ENABLE_DEFAULT, which is false, so no stored
     * value can change it through this method.
     */
    public static HiSingPlayConfig getConfig(Context context) {
        HiSingPlayConfig config = new HiSingPlayConfig();
        int musicVol = SharedPreferencesUtils.getInt(context,
                IMPlayConstants.HI_SING_SETTINGS_PREFENCE_NAME,
                IMPlayConstants.HI_SING_SETTING_MUSIC_VOL, IMPlayConstants.HI_SING_MUSIC_VOL_DEFAULT);
        int micVol = SharedPreferencesUtils.getInt(context,
                IMPlayConstants.HI_SING_SETTINGS_PREFENCE_NAME,
                IMPlayConstants.HI_SING_SETTING_MIC_VOL, IMPlayConstants.HI_SING_MIC_VOL_DEFAULT);
        int pitch = SharedPreferencesUtils.getInt(context,
                IMPlayConstants.HI_SING_SETTINGS_PREFENCE_NAME,
                IMPlayConstants.HI_SING_SETTING_PITCH, IMPlayConstants.HI_SING_PITCH_DEFAULT);
        int effect = SharedPreferencesUtils.getInt(context,
                IMPlayConstants.HI_SING_SETTINGS_PREFENCE_NAME,
                IMPlayConstants.HI_SING_SETTING_EFFECT, IMPlayConstants.HI_SING_EFFECT_DEFAULT);
        boolean originEnable = SharedPreferencesUtils.getBoolean(context,
                IMPlayConstants.HI_SING_SETTINGS_PREFENCE_NAME,
                IMPlayConstants.HI_SING_SETTING_ORIGIN_ENABLE, IMPlayConstants.HI_SING_ORIGINAL_ENABLE_DEFAULT);
        config.setMusicVol(musicVol);
        config.setMicPhoneVol(micVol);
        config.setPitch(pitch);
        config.setEffect(effect);
        config.setOriginEnable(originEnable);
        config.setScoreEnable(IMPlayConstants.HI_SING_SCORE_ENABLE_DEFAULT);
        return config;
    }

    public int getMicPhoneVol() {
        return micPhoneVol;
    }

    public void setMicPhoneVol(int micPhoneVol) {
        this.micPhoneVol = micPhoneVol;
    }

    public int getMusicVol() {
        return musicVol;
    }

    public void setMusicVol(int musicVol) {
        this.musicVol = musicVol;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }


    public boolean isOriginEnable() {
        return originEnable;
    }

    public void setOriginEnable(boolean originEnable) {
        this.originEnable = originEnable;
    }

    public boolean isScoreEnable() {
        return scoreEnable;
    }

    public void setScoreEnable(boolean scoreEnable) {
        this.scoreEnable = scoreEnable;
    }

    /**
     * This text is for logging only; the JSON form comes from the mapper instead.
     */
    @Override
    public String toString() {
        return "HiSingPlayConfig{" +
                "micPhoneVol=" + micPhoneVol +
                ", musicVol=" + musicVol +
                ", pitch=" + pitch +
                ", effect=" + effect +
                ", originEnable=" + originEnable +
                ", scoreEnable=" + scoreEnable +
                '}';
    }
}
