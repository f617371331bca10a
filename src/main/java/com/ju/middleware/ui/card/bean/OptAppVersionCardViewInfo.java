/*
 * Holds the data an app-version card is drawn from: a title, poster and icon URLs, size, corner
 * radius and round style, a flag for whether an update is pending, two subtitle blocks and a
 * default background. Caller code fills it through the setters, and the card view reads the values
 * back through the getters. The default background is kept as a ResourceIdBean built from a
 * Resources object and a resource id. It becomes a bitmap or drawable only when a getter asks,
 * through the lookup methods inherited from BaseResourceData.
 */
package com.ju.middleware.ui.card.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class OptAppVersionCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private int width, height;
    private int posterRadio = 0;
    /**
     * Public as well as exposed through getRoundStyle and setRoundStyle, so code can write it
     * either way; both reach the same field.
     */
    public int roundStyle;
    private boolean needUpdate;
    private String title;
    private String posterUrl;
    private String iconUrl;
    private ResourceIdBean defaultBg;
    private OptSubTitleInfo topTitle;
    private OptSubTitleInfo appVersionInfo;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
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

    public OptSubTitleInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setAppVersionInfo(OptSubTitleInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public OptSubTitleInfo getTopTitle() {
        return topTitle;
    }

    public int getRoundStyle() {
        return roundStyle;
    }

    public void setRoundStyle(int roundStyle) {
        this.roundStyle = roundStyle;
    }

    public void setTopTitle(OptSubTitleInfo topTitle) {
        this.topTitle = topTitle;
    }

    /**
     * Stores only the pair of Resources and id; nothing is decoded until getDefaultBgBitmap or
     * getDefaultDrawable is called.
     */
    public void setDefaultBg(Resources resources, int resId) {
        defaultBg = new ResourceIdBean(resources, resId);
    }

    public Bitmap getDefaultBgBitmap() {
        return getDrawableBitmap(defaultBg);
    }

    public Drawable getDefaultDrawable() {
        return getDrawable(defaultBg);
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Resets only the poster URL; title, icon URL, sizes, subtitles, update flag and the default
     * background keep their values.
     */
    public void clear() {
        posterUrl = null;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
