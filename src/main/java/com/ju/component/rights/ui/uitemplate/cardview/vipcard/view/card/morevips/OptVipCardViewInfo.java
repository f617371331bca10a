/*
 * Holds the display data for one VIP card: its size, poster URL and corner value, text colour, end
 * time, a near-expiry description, a default poster URL and a default background resource. Most
 * members are plain accessors, several of them overriding card-view interface methods. The default
 * background is kept as a resource reference and turned into a bitmap only when asked for.
 */
package com.ju.component.rights.ui.uitemplate.cardview.vipcard.view.card.morevips;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;

public class OptVipCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private int width;
    private int height;
    private int posterRadio;
    private String posterUrl;
    private String textColor;// 文字颜色
    private long endTime;
    private String nearDataDesc;//即将过期的描述
    private ResourceIdBean defaultBg;
    private String defaultUrl;//默认海报地址


    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getNearDataDesc() {
        return nearDataDesc;
    }

    public void setNearDataDesc(String nearDataDesc) {
        this.nearDataDesc = nearDataDesc;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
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

    /**
     * Resets only the poster URL and text colour (to empty strings) and the end time (to 0). The
     * size, corner value, near-expiry text, default URL and default background all keep their
     * values.
     */
    public void clear() {
        posterUrl = "";
        textColor = "";
        endTime = 0;
    }

    @Override
    public int getPosterRadio() {
        return posterRadio;
    }

    @Override
    public void setPosterRadio(int posterRadio) {
        this.posterRadio = posterRadio;
    }

    /**
     * Covers only width, height, poster URL, text colour and end time; the other fields are left
     * out.
     */
    @Override
    public String toString() {
        return "OptVipCardViewInfo{" +
                "width=" + width +
                ", height=" + height +
                ", posterUrl='" + posterUrl + '\'' +
                ", textColor='" + textColor + '\'' +
                ", endTime=" + endTime +
                '}';
    }

    /**
     * Stores the Resources and id pair; no bitmap is built until getDefaultBgBitmap is called.
     */
    public void setDefaultBg(Resources r, int resId) {
        defaultBg = new ResourceIdBean(r, resId);
    }

    /**
     * Hands the bean from setDefaultBg to the inherited getDrawableBitmap; the field stays null
     * until setDefaultBg has been called.
     */
    public Bitmap getDefaultBgBitmap() {
        return getDrawableBitmap(defaultBg);
    }
}
