/*
 * Holds what a common card needs to draw: poster URL and size, corner badges, title and subtitle
 * infos, price, text strings, mask colors and a play icon. The play icon is kept as a
 * ResourceIdBean and turned into a Drawable or Bitmap through lookups inherited from
 * BaseResourceData on each call. Most fields are plain get/set pairs, while a few text elements
 * are public fields set directly. clear() nulls a subset of the references and leaves the rest as
 * they are.
 */
package com.ju.middleware.ui.card.base.comm;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.element.PlaceholderTextElement;
import com.ju.element.TextElement;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.element.RelatedTextElement;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.uilib.optutils.OptOriginalPriceInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class OptCommonCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private String posterUrl;// 海报
    /**
     * Stored as given, with no range check; defaults to 0.
     */
    private int width;
    private int height;
    private OptCardViewCornerInfo leftTopsCornerInfo;// 左上角角标
    private OptCardViewCornerInfo rightTopCornerInfo;// 右上角角标
    /**
     * Has its own accessors and is reset by clear(), but is not printed by toString.
     */
    private OptCardViewCornerInfo aiCornerInfo;
    private OptCardViewCornerInfo leftBottomTitle;
    private OptCardViewCornerInfo leftBottomCornerInfo;// 左下角角标
    /**
     * A separate field from leftBottomCornerInfo with its own accessors; setting one leaves the
     * other untouched, and clear() does not reset this one.
     */
    private OptCardViewCornerInfo leftBottomCornerSeparateInfo;// 左下角角标
    private OptCardViewCornerInfo rightBottomCornerInfo;// 右下角角标
    // 播放按钮
    private ResourceIdBean playDrawable;
    private OptSubTitleInfo subTitle;// 描述标题
    private OptOriginalPriceInfo priceInfo;// 价格信息
    private OptSubTitleInfo appName;
    private OptSubTitleInfo unfocusedTitle;
    private OptSubTitleInfo focusedTitle;

    /**
     * Defaults to 0 and is only stored, returned and printed by toString here.
     */
    private int posterRadio = 0;

    private boolean showOutNewTitle = false;

    private boolean newCornerMediaResources = false;

    private String actors;

    /**
     * Plain strings kept apart from the OptSubTitleInfo subTitle and the other title infos;
     * setting one never updates the other.
     */
    private String subTitleText;
    private String titleText;

    /**
     * Public fields written directly by callers; no accessor, toString or clear() touches them.
     */
    public PlaceholderTextElement leftBottomCornerElement;
    public TextElement rightBottomCornerElement;
    public TextElement leftBottomElement;
    /**
     * The setter and getter share the caller's array without copying, so later changes to that
     * array show through this object.
     */
    private int[] maskColors;
    public RelatedTextElement relatedTextElement;


    /**
     * The play icon starts as the given resource id paired with the given Resources; every other
     * field starts null, false or 0.
     */
    public OptCommonCardViewInfo(Resources resources, int defaultPlayResId) {
        playDrawable = new ResourceIdBean(resources, defaultPlayResId);
    }

    public boolean isNewCornerMediaResources() {
        return newCornerMediaResources;
    }

    public void setNewCornerMediaResources(boolean newCornerMediaResources) {
        this.newCornerMediaResources = newCornerMediaResources;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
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

    public OptCardViewCornerInfo getLeftTopsCornerInfo() {
        return leftTopsCornerInfo;
    }

    public void setLeftTopsCornerInfo(OptCardViewCornerInfo leftTopsCornerInfo) {
        this.leftTopsCornerInfo = leftTopsCornerInfo;
    }

    public OptCardViewCornerInfo getRightTopCornerInfo() {
        return rightTopCornerInfo;
    }

    public void setRightTopCornerInfo(OptCardViewCornerInfo rightTopCornerInfo) {
        this.rightTopCornerInfo = rightTopCornerInfo;
    }

    public OptCardViewCornerInfo getLeftBottomCornerInfo() {
        return leftBottomCornerInfo;
    }

    public void setLeftBottomCornerInfo(OptCardViewCornerInfo leftBottomCornerInfo) {
        this.leftBottomCornerInfo = leftBottomCornerInfo;
    }

    public OptCardViewCornerInfo getRightBottomCornerInfo() {
        return rightBottomCornerInfo;
    }

    public void setRightBottomCornerInfo(OptCardViewCornerInfo rightBottomCornerInfo) {
        this.rightBottomCornerInfo = rightBottomCornerInfo;
    }

    public Drawable getPlayDrawable() {
        // Resolved through the inherited lookup on each call from the stored bean; after clear()
        // the bean is null until setPlayDrawable is called again.
        return getDrawable(playDrawable);
    }

    public Bitmap getPlayBitMap() {
        return getDrawableBitmap(playDrawable);
    }

    /**
     * Replaces the bean, which also restores a play icon after clear().
     */
    public void setPlayDrawable(Resources resources, int defaultPlayResId) {
        playDrawable = new ResourceIdBean(resources, defaultPlayResId);
    }

    public OptSubTitleInfo getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(OptSubTitleInfo subTitle) {
        this.subTitle = subTitle;
    }

    public OptOriginalPriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(OptOriginalPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    @Override
    public String toString() {
        // Prints only the poster URL, the four main corner infos, the play bean, subtitle, price
        // and posterRadio; sizes, text strings, flags and the other infos are left out.
        return "OptCommonCardViewInfo{" +
                "posterUrl='" + posterUrl + '\'' +
                ", leftTopsCornerInfo=" + leftTopsCornerInfo +
                ", rightTopCornerInfo=" + rightTopCornerInfo +
                ", leftBottomCornerInfo=" + leftBottomCornerInfo +
                ", rightBottomCornerInfo=" + rightBottomCornerInfo +
                ", playDrawable=" + playDrawable +
                ", subTitle=" + subTitle +
                ", priceInfo=" + priceInfo +
                ", posterRadio=" + posterRadio +
                '}';
    }

    /**
     * Nulls the poster URL, every corner info except the separate left-bottom one, the play bean
     * and the subtitle, price, app-name and title infos; width, height, posterRadio, flags, text
     * strings, actors, mask colors and the public elements keep their values.
     */
    public void clear(){
        posterUrl = null;
        leftTopsCornerInfo = null;
        rightTopCornerInfo = null;
        aiCornerInfo = null;
        leftBottomCornerInfo = null;
        leftBottomTitle = null;
        rightBottomCornerInfo = null;
        playDrawable = null;
        subTitle = null;
        priceInfo = null;
        appName = null;
        unfocusedTitle = null;
        focusedTitle = null;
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

    public int getPosterRadio() {
        return posterRadio;
    }

    public void setPosterRadio(int posterRadio) {
        this.posterRadio = posterRadio;
    }

    /**
     * Defaults to false and is only stored and returned, as is newCornerMediaResources.
     */
    public boolean isShowOutNewTitle() {
        return showOutNewTitle;
    }

    public void setShowOutNewTitle(boolean showOutNewTitle) {
        this.showOutNewTitle = showOutNewTitle;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getSubTitleText() {
        return subTitleText;
    }

    public void setSubTitleText(String subTitleText) {
        this.subTitleText = subTitleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public OptCardViewCornerInfo getAiCornerInfo() {
        return aiCornerInfo;
    }

    public void setAiCornerInfo(OptCardViewCornerInfo aiCornerInfo) {
        this.aiCornerInfo = aiCornerInfo;
    }

    public OptCardViewCornerInfo getLeftBottomTitle() {
        return leftBottomTitle;
    }

    public void setLeftBottomTitle(OptCardViewCornerInfo leftBottomTitle) {
        this.leftBottomTitle = leftBottomTitle;
    }

    public int[] getMaskColors() {
        return maskColors;
    }

    public void setMaskColors(int[] maskColors) {
        this.maskColors = maskColors;
    }
}
