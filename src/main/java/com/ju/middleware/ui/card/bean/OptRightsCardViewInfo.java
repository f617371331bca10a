/*
 * Holds the data for a membership-rights card: poster URL, radius, size and round style, a default
 * background, and three corner badges at the top left, top right and bottom right. It also keeps
 * subtitle blocks for the member name, membership time and a renew prompt, plus a VIP image.
 * Caller code fills it through the setters, and the card view reads the pieces back. Image
 * resources are kept as ResourceIdBean pairs and decoded only when a getter asks; the bitmap
 * getters return null before their setter has run.
 */
package com.ju.middleware.ui.card.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class OptRightsCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private String posterUrl;
    private int posterRadio = 0;
    private int width, height;
    public int roundStyle;
    private ResourceIdBean defaultBg;
    /**
     * Each corner slot is independent; a slot left unset reads back as null from its getter.
     */
    private OptCardViewCornerInfo leftTopCornerInfo;
    private OptCardViewCornerInfo rightTopCornerInfo;
    private OptCardViewCornerInfo rightBottomCornerInfo;
    private OptSubTitleInfo memberTime;
    private OptSubTitleInfo memberName;
    private OptSubTitleInfo clickRenew;
    private ResourceIdBean vipImage;

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String url) {
        posterUrl = url;
    }

    @Override
    public void setPosterRadio(int radio) {
        posterRadio = radio;
    }

    @Override
    public int getPosterRadio() {
        return posterRadio;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    public int getRoundStyle() {
        return roundStyle;
    }

    public void setRoundStyle(int roundStyle) {
        this.roundStyle = roundStyle;
    }

    public void setDefaultBg(Resources resources, int resId) {
        defaultBg = new ResourceIdBean(resources, resId);
    }

    /**
     * Null check first, so the inherited lookup runs only once setDefaultBg has stored a bean.
     */
    public Bitmap getDefaultBgBitmap() {
        if (defaultBg == null) {
            return null;
        }
        return getDrawableBitmap(defaultBg);
    }

    public Drawable getDefaultDrawable() {
        return getDrawable(defaultBg);
    }

    public OptCardViewCornerInfo getLeftTopCornerInfo() {
        return leftTopCornerInfo;
    }

    public void setLeftTopCornerInfo(OptCardViewCornerInfo info) {
        leftTopCornerInfo = info;
    }

    public OptCardViewCornerInfo getRightTopCornerInfo() {
        return rightTopCornerInfo;
    }

    public void setRightTopCornerInfo(OptCardViewCornerInfo info) {
        rightTopCornerInfo = info;
    }

    public OptCardViewCornerInfo getRightBottomCornerInfo() {
        return rightBottomCornerInfo;
    }

    public void setRightBottomCornerInfo(OptCardViewCornerInfo info) {
        rightBottomCornerInfo = info;
    }

    public OptSubTitleInfo getMemberName() {
        return memberName;
    }

    public void setMemberName(OptSubTitleInfo info) {
        memberName = info;
    }

    public OptSubTitleInfo getMemberTime() {
        return memberTime;
    }

    public void setMemberTime(OptSubTitleInfo info) {
        this.memberTime = info;
    }

    public OptSubTitleInfo getClickRenew() {
        return clickRenew;
    }

    public void setClickRenew(OptSubTitleInfo info) {
        this.clickRenew = info;
    }

    /**
     * Null until setVipImage stores a resource; after that the bitmap is produced from that bean
     * by getDrawableBitmap.
     */
    public Bitmap getVipBitmap() {
        if (vipImage == null) {
            return null;
        }
        return getDrawableBitmap(vipImage);
    }

    public void setVipImage(Resources resources, int resId) {
        vipImage = new ResourceIdBean(resources, resId);
    }

    /**
     * Resets only the poster URL; corners, subtitles, images, round style and sizes keep their
     * values.
     */
    public void clear() {
        posterUrl = null;
    }
}
