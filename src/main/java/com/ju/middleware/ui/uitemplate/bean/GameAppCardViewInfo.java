/*
 * Holds the display data for an app or game card: title and subtitle, poster and app icon, four
 * corner texts, offline and small poster pictures, package name, version, ranking and style flags.
 * Most values come from the fifteen-argument constructor. The rest are filled by setters, by
 * direct writes to the public fields, or by init. init first runs the AbstractShowInfo
 * initialisation, then routes the data source's focus picture into either the special or the focus
 * poster. The overridden getters return title, subTitle, posterUrl, specialPosterUrl and
 * voiceTitle as stored, and toString lists every field declared in this class.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * 通用模板化数据信息
 */
public class GameAppCardViewInfo extends AbstractShowInfo implements IShowInfo {

    /**
     * 海报位数据
     */
    public String posterUrl;

    /**
     * 主标题的名称
     */
    public String title;

    /**
     * 副标题的名称
     */
    public String subTitle;

    /**
     * 应用的版本号  应用数据显示版本号
     */
    public long versionCode;

    /**
     * 内容位，右上角的内容  内容位排序：左上、右上、左下、右下；不展示则为空
     */
    public String rightTopCornerContent;

    /**
     * 内容位，左上角的内容  内容位排序：左上、右上、左下、右下；不展示则为空
     */
    public String leftTopCornerContent;

    /**
     * 游戏的App图标
     */
    public String appIconUrl;

    /**
     * 内容位，左下角的文字  内容位排序：左上、右上、左下、右下；不展示则为空
     */
    public String leftBottomCornerText;

    /**
     * 内容位，右下角的文字  内容位排序：左上、右上、左下、右下；不展示则为空
     */
    public String rightBottomCorner;

    /**
     * 特殊海报图地址
     */
    public String specialPosterUrl;

    /**
     * 焦点海报图
     */
    public String focusPosterUrl;
    /**
     * 是否显示Mark
     */
    public boolean isShowMark;

    /**
     * 游戏的包名
     */
    public String packageName;

    /**
     * 游戏的voiceTitle
     */
    private String voiceTitle;

    /**
     * This field and the next three private fields are written only by the constructor and read
     * through their getters, so they cannot change after construction.
     */
    private String mFrontOfflinePic;

    private String mFocusOfflinePic;

    private String mSmallPosterUrl;

    private String mSmallFrontOfflinePic;

    public String getFrontOfflinePic() {
        return mFrontOfflinePic;
    }

    public String getFocusOfflinePic() {
        return mFocusOfflinePic;
    }

    public String getmSmallPosterUrl() {
        return mSmallPosterUrl;
    }

    public String getmSmallFrontOfflinePic() {
        return mSmallFrontOfflinePic;
    }

    /**
     * 排行榜 展示序号信息
     */
    private int mRanking;

    //第三方UI模板
    private boolean isThird;


    /**
     * Not taken by the constructor, so it stays null until setTypeCode is called; subTypeCode
     * likewise stays null until setSubTypeCode.
     */
    private String typeCode;

    private String subTypeCode;

    //圆角样式类型
    private int isRoundStyle;

    /**
     * Fifteen positional arguments, mostly Strings, so a swapped pair still compiles. Keep call
     * sites in this exact order. Several fields are not taken here and keep their defaults (null,
     * 0 or false) until set afterwards: leftTopCornerContent, specialPosterUrl,
     * focusPosterUrl, typeCode, subTypeCode, mRanking, isThird and isRoundStyle.
     */
    public GameAppCardViewInfo(String title,
                               String subTitle,
                               String posterUrl,
                               long versionCode,
                               String rightTopCornerContent,
                               String appIconUrl,
                               String leftBottomCornerText,
                               String rightBottomCorner,
                               boolean isShowMark,
                               String packageName,
                               String voiceTitle,
                               String frontOfflinePic,
                               String mFocusOfflinePic,
                               String mSmallPosterUrl,
                               String mSmallFrontOfflinePic
    ) {
        this.title = title;
        this.subTitle = subTitle;
        this.posterUrl = posterUrl;
        this.versionCode = versionCode;
        this.rightTopCornerContent = rightTopCornerContent;
        this.appIconUrl = appIconUrl;
        this.leftBottomCornerText = leftBottomCornerText;
        this.rightBottomCorner = rightBottomCorner;
        this.isShowMark = isShowMark;
        this.packageName = packageName;
        this.voiceTitle = voiceTitle;
        // The frontOfflinePic argument lands in mFrontOfflinePic; each of the other three picture
        // arguments maps to the field of the same name.
        this.mFrontOfflinePic = frontOfflinePic;
        this.mFocusOfflinePic = mFocusOfflinePic;
        this.mSmallPosterUrl = mSmallPosterUrl;
        this.mSmallFrontOfflinePic = mSmallFrontOfflinePic;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        this.subTypeCode = subTypeCode;
    }



