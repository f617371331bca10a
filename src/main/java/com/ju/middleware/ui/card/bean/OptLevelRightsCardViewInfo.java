/*
 * Carries what a level-rights card shows: current and next level names, experience numbers, daily
 * experience, login state, a poster URL and size, and three backgrounds stored as resource beans.
 * The backgrounds are resolved to bitmaps on demand through the BaseResourceData lookups.
 * getResources gives callers the Resources to build them from, via MdUiResourceManager.
 */
package com.ju.middleware.ui.card.bean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;

public class OptLevelRightsCardViewInfo extends BaseResourceData implements ICardViewInfo {
    public String posterUrl;
    public ResourceIdBean posterBg;
    public int width, height;
    public int posterRadio;
    //当前等级
    public String currentLevel;
    //下一个等级
    public String nextLevel;
    //到下一级别经验
    public int currentExpValue;
    //到下一级别经验+经验
    public int expValue;
    //到下一级所需要经验
    public int nextLevelExp;
    //每天给经验
    public int expDod;
    //是否登录
    public boolean isLogin;

    public ResourceIdBean currenteExpBg;
    public ResourceIdBean defaultBg;

    /**
     * Produces the bitmap for the current-experience background stored by setCurrenteExpBg,
     * through the inherited getDrawableBitmap.
     */
    public Bitmap getCurrenteExpBg() {
        return getDrawableBitmap(currenteExpBg);
    }

    public void setCurrenteExpBg(Resources resources, int resId) {
        currenteExpBg = new ResourceIdBean(resources, resId);
    }

    public Resources getResources(Context context) {
        return MdUiResourceManager.getResources(context);
    }

    /**
     * Despite the name, nothing is decoded here; the id is kept in posterBg and read back as a
     * bitmap by getBgBitmap.
     */
    public void setBgBitmap(Resources resources, int resId) {
        posterBg = new ResourceIdBean(resources, resId);
    }

    public Bitmap getBgBitmap() {
        return getDrawableBitmap(posterBg);
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String url) {
        posterUrl = url;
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
     * Resets only the poster URL; levels, experience values, login flag and backgrounds are kept.
     */
    public void clear() {
        posterUrl = null;
    }


    @Override
    public int getPosterRadio() {
        return posterRadio;
    }

    @Override
    public void setPosterRadio(int radio) {
        posterRadio = radio;
    }

    public void setDefaultBg(Resources resources, int resId) {
        defaultBg = new ResourceIdBean(resources, resId);
    }

    public Bitmap getDefaultBgBitmap() {
        return getDrawableBitmap(defaultBg);
    }
}
