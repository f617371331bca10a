/*
 * Gathers everything one common card shows: poster urls, a size, a round-poster value, and badges
 * for each corner plus a separate lower-left slot and an extra upper-right slot. It also holds a
 * play icon, a subtitle, an app name, two titles, an original price and a dot. Child parts are
 * kept as their own info objects and returned as set, while the play icon is kept as a resource id
 * bean and resolved on each call. clear drops most references but leaves the size, the
 * round-poster value and the separate lower-left badge in place.
 */
package com.ju.uilib.optutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;

public class OptCommonCardViewInfo extends BaseResourceData {
    // 图片的链接地址
    private String posterUrl;
    private String sPosterUrl;

    /**
     * Stored and returned as an int by isRoundPoster, not as a boolean, and clear leaves it
     * unchanged.
     */
    private int isRoundPoster;

    /**
     * Width and height are plain ints set by callers rather than resolved from resources, and
     * clear keeps them.
     */
    private int width;

    private int height;

    // 在左上角显示的角标
    private OptCardViewCornerInfo leftTopsCornerInfo;
    // 在右上角显示的角标
    private OptCardViewCornerInfo rightTopCornerInfo;
    // 在左下角显示的角标
    private OptCardViewCornerInfo leftBottomCornerInfo;
    // 在左下角显示的角标, 单独占一块区域.
    private OptCardViewCornerInfo leftBottomCornerSeparateInfo;
    // 在右下角显示的角标
    private OptCardViewCornerInfo rightBottomCornerInfo;
    // 右上角辅助角标
    private OptCardViewCornerInfo eduTopVipTextInfo;
    // 展示播放drawable
    private ResourceIdBean playDrawable;
    // 展示子标题
    private OptSubTitleInfo subTitle;
    // 展示原价
    private OptOriginalPriceInfo priceInfo;
    //app名称
    private OptSubTitleInfo appName;

    private OptSubTitleInfo unfocusedTitle;

    private OptSubTitleInfo focusedTitle;

    // 展示圆点
    private OptRoundDotInfo roundDotInfo;

    /**
     * 构造函数
     */
    public OptCommonCardViewInfo(Resources resources, int playDrawable) {
        // Only the play icon is taken at construction; every other part starts null until its
        // setter is called.
        this.playDrawable = new ResourceIdBean(resources, playDrawable);
    }

    /**
     * 获取海报地址
     */
    public String getPosterUrl() {
        return posterUrl;
    }

    /**
     * 设置海报地址
     */
    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * A second poster url, stored beside posterUrl and cleared with it; nothing here chooses
     * between the two.
     */
    public String getsPosterUrl() {
        return sPosterUrl;
    }

    public void setsPosterUrl(String sPosterUrl) {
        this.sPosterUrl = sPosterUrl;
    }

    public int isRoundPoster() {
        return isRoundPoster;
    }