    /**
     * Returns the stored value only; there is no fallback to mSmallPosterUrl or any offline
     * picture when it is null.
     */
    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getRightTopCornerContent() {
        return rightTopCornerContent;
    }

    public void setRightTopCornerContent(String rightTopCornerContent) {
        this.rightTopCornerContent = rightTopCornerContent;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    /**
     * Setter for appIconUrl, paired with getAppIconUrl despite the shorter name.
     */
    public void setAppIcon(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getLeftBottomCornerText() {
        return leftBottomCornerText;
    }

    public void setLeftBottomCornerText(String leftBottomCornerText) {
        this.leftBottomCornerText = leftBottomCornerText;
    }

    public String getRightBottomCorner() {
        return rightBottomCorner;
    }

    public void setRightBottomCorner(String rightBottomCorner) {
        this.rightBottomCorner = rightBottomCorner;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    /**
     * Filled by setSpecialPosterUrl, or by init when the data source flags its focus picture as
     * special; null otherwise.
     */
    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }

    /**
     * The field is public as well, so it can be changed without going through setShowMark.
     */
    public boolean isShowMark() {
        return isShowMark;
    }

    public void setShowMark(boolean showMark) {
        isShowMark = showMark;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Filled by setFocusPosterUrl, or by init when the focus picture is not flagged as special.
     */
    public String getFocusPosterUrl() {
        return focusPosterUrl;
    }

    public void setFocusPosterUrl(String focusPosterUrl) {
        this.focusPosterUrl = focusPosterUrl;
    }

    public boolean isThird() {
        return isThird;
    }

    public void setThird(boolean third) {
        isThird = third;
    }

    /**
     * Returns the constructor or setter value as is, with no fallback to title when it is null.
     */
    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }

    /**
     * Returns 0 unless setmRanking was called, since the constructor does not take a ranking.
     */
    public int getmRanking() {
        return mRanking;
    }

    public void setmRanking(int mRanking) {
        this.mRanking = mRanking;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns 0 until setIsRoundStyle is called; the constructor does not take this value.
     */
    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    /**
     * dataShowInfo must not be null, since its getters are called directly after the base
     * initialisation.
     */
    @Override
    public void init(DataShowInfo dataShowInfo) {
        // Runs before the poster routing below, so the special or focus poster chosen here is the
        // last value init writes to that field.
        super.init(dataShowInfo);

        // TextUtils.isEmpty is true for both null and an empty string. A missing focus picture
        // therefore leaves both poster fields untouched and keeps any value set earlier.
        if (!TextUtils.isEmpty(dataShowInfo.getFocusPic())) {
            // Only a flag of exactly 1 selects the special slot. For example, focusPic a.png with
            // flag 1 sets specialPosterUrl, while flag 0, 2 or -1 sets focusPosterUrl instead. The
            // other slot is never cleared.
            if (dataShowInfo.getIsSpecialPic() == 1) {
                setSpecialPosterUrl(dataShowInfo.getFocusPic());
            } else {
                setFocusPosterUrl(dataShowInfo.getFocusPic());
            }
        }
    }

    /**
     * Strings are wrapped in single quotes and primitives are printed bare, so a null String shows
     * as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "GameAppCardViewInfo{" +
                "posterUrl='" + posterUrl + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", versionCode=" + versionCode +
                ", rightTopCornerContent='" + rightTopCornerContent + '\'' +
                ", leftTopCornerContent='" + leftTopCornerContent + '\'' +
                ", appIconUrl='" + appIconUrl + '\'' +
                ", leftBottomCornerText='" + leftBottomCornerText + '\'' +
                ", rightBottomCorner='" + rightBottomCorner + '\'' +
                ", specialPosterUrl='" + specialPosterUrl + '\'' +
                ", focusPosterUrl='" + focusPosterUrl + '\'' +
                ", isShowMark=" + isShowMark +
                ", packageName='" + packageName + '\'' +
                ", voiceTitle='" + voiceTitle + '\'' +
                ", mFrontOfflinePic='" + mFrontOfflinePic + '\'' +
                ", mFocusOfflinePic='" + mFocusOfflinePic + '\'' +
                ", mSmallPosterUrl='" + mSmallPosterUrl + '\'' +
                ", mSmallFrontOfflinePic='" + mSmallFrontOfflinePic + '\'' +
                ", mRanking=" + mRanking +
                ", isThird=" + isThird +
                ", typeCode='" + typeCode + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                ", isRoundStyle=" + isRoundStyle +
                '}';
    }

}
