/*
 * Holds the display data for one kid-style content card: titles, voice title, several poster URLs,
 * corner badges, watch progress, training objectives and a membership id. The constructor fills
 * the core text, poster and type fields. init then runs the base initialisation from a
 * DataShowInfo and routes its focus picture into either the special or the focus poster slot.
 * Every other field is set through plain setters and read back unchanged through the IShowInfo
 * getters or the class's own getters.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * Extends AbstractShowInfo for the shared init step and implements IShowInfo through getTitle,
 * getVoiceTitle, getPosterUrl and getSpecialPosterUrl, which return the stored fields as they are.
 */
public class KidCardViewInfo extends AbstractShowInfo implements IShowInfo {
    private String title;
    private String subTitle;
    /**
     * Public, so it can be written directly as well as through setPosterUrl; getPosterUrl returns
     * whatever was stored last.
     */
    public String posterUrl;
    /**
     * Filled by init when the focus picture is not a special one, or by setFocusPosterUrl; it
     * stays null until then.
     */
    public String focusPosterUrl;
    private String voiceTitle;
    private String verticalPosterUrl;
    /**
     * Set by init only when getIsSpecialPic() returns 1; otherwise it stays null unless
     * setSpecialPosterUrl is called.
     */
    private String specialPosterUrl;
    private ResourceIdBean rightTopCornerBean;
    private String rightTopCornerImageUrl;//右上角图片

    private String leftTopCornerImageUrl;//左上角图片
    /**
     * Starts at -1 instead of 0, so a card whose corner type was never set can be told apart from
     * one set to 0.
     */
    private int rightTopCornerType = -1;//右上角类型

    /**
     * Kept as the int flag it was given, with no range check.
     */
    private int isRoundStyle;//是否卡片圆角
    private int mediaTitleVisible;

    private boolean showTitleOnCard;//标题是否直接显示在卡片上
    private boolean isVertical = false;
    /**
     * Stored as given; nothing here clamps it to a range or ties it to episodeIndex and
     * videoTotal.
     */
    private int percent;
    private int episodeIndex;//当前看到第几集
    private int videoTotal;//总集数
    private boolean isDrawTrainingObject = false;
    /**
     * The array is stored and returned by reference, so changes made to it after
     * setTrainingObjectives show through getTrainingObjectives.
     */
    private String[] mTrainingObjectives;
    private String status;

    private long vipId;

    private String mSmallPosterUrl;

    public String typeCode;
    private String subTypeCode;

    /**
     * Sets only the nine passed fields; the focus, special and vertical posters, corner data and
     * progress stay null, zero or their declared defaults until init or a setter fills them.
     */
    public KidCardViewInfo(String title, String subTitle, String posterUrl, String smallPosterUrl, String typeCode, String subTypeCode, String voiceTitle, int isRoundStyle, long vipId) {
        this.title = title;
        this.subTitle = subTitle;
        this.posterUrl = posterUrl;
        this.mSmallPosterUrl = smallPosterUrl;
        this.typeCode = typeCode;
        this.subTypeCode = subTypeCode;
        this.voiceTitle = voiceTitle;
        this.isRoundStyle = isRoundStyle;
        this.vipId = vipId;
    }

    /**
     * dataShowInfo must not be null, since getFocusPic is called on it directly. The base init
     * runs first, then a non-empty focus picture goes to exactly one slot. For example, focusPic
     * "f.png" with isSpecialPic 1 sets specialPosterUrl to "f.png" and leaves focusPosterUrl
     * untouched, while any other isSpecialPic value sets focusPosterUrl instead. A null or empty
     * focusPic changes neither slot, so values set earlier survive.
     */
    @Override
    public void init(DataShowInfo dataShowInfo) {
        super.init(dataShowInfo);
        if (!TextUtils.isEmpty(dataShowInfo.getFocusPic())) {
            if (dataShowInfo.getIsSpecialPic() == 1) {
                setSpecialPosterUrl(dataShowInfo.getFocusPic());
            } else {
                setFocusPosterUrl(dataShowInfo.getFocusPic());
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getVerticalPosterUrl() {
        return verticalPosterUrl;
    }

    public void setVerticalPosterUrl(String verticalPosterUrl) {
        this.verticalPosterUrl = verticalPosterUrl;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getFocusPosterUrl() {
        return focusPosterUrl;
    }

    public void setFocusPosterUrl(String focusPosterUrl) {
        this.focusPosterUrl = focusPosterUrl;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        this.subTypeCode = subTypeCode;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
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

    public long getVipId() {
        return vipId;
    }

    public void setVipId(long vipId) {
        this.vipId = vipId;
    }

    public String getRightTopCornerImageUrl() {
        return rightTopCornerImageUrl;
    }

    public void setRightTopCornerImageUrl(String rightTopCornerImageUrl) {
        this.rightTopCornerImageUrl = rightTopCornerImageUrl;
    }

    public ResourceIdBean getRightTopCornerBean() {
        return rightTopCornerBean;
    }

    public void setRightTopCornerBean(ResourceIdBean rightTopCornerBean) {
        this.rightTopCornerBean = rightTopCornerBean;
    }

    public String getLeftTopCornerImageUrl() {
        return leftTopCornerImageUrl;
    }

    public void setLeftTopCornerImageUrl(String leftTopCornerImageUrl) {
        this.leftTopCornerImageUrl = leftTopCornerImageUrl;
    }

    public int getRightTopCornerType() {
        return rightTopCornerType;
    }

    public void setRightTopCornerType(int rightTopCornerType) {
        this.rightTopCornerType = rightTopCornerType;
    }

    public String getmSmallPosterUrl() {
        return mSmallPosterUrl;
    }

    public void setmSmallPosterUrl(String mSmallPosterUrl) {
        this.mSmallPosterUrl = mSmallPosterUrl;
    }

    public int getMediaTitleVisible() {
        return mediaTitleVisible;
    }

    public void setMediaTitleVisible(int mediaTitleVisible) {
        this.mediaTitleVisible = mediaTitleVisible;
    }

    public boolean isShowTitleOnCard() {
        return showTitleOnCard;
    }

    public void setShowTitleOnCard(boolean showTitleOnCard) {
        this.showTitleOnCard = showTitleOnCard;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    public boolean isDrawTrainingObject() {
        return isDrawTrainingObject;
    }

    public void setDrawTrainingObject(boolean drawTrainingObject) {
        isDrawTrainingObject = drawTrainingObject;
    }

    public String[] getTrainingObjectives() {
        return mTrainingObjectives;
    }

    public void setTrainingObjectives(String[] trainingObjectives) {
        mTrainingObjectives = trainingObjectives;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Extends CornerInfo only to add the package-private isKidMedia check.
     */
    public static class KidCornerInfo extends CornerInfo {
        /**
         * Returns true only for the exact type code "21"; a null code gives false because equals
         * is called on the literal.
         */
        static boolean isKidMedia(String mediaTypeCode) {
            return "21".equals(mediaTypeCode);
        }
    }
}