    public void setRoundPoster(int roundPoster) {
        isRoundPoster = roundPoster;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 获取左上角角标的数据
     */
    public OptCardViewCornerInfo getLeftTopsCornerInfo() {
        return leftTopsCornerInfo;
    }

    /**
     * 设置左上角角标的数据
     */
    public void setLeftTopsCornerInfo(OptCardViewCornerInfo leftTopsCornerInfo) {
        this.leftTopsCornerInfo = leftTopsCornerInfo;
    }

    /**
     * 获取右上角辅助角标的数据
     */
    public OptCardViewCornerInfo getEduTopVipTextInfo() {
        return eduTopVipTextInfo;
    }


    /**
     * 设置右上角辅助角标的数据
     */
    public void setEduTopVipTextInfo(OptCardViewCornerInfo eduTopVipTextInfo) {
        this.eduTopVipTextInfo = eduTopVipTextInfo;
    }


    /**
     * 获取右上角角标的数据
     */
    public OptCardViewCornerInfo getRightTopCornerInfo() {
        return rightTopCornerInfo;
    }


    /**
     * 设置右上角角标的数据
     */
    public void setRightTopCornerInfo(OptCardViewCornerInfo rightTopCornerInfo) {
        this.rightTopCornerInfo = rightTopCornerInfo;
    }


    /**
     * 获取左下角角标的数据
     */
    public OptCardViewCornerInfo getLeftBottomCornerInfo() {
        return leftBottomCornerInfo;
    }


    /**
     * 设置左下角角标的数据
     */
    public void setLeftBottomCornerInfo(OptCardViewCornerInfo leftBottomCornerInfo) {
        this.leftBottomCornerInfo = leftBottomCornerInfo;
    }


    /**
     * 获取右下角角标的数据
     */
    public OptCardViewCornerInfo getRightBottomCornerInfo() {
        return rightBottomCornerInfo;
    }


    /**
     * 设置右下角角标的数据
     */
    public void setRightBottomCornerInfo(OptCardViewCornerInfo rightBottomCornerInfo) {
        this.rightBottomCornerInfo = rightBottomCornerInfo;
    }

    /**
     * 获取播放按钮Drawable
     */
    public Drawable getPlayDrawable() {
        // Resolves the stored bean on every call through the inherited helper; getPlayBitMap reads
        // the same bean as a bitmap.
        return getDrawable(playDrawable);
    }

    /**
     * 获取播放按钮Bitmap
     */
    public Bitmap getPlayBitMap() {
        return getDrawableBitmap(playDrawable);
    }
    /**
     * 设置播放按钮Drawable
     */
    public void setPlayDrawable(Resources resources, int playDrawable) {
        // Replaces the bean with one tied to the Resources passed in, and is the only way to bring
        // the icon back after clear.
        this.playDrawable = new ResourceIdBean(resources, playDrawable);
    }


    /**
     * 获取子标题
     */
    public OptSubTitleInfo getSubTitle() {
        return subTitle;
    }


    /**
     * 设置子标题
     */
    public void setSubTitle(OptSubTitleInfo subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * 获取原价
     */
    public OptOriginalPriceInfo getPriceInfo() {
        return priceInfo;
    }

    /**
     * 设置原价
     */
    public void setPriceInfo(OptOriginalPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public OptRoundDotInfo getRoundDotInfo() {
        return roundDotInfo;
    }

    public void setRoundDotInfo(OptRoundDotInfo roundDotInfo) {
        this.roundDotInfo = roundDotInfo;
    }

    @Override
    public String toString() {
        // Leaves out the size, the round-poster value, the separate lower-left and extra
        // upper-right badges, the app name, both titles and the dot.
        return "OptCommonCardViewInfo{" +
                "posterUrl='" + posterUrl + '\'' +
                ", sPosterUrl='" + sPosterUrl + '\'' +
                ", leftTopsCornerInfo=" + leftTopsCornerInfo +
                ", rightTopCornerInfo=" + rightTopCornerInfo +
                ", leftBottomCornerInfo=" + leftBottomCornerInfo +
                ", rightBottomCornerInfo=" + rightBottomCornerInfo +
                ", playDrawable=" + playDrawable +
                ", subTitle=" + subTitle +
                ", priceInfo=" + priceInfo +
                '}';
    }

    /**
     * 重置参数
     */
    public void clear(){
        // Besides the urls and child parts, this also nulls the play icon bean, so call
        // setPlayDrawable again before reading the icon.
        posterUrl = null;
        sPosterUrl = null;
        leftTopsCornerInfo = null;
        rightTopCornerInfo = null;
        leftBottomCornerInfo = null;
        rightBottomCornerInfo = null;
        eduTopVipTextInfo = null;
        playDrawable = null;
        subTitle = null;
        priceInfo = null;
        appName = null;
        unfocusedTitle = null;
        focusedTitle = null;
        roundDotInfo = null;
    }

    public OptCardViewCornerInfo getLeftBottomCornerSeparateInfo() {
        return leftBottomCornerSeparateInfo;
    }

    public void setLeftBottomCornerSeparateInfo(OptCardViewCornerInfo leftBottomCornerSeparateInfo) {
        this.leftBottomCornerSeparateInfo = leftBottomCornerSeparateInfo;
    }

    public OptSubTitleInfo getAppName() {
        return appName;
    }

    public void setAppName(OptSubTitleInfo appName) {
        this.appName = appName;
    }

    public OptSubTitleInfo getUnfocusedTitle() {
        return unfocusedTitle;
    }

    public void setUnfocusedTitle(OptSubTitleInfo unfocusedTitle) {
        this.unfocusedTitle = unfocusedTitle;
    }

    public OptSubTitleInfo getFocusedTitle() {
        return focusedTitle;
    }

    public void setFocusedTitle(OptSubTitleInfo focusedTitle) {
        this.focusedTitle = focusedTitle;
    }
}
