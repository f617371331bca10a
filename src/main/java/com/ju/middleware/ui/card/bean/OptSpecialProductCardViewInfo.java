package com.ju.middleware.ui.card.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;

/**
 * Card data of a special product: the product view info, poster and a default background.
 */
public class OptSpecialProductCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private String posterUrl;
    private int posterRadio;
    private int width, height;
    private ResourceIdBean mDefaultBg;
    private MySpecialProductViewInfo mMySpecialProductViewInfo;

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
        mDefaultBg = new ResourceIdBean(resources, resId);
    }

    public Bitmap getDefaultBg() {
        return mDefaultBg == null ? null : getDrawableBitmap(mDefaultBg);
    }

    public MySpecialProductViewInfo getMySpecialProductViewInfo() {
        return mMySpecialProductViewInfo;
    }

    public void setMySpecialProductViewInfo(MySpecialProductViewInfo mySpecialProductViewInfo) {
        mMySpecialProductViewInfo = mySpecialProductViewInfo;
    }

    /**
     * Resets the poster and the default background so a reused view starts from an empty card.
     */
    public void clear() {
        posterUrl = null;
        mDefaultBg = null;
        mMySpecialProductViewInfo = null;
    }
}
