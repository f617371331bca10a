package com.ju.middleware.ui.card.bean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;

/**
 * Card data of a personal coupon: poster, corner texts and backgrounds.
 */
public class OptPersonalCouponViewInfo extends BaseResourceData implements ICardViewInfo {
    public String posterUrl;
    public int posterRadio;
    private int width, height;
    public ResourceIdBean defaultBg;
    public String leftTopCornerText;
    public String rightBottonCornerText;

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

    public void setDefaultBg(Resources resources, int resId) {
        defaultBg = new ResourceIdBean(resources, resId);
    }

    public Resources getResources(Context context) {
        return MdUiResourceManager.getResources(context);
    }


    public Bitmap getBgBitmap() {
        return defaultBg == null ? null : getDrawableBitmap(defaultBg);
    }

    /**
     * Resets the poster and the default background so a reused view starts from an empty card.
     */
    public void clear() {
        posterUrl = null;
        defaultBg = null;
        leftTopCornerText = null;
        rightBottonCornerText = null;
    }
}
