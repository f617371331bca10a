/*
 * Describes one user setting both as a row of the settings table and as a JSON payload handled by
 * SettingInfo$$JsonObjectMapper. A setting is identified by provider, content type and program id,
 * and productCode, passback and an untyped extra complete it. Nested constant classes list the
 * content types, the setting item ids and the value strings each setting accepts. Annotations from
 * the project's data-layer library map fields to columns, and the getters and setters expose those
 * fields to both the database layer and the JSON mapper.
 */
package com.ju.sysmember.entity;

import android.os.Build;
import android.util.Log;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;

import java.io.Serializable;

@Table("settings")
public class SettingInfo implements Serializable {

    /**
     * Java serialization compares this number when reading an instance back. Keeping it fixed lets
     * saved instances deserialize after field changes that would otherwise change the computed id.
     */
    private static final long serialVersionUID = 1099543998794171183L;
    public static final String PRODUCT_CODE_SETTING = "TVUserSetting";
    public static final String DEFAULT_PROVIDER = "Hisense";

    /**
     * Values for the contentType field and column.
     */
    public static class ContentType{
        public static final String PLAY = "videoPlay";
        public static final String MUSIC = "music";
        public static final String PRIVACY = "privacy";
        public static final String ACCOUNT_CANCEL = "accountCancel";
        public static final String AD = "ad";
    }

    // 设置项
    public static class ProgramTdType{
        //屏幕比例
        public static final String PLAY_SCREEN_RATIO = "1";
        //默认分辨率
        public static final String PLAY_RESOLUTION = "2";
        //视频连播
        public static final String PLAY_AUTO_PLAY = "3";
        //跳过片尾
        public static final String PLAY_SKIP_TAIL = "4";
        //优先播放MV
        public static final String MUSIC_PLAY_MV_FIRST = "5";
        //后台播放
        public static final String MUSIC_BACKGROUND_PLAY = "6";
        //默认音质
        public static final String MUSIC_DEFAULT_SOUND_QUALITY = "7";
        //音效
        public static final String MUSIC_SOUND_EFFECT = "8";
        //酷狗账号
        public static final String MUSIC_KUGOU_ACCOUNT = "9";

        /**
         * Ids 10 to 15 pair by name with the Privacy and AdReceivePersonalizedContent value
         * classes further down.
         */
        public static final String PRIVACY_RECEIVE_CALLS_FROM_STRANGERS = "10";
        public static final String PRIVACY_ALLOW_OTHERS_TO_SEE_ME_FROM_NEARBY = "11";
        public static final String PRIVACY_SHOW_MY_SHARE = "12";
        public static final String PRIVACY_SHOW_AVATARS_TO_STRANGERS = "13";
        public static final String PRIVACY_ALLOW_TO_RECEIVE_PERSONALIZED_RECOMMENDATIONS = "14";
        public static final String AD_ALLOW_TO_RECEIVE_PERSONALIZED_CONTENT = "15";

        //隐私政策的个人信息下载修改
        public static final String PRIVACY_PERSON_INFO_DOWNLOAD = "16";
        //隐私政策的账户注销修改
        public static final String PRIVACY_ACCOUNT_CANCEL = "16";
        //隐私政策的账户注销修改(相关内容点)
        public static final String PRIVACY_ACCOUNT_SAFTY = "17";
    }

    /**
     * Value strings for each setting. The encoding is not the same across classes, so use the
     * constant rather than assuming that "1" means on.
     */
    public static class PlayScreenRatio{
        public static final String SKIP_OR_FIT = "0";
        public static final String NOT_SKIP_OR_FULLSCREEN = "1";
    }

    public static class PlayResolution{
        public static final String RESOLUTION_LOW = "11";
        public static final String RESOLUTION_HIGH = "21";
        public static final String RESOLUTION_720P = "31";
        public static final String RESOLUTION_1080P = "41";
        public static final String RESOLUTION_4K = "51";
        public static final String RESOLUTION_8K = "61";
        public static final String RESOLUTION_AUTO = "99";
        public static final String RESOLUTION_FRAME_COLOR = "111";
        public static final String RESOLUTION_FRAME_ZQYH = "121";
    }

    public static class PlaySkipTail{
        public static final String SKIP = "0";
        public static final String NOT_SKIP = "1";
    }
    public static class PlayAutoPlay{
        public static final String ENABLE = "1";
        public static final String DISABLE = "0";
    }
    public static class MusicBackgroundPlay{
        public static final String DISABLE = "0";
        public static final String ENABLE = "1";
    }
    public static class MusicPlayMvFirst{
        public static final String DISABLE = "0";
        public static final String ENABLE = "1";
    }

