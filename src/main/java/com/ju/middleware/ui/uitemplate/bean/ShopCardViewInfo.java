/*
 * Holds the display data for a shop card tile: text, poster and corner image URLs, corner labels,
 * offline pictures and show flags. The constructor fills almost every field at once, while
 * focusPosterUrl, specialPosterUrl and isRoundStyle are left to init or the setters. init runs the
 * base class setup first and then routes the feed's focus picture into at most one of the two
 * poster slots. The overridden getters report title, subtitle, poster, special poster and voice
 * title; everything else is read through the plain getters or the public fields.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.text.TextUtils;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * Several fields are public as well as having setters, so a caller can change posterUrl, typeCode,
 * slogan, isShowSlogan or focusPosterUrl directly without going through a setter.
 */
public class ShopCardViewInfo extends AbstractShowInfo implements IShowInfo{
    private String title;//标题
    private String subTitle;
    public String posterUrl;//图片
    private String rightTopCornerImgUrl;

    private String leftBottomCornerUp;//底部左上角
    private String leftBottomCornerDown;//底部左下角
    private String rightBottomCorner;//底部右侧

    /**
     * Not a constructor argument; it stays null until init sees a focus picture flagged as special
     * or setSpecialPosterUrl is called.
     */
    private String specialPosterUrl;
    public String typeCode;//表头信息
    private boolean isShowPrice;
    public String slogan;
    private String leftTopCornerImgUrl;
    public boolean isShowSlogan;
    private boolean isShowMark;
    /**
     * Filled by init only for a non-special focus picture, otherwise null unless assigned through
     * the setter or the public field.
     */
    public String focusPosterUrl;
    private String subTypeCode;
    private String voiceTitle;
    private String mFrontOfflinePic;
    private String mFocusOfflinePic;
    private String mSmallPosterUrl;
    private String mSmallFrontOfflinePic;
    /**
     * leftBottomCornerImgUrl and rightBottomCornerImgUrl have no getters or setters in this class,
     * so callers reach them through the public fields.
     */
    public String leftBottomCornerImgUrl;
    public String rightBottomCornerImgUrl;
    /**
     * Not passed to the constructor, so it keeps the int default 0 until setIsRoundStyle runs.
     */
    private int isRoundStyle;
    private String postPic;

    /**
     * Every parameter is stored as given with no null or empty checks; the mSmallFrontOfflinePic
     * parameter shares its name with the field, which is why that assignment needs this.
     */
    public ShopCardViewInfo(String title, String subTitle, String posterUrl, String rightTopCornerImgUrl,
                            String leftBottomCornerUp, String leftBottomCornerDown, String rightBottomCorner,
                            String typeCode, boolean isShowPrice, String slogan, String leftTopCornerImgUrl, boolean isShowSlogan, boolean isShowMark,
                            String subTypeCode, String voiceTitle,String frontOfflinePic, String focusOfflinePic, String smallPosterUrl, String mSmallFrontOfflinePic,
                            String leftBottomCornerImgUrl,String rightBottomCornerImgUrl,String postPic){
        this.title = title;
        this.subTitle = subTitle;
        this.posterUrl = posterUrl;
        this.rightTopCornerImgUrl = rightTopCornerImgUrl;
        this.leftBottomCornerUp = leftBottomCornerUp;
        this.leftBottomCornerDown = leftBottomCornerDown;
        this.rightBottomCorner = rightBottomCorner;
        this.typeCode = typeCode;
        this.isShowPrice = isShowPrice;
        this.slogan = slogan;
        this.leftTopCornerImgUrl = leftTopCornerImgUrl;
        this.isShowSlogan = isShowSlogan;
        this.isShowMark = isShowMark;
        this.subTypeCode = subTypeCode;
        this.voiceTitle = voiceTitle;
        // The two offline picture parameters arrive without the m prefix and are stored in the
        // m-prefixed fields.
        this.mFrontOfflinePic = frontOfflinePic;
        this.mFocusOfflinePic = focusOfflinePic;
        this.mSmallPosterUrl = smallPosterUrl;
        this.mSmallFrontOfflinePic = mSmallFrontOfflinePic;
        this.leftBottomCornerImgUrl = leftBottomCornerImgUrl;
        this.rightBottomCornerImgUrl = rightBottomCornerImgUrl;
        this.postPic=postPic;
    }

    public String getFrontOfflinePic() {
        return mFrontOfflinePic;
    }

    public String getFocusOfflinePic() {
        return mFocusOfflinePic;
    }

