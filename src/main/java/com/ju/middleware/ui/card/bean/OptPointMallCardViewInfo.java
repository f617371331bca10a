/*
 * Holds a point-mall card's poster URL and corner radius, a title, a points text with its font
 * size, and one default background resource. It keeps no size: setWidth and setHeight take no
 * action, and getWidth and getHeight always report 0.
 */
package com.ju.middleware.ui.card.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;

public class OptPointMallCardViewInfo extends BaseResourceData implements ICardViewInfo {
    public String posterUrl;
    public int posterRadio;
    public String title;
    public String mTxtPoint;  //积分
    public int mTxtPointSize;  //字体大小
    private ResourceIdBean mResourceIdBean;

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

    public void setDefaultBg(Resources resources, int resId) {
        mResourceIdBean = new ResourceIdBean(resources, resId);
    }

    /**
     * Returns null when no background was set; otherwise it asks the ResourceIdBean itself for the
     * bitmap instead of using the inherited helper.
     */
    public Bitmap getDefaultBg() {
        return mResourceIdBean == null ? null : mResourceIdBean.getDrawableBitmap();
    }

    /**
     * The title and points text become empty strings, while the poster URL and background go back
     * to null.
     */
    public void clear() {
        mResourceIdBean = null;
        posterUrl = null;
        title = "";
        mTxtPoint = "";
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setHeight(int height) {

    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setWidth(int width) {

    }
}
