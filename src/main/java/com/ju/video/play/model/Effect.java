/*
 * A plain data holder for one sound effect: id, name, third-party id and name id, type and mic id,
 * with getters and setters and no validation. The type field drives isHardEffect and
 * isHiKTVEffect, which compare it with the EFFECT_TYPE constants. SoftEffectType and
 * SoftEffectName pair the codes 10 to 15 with display names under matching constant names, for
 * example STUDIO.
 */
package com.ju.video.play.model;

public class Effect {

    private static final String TAG = "Effect";

    /**
     * These codes, 10 to 15, are a separate set from the EFFECT_TYPE values 0, 1 and 3 that
     * effectType is compared against.
     */
    public interface SoftEffectType {
        int STUDIO = 10;
        int KTV = 11;
        int BAR = 12;
        int THEATER = 13;
        int CONCERT = 14;
        int VALLEY = 15;
    }

    public interface SoftEffectName {
        String STUDIO = "录音棚";
        String KTV = "KTV";
        String BAR = "酒吧";
        String THEATER = "剧场";
        String CONCERT = "演唱会";
        String VALLEY = "山谷";
    }

    /** 软件音效 */
    public static final int EFFECT_TYPE_SOFT = 0;
    /**
     * 硬件音效
     */
    public static final int EFFECT_TYPE_HARD = 1;
    /**
     * KTV 音效
     */
    public static final int EFFECT_TYPE_HISENSE = 3;

    /**音效ID*/
    private int effectId;
    /**音效名称*/
    private String effectName;
    /**第三方音效ID*/
    private String thirdEffectId;
    /**第三方音效名称ID*/
    private String thirdNameId;
    /**音效类型*/
    private int effectType;

    private String micId;

    /**
     * String fields start as "" rather than null, and the type defaults to EFFECT_TYPE_HARD, so a
     * new instance reports itself as a hardware effect.
     */
    public Effect() {
        effectId = 0;
        effectName = "";
        thirdEffectId = "";
        thirdNameId = "";
        effectType = EFFECT_TYPE_HARD;
        micId = "";
    }

    /**
     * Values are stored as given with no checks, so nulls and any int type are accepted.
     */
    public Effect(int effectId, String effectName, String thirdEffectId, String thirdNameId, int effectType, String micId) {
        this.effectId = effectId;
        this.effectName = effectName;
        this.thirdEffectId = thirdEffectId;
        this.thirdNameId = thirdNameId;
        this.effectType = effectType;
        this.micId = micId;
    }

    public int getEffectId() {
        return effectId;
    }

    public void setEffectId(int effectId) {
        this.effectId = effectId;
    }

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    /**
     * get third effect id
     * @return third effect id, default ""
     */
    public String getThirdEffectId() {
        return thirdEffectId;
    }

    /**
     * set third effect id
     * @param thirdEffectId third effect id
     */
    public void setThirdEffectId(String thirdEffectId) {
        this.thirdEffectId = thirdEffectId;
    }

    public String getThirdNameId() {
        return thirdNameId;
    }

    public void setThirdNameId(String thirdNameId) {
        this.thirdNameId = thirdNameId;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getMicId() {
        return micId;
    }

    public void setMicId(String micId) {
        this.micId = micId;
    }

    @Override
    public String toString() {
        return "Effect{" +
                "effectId=" + effectId +
                ", effectName='" + effectName + '\'' +
                ", thirdEffectId='" + thirdEffectId + '\'' +
                ", thirdNameId='" + thirdNameId + '\'' +
                ", effectType=" + effectType +
                ", micId='" + micId + '\'' +
                '}';
    }

    /**
     * 判断是否是硬件音效
     * @return true:硬件音效
     */
    @SuppressWarnings("unused")
	public boolean isHardEffect() {
        // Only type 1 matches, so the soft type 0 and type 3 both return false.
        return effectType == EFFECT_TYPE_HARD;
    }

    /**
     * 判断是否是KTV 音效模式
     * @return true:KTV 音效
     */
    public boolean isHiKTVEffect() {
        // Only type 3 matches. The two predicates can never both be true, because each checks a
        // different constant.
        return effectType == EFFECT_TYPE_HISENSE;
    }

}