    /**
     * These getter names keep the field's m prefix, so callers must use getmSmallPosterUrl and
     * getmSmallFrontOfflinePic exactly as spelled.
     */
    public String getmSmallPosterUrl() {
        return mSmallPosterUrl;
    }

    public String getmSmallFrontOfflinePic() {
        return mSmallFrontOfflinePic;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getRightTopCornerImgUrl() {
        return rightTopCornerImgUrl;
    }

    public void setRightTopCornerImgUrl(String rightTopCornerImgUrl) {
        this.rightTopCornerImgUrl = rightTopCornerImgUrl;
    }

    public String getLeftBottomCornerUp() {
        return leftBottomCornerUp;
    }

    public void setLeftBottomCornerUp(String leftBottomCornerUp) {
        this.leftBottomCornerUp = leftBottomCornerUp;
    }

    public String getLeftBottomCornerDown() {
        return leftBottomCornerDown;
    }

    public void setLeftBottomCornerDown(String leftBottomCornerDown) {
        this.leftBottomCornerDown = leftBottomCornerDown;
    }

    public String getRightBottomCorner() {
        return rightBottomCorner;
    }

    public void setRightBottomCorner(String rightBottomCorner) {
        this.rightBottomCorner = rightBottomCorner;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    /**
     * Returns null unless init or setSpecialPosterUrl has supplied a value.
     */
    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }


    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isShowPrice() {
        return isShowPrice;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getLeftTopCornerImgUrl() {
        return leftTopCornerImgUrl;
    }

    public void setLeftTopCornerImgUrl(String leftTopCornerImgUrl) {
        this.leftTopCornerImgUrl = leftTopCornerImgUrl;
    }

    public boolean isShowSlogan() {
        return isShowSlogan;
    }

    public void setShowSlogan(boolean showSlogan) {
        isShowSlogan = showSlogan;
    }

    public boolean isShowMark() {
        return isShowMark;
    }

    public void setShowMark(boolean showMark) {
        isShowMark = showMark;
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

    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    public String getPostPic() {
        return postPic;
    }

    public void setPostPic(String postPic) {
        this.postPic = postPic;
    }

    /**
     * dataShowInfo must not be null, because it is dereferenced right after the base init.
     * Example: focusPic "a.png" with getIsSpecialPic() 1 sets specialPosterUrl to "a.png"; with
     * any other value it sets focusPosterUrl to "a.png" instead.
     */
    @Override
    public void init(DataShowInfo dataShowInfo) {
        super.init(dataShowInfo);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing focus picture leaves
        // both poster slots as they were instead of overwriting them.
        if (!TextUtils.isEmpty(dataShowInfo.getFocusPic())) {
            if(dataShowInfo.getIsSpecialPic() == 1){
                setSpecialPosterUrl(dataShowInfo.getFocusPic());
            }else{
                setFocusPosterUrl(dataShowInfo.getFocusPic());
            }
        }
    }

    /**
     * Prints every field declared in this class but no inherited state; postPic is the one string
     * printed without surrounding quotes.
     */
    @Override
    public String toString() {
        return "ShopCardViewInfo{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", rightTopCornerImgUrl='" + rightTopCornerImgUrl + '\'' +
                ", leftTopCornerImgUrl='" + leftTopCornerImgUrl + '\'' +
                ", leftBottomCornerImgUrl='" + leftBottomCornerImgUrl + '\'' +
                ", rightBottomCornerImgUrl='" + rightBottomCornerImgUrl + '\'' +
                ", leftBottomCornerUp='" + leftBottomCornerUp + '\'' +
                ", leftBottomCornerDown='" + leftBottomCornerDown + '\'' +
                ", rightBottomCorner='" + rightBottomCorner + '\'' +
                ", specialPosterUrl='" + specialPosterUrl + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", isShowPrice=" + isShowPrice +
                ", slogan='" + slogan + '\'' +
                ", isShowSlogan=" + isShowSlogan +
                ", isShowMark=" + isShowMark +
                ", focusPosterUrl='" + focusPosterUrl + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                ", voiceTitle='" + voiceTitle + '\'' +
                ", mFrontOfflinePic='" + mFrontOfflinePic + '\'' +
                ", mFocusOfflinePic='" + mFocusOfflinePic + '\'' +
                ", mSmallPosterUrl='" + mSmallPosterUrl + '\'' +
                ", mSmallFrontOfflinePic='" + mSmallFrontOfflinePic + '\'' +
                ", isRoundStyle=" + isRoundStyle +
                ", postPic=" + postPic +
                '}';
    }
}
