/*
 * Holds the display data for a music card: titles, voice title, poster, special and focus posters,
 * type codes, a play count in number and text form, card background, corner image, title line
 * count, single song title and singers, and a list of related music entries. The constructor fills
 * the title, voice title and poster. Every other field is set and read through plain accessors,
 * and no field is derived from another. The nested MusicCornerInfo adds a type-code check for
 * music media.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataMusicRelatedInfo;

import java.util.List;

public class MusicViewInfo extends AbstractShowInfo implements IShowInfo {
    /**
     * The current page type code and id are set only through their setters.
     */
    private String currentPageTypeCode;
    private String currentPageId;

    private String title;
    private String voiceTitle;
    private String posterUrl;
    /**
     * specialPosterUrl and focusPosterUrl are separate slots with their own setters; nothing here
     * copies one into the other.
     */
    private String specialPosterUrl;
    private String focusPosterUrl;
    private String subTitle;
    /**
     * Public, so it can be read or written directly as well as through getIsFee and setIsFee.
     */
    public int isFee;

    private String typeCode;
    private String subTypeCode;

    private int isRoundStyle;
    private int playCount;
    /**
     * Set separately from playCount; setting either one leaves the other as it was, so the two can
     * differ unless both are set.
     */
    private String playCountStr;

    private String cardBgUrl;//卡片上的背景
    private String leftTopCornerImageUrl;//左上角图片
    /**
     * Defaults to 1 line; setTitleLines stores any int without checking it.
     */
    private int titleLines = 1;

    private String singleSongTitle;//歌曲名
    private String singleSongSingers;//歌手名

    /**
     * Stored and returned by reference, so changes made to the list after setMusicRelatedInfo show
     * through getMusicRelatedInfo.
     */
    private List<DataMusicRelatedInfo> musicRelatedInfo;

    public static final int NEW_CARD_TYPE = 2;

    /**
     * Only title, voiceTitle and posterUrl are set here; titleLines starts at 1, the other ints at
     * 0 and the other references at null.
     */
    public MusicViewInfo(String title, String voiceTitle, String posterUrl) {
        this.title = title;
        this.voiceTitle = voiceTitle;
        this.posterUrl = posterUrl;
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
     * Overrides a base getter and returns the stored subTitle, which is null unless setSubTitle
     * was called.
     */
    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setFocusPosterUrl(String focusPosterUrl) {
        this.focusPosterUrl = focusPosterUrl;
    }

    public String getFocusPosterUrl() {
        return focusPosterUrl;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPlayCountStr() {
        return playCountStr;
    }

    public void setPlayCountStr(String playCountStr) {
        this.playCountStr = playCountStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }

    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }

    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    public List<DataMusicRelatedInfo> getMusicRelatedInfo() {
        return musicRelatedInfo;
    }

    public void setMusicRelatedInfo(List<DataMusicRelatedInfo> musicRelatedInfo) {
        this.musicRelatedInfo = musicRelatedInfo;
    }

    public String getSingleSongTitle() {
        return singleSongTitle;
    }

    public void setSingleSongTitle(String singleSongTitle) {
        this.singleSongTitle = singleSongTitle;
    }

    public String getSingleSongSingers() {
        return singleSongSingers;
    }

    public void setSingleSongSingers(String singleSongSingers) {
        this.singleSongSingers = singleSongSingers;
    }

    public String getCardBgUrl() {
        return cardBgUrl;
    }

    public void setCardBgUrl(String cardBgUrl) {
        this.cardBgUrl = cardBgUrl;
    }

    public String getLeftTopCornerImageUrl() {
        return leftTopCornerImageUrl;
    }

    public void setLeftTopCornerImageUrl(String leftTopCornerImageUrl) {
        this.leftTopCornerImageUrl = leftTopCornerImageUrl;
    }

    public String getCurrentPageTypeCode() {
        return currentPageTypeCode;
    }

    public void setCurrentPageTypeCode(String currentPageTypeCode) {
        this.currentPageTypeCode = currentPageTypeCode;
    }

    public String getCurrentPageId() {
        return currentPageId;
    }

    public void setCurrentPageId(String currentPageId) {
        this.currentPageId = currentPageId;
    }

    public int getTitleLines() {
        return titleLines;
    }

    public void setTitleLines(int titleLines) {
        this.titleLines = titleLines;
    }

    /**
     * Prints sixteen fields but leaves out subTitle, isFee, typeCode and subTypeCode;
     * musicRelatedInfo is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "MusicViewInfo{" +
                "title='" + title + '\'' +
                ", voiceTitle='" + voiceTitle + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", specialPosterUrl='" + specialPosterUrl + '\'' +
                ", focusPosterUrl='" + focusPosterUrl + '\'' +
                ", playCount=" + playCount +
                ", playCountStr=" + playCountStr +
                ", isRoundStyle=" + isRoundStyle +
                ", leftTopCornerImageUrl='" + leftTopCornerImageUrl + '\'' +
                ", currentPageTypeCode='" + currentPageTypeCode + '\'' +
                ", currentPageId='" + currentPageId + '\'' +
                ", cardBgUrl='" + cardBgUrl + '\'' +
                ", titleLines='" + titleLines + '\'' +
                ", singleSongTitle='" + singleSongTitle + '\'' +
                ", singleSongSingers='" + singleSongSingers + '\'' +
                ", musicRelatedInfo=" + musicRelatedInfo +
                '}';
    }

    /**
     * Extends CornerInfo only to add the package-private isMusicMedia check.
     */
    public static class MusicCornerInfo extends CornerInfo {
        /**
         * True only for the exact codes "14", "48" or "83", checked in that order; a null code
         * gives false, since each equals is called on the literal.
         */
        static boolean isMusicMedia(String mediaTypeCode) {
            return "14".equals(mediaTypeCode) ||
                    "48".equals(mediaTypeCode) ||
                    "83".equals(mediaTypeCode);
        }
    }
}