    public static class MusicSoundQuality{
        public static final String LOSSLESS = "1";
        public static final String HIGH = "2";
        public static final String STANDARD = "3";
        public static final String AUDITION = "4";
        public static final String HI_RES = "5";
    }

    public static class MusicSoundEffect{
        public static final String NONE = "0";
        public static final String HIFI_LIVE = "1";
        public static final String PURE_VOICE = "2";
        public static final String BASS = "3";
        public static final String THREE_D = "4";
    }

    /**
     * Here DISABLE is "1" and ENABLE is "0", the reverse of PrivacyShowAvatars just below.
     */
    public static class PrivacyReceiveCall{
        public static final String DISABLE = "1";
        public static final String ENABLE = "0";
    }
    public static class PrivacySeeMe{
        public static final String DISABLE = "1";
        public static final String ENABLE = "0";
    }
    public static class PrivacyShowMyShare{
        public static final String DISABLE = "1";
        public static final String ENABLE = "0";
    }
    public static class PrivacyShowAvatars{
        public static final String DISABLE = "0";
        public static final String ENABLE = "1";
    }
    // off/on
    public static class PrivacyReceiveRecommendations{
        /**
         * These two settings use words instead of digits, and the pairs differ: "off"/"on" here
         * and "open"/"close" for the ad setting.
         */
        public static final String DISABLE = "off";
        public static final String ENABLE = "on";
    }
    // open/close
    public static class AdReceivePersonalizedContent{
        public static final String ENABLE = "open";
        public static final String DISABLE = "close";
    }

    /**
     * Database column names, which are not all the same as the JSON keys the mapper writes:
     * productCode is "product" in JSON and programId is "program_id".
     */
    public static class Columns{
        public static final String _ID = "_id";
        public static final String PROVIDER = "provider";
        public static final String PRODUCT_CODE = "productCode";
        public static final String PROGRAM_ID = "programId";
        public static final String CONTENT_TYPE = "contentType";
        public static final String PASSBACK = "passback";
    }

    /**
     * Marked as an auto-increment primary key; a newly built object holds 0 here until setId is
     * called.
     */
    @Column(Columns._ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long _id;

    @Column(Columns.PROVIDER)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine({0})
    private String provider;

    /**
     * The "0" default is declared for the column only; an object built with the no-argument
     * constructor still holds null here in Java.
     */
    @Column(Columns.PRODUCT_CODE)
    @Default("0")
    private String productCode;

    @Column(Columns.CONTENT_TYPE)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine({0})
    private String contentType;

    @Column(Columns.PROGRAM_ID)
    @Conflict(Strategy.REPLACE)
    @NotNull
    @UniqueCombine({0})
    private String programId;

    /**
     * A plain column with no constraint annotations, unlike the three grouped columns above.
     */
    @Column(Columns.PASSBACK)
    private String passback;

    // 任意类型
    private Object extra;

    static {
        // Runs once when the class is loaded and only logs a warning on API levels below LOLLIPOP;
        // it changes no state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.w("JU-FIX", "static method break CLASS_ISPREVERIFIED !");
        }
    }

    public SettingInfo() {
    }

    /**
     * Parameter order differs from field order, with productCode first and provider third. For
     * instance, new SettingInfo(PRODUCT_CODE_SETTING, ContentType.PLAY, DEFAULT_PROVIDER,
     * ProgramTdType.PLAY_AUTO_PLAY, PlayAutoPlay.ENABLE) sets productCode "TVUserSetting",
     * contentType "videoPlay", provider DEFAULT_PROVIDER, programId "3" and passback "1".
     */
    public SettingInfo(String productCode, String contentType, String provider, String programId, String passback) {
        this.provider = provider;
        this.productCode = productCode;
        this.contentType = contentType;
        this.programId = programId;
        this.passback = passback;
    }

    /**
     * Exposes _id under the names getId and setId, so bean-style tools see the property as id.
     */
    public long getId() {
        return _id;
    }

    public void setId(long id) {
        _id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getPassback() {
        return passback;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    /**
     * extra has no column annotation and is untyped; the JSON mapper fills it with whatever the
     * generic Object mapper produces.
     */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Unlike the other strings, productCode is printed without quotes, and null values print as
     * null.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SettingInfo{");
        sb.append("_id=").append(_id);
        sb.append(", provider='").append(provider).append('\'');
        sb.append(", productCode=").append(productCode);
        sb.append(", contentType='").append(contentType).append('\'');
        sb.append(", programId='").append(programId).append('\'');
        sb.append(", passback='").append(passback).append('\'');
        sb.append(", extra='").append(extra).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
