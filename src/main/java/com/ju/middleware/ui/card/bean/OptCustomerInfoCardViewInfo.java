/*
 * Holds the data for a customer-info card: a poster and an avatar URL, sizes and corner style, and
 * subtitle blocks for the nickname, logged-out label and tip, point count, level name and
 * experience. It also keeps image and color resources for the nick, point and level icons and for
 * an experience bar. Image resources are stored as ResourceIdBean pairs of Resources and id and
 * resolved on demand through the BaseResourceData lookups; the bitmap getters return null before
 * their setter has run. The experience bar is described by a background color, a progress color
 * and two widths. clear wipes every field so the object can be refilled.
 */
package com.ju.middleware.ui.card.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class OptCustomerInfoCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private String posterUrl;
    private int width, height;
    private int posterRadio = 0;
    /**
     * Public but also wrapped by getRoundStyle and setRoundStyle; clear sets it back to 0.
     */
    public int roundStyle;
    private String headerUrl;
    private ResourceIdBean defaultBg;
    private ResourceIdBean defaultHeader;
    private OptSubTitleInfo nickName;
    private OptSubTitleInfo unLogin;
    private OptSubTitleInfo unLoginTips;

    private OptSubTitleInfo pointCount;
    private OptSubTitleInfo levelName;
    private OptSubTitleInfo expDod;

    private ResourceIdBean nick;
    private ResourceIdBean point;
    private ResourceIdBean level;
    private ResourceIdBean expBg;
    private ResourceIdBean expProgress;
    /**
     * Width of the whole experience bar, while expProgressWidth holds the filled part; both are
     * plain values the caller works out and sets.
     */
    private int expWidth;
    private int expProgressWidth;

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String url) {
        posterUrl = url;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String url) {
        headerUrl = url;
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
     * Returns null early when setDefaultBg has not run, so the inherited lookup is reached only
     * with a stored bean; the Drawable getter below passes the field straight to getDrawable.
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

    public OptSubTitleInfo getPointCount() {
        return pointCount;
    }

    public void setPointCount(OptSubTitleInfo pointCount) {
        this.pointCount = pointCount;
    }

    public OptSubTitleInfo getUnLogin() {
        return unLogin;
    }

    public void setUnLogin(OptSubTitleInfo unLogin) {
        this.unLogin = unLogin;
    }

    public OptSubTitleInfo getUnLoginTips() {
        return unLoginTips;
    }

    public void setUnLoginTips(OptSubTitleInfo unLoginTips) {
        this.unLoginTips = unLoginTips;
    }

    public OptSubTitleInfo getNickName() {
        return nickName;
    }

    public void setNickName(OptSubTitleInfo nickName) {
        this.nickName = nickName;
    }

    public OptSubTitleInfo getExpDod() {
        return expDod;
    }

    public void setExpDod(OptSubTitleInfo expDod) {
        this.expDod = expDod;
    }

    public OptSubTitleInfo getLevelName() {
        return levelName;
    }

    public void setLevelName(OptSubTitleInfo levelName) {
        this.levelName = levelName;
    }

    public void setDefaultHeader(Resources resources, int resId) {
        defaultHeader = new ResourceIdBean(resources, resId);
    }

    /**
     * Same null-first rule as the default background: null until setDefaultHeader has stored a
     * resource.
     */
    public Bitmap getDefaultHeaderBitmap() {
        if (defaultHeader == null) {
            return null;
        }
        return getDrawableBitmap(defaultHeader);
    }

    public Drawable getDefaultHeaderDrawable() {
        return getDrawable(defaultHeader);
    }

    public void setNickImage(Resources resources, int resId) {
        nick = new ResourceIdBean(resources, resId);
    }

    /**
     * The nick, point and level icon getters all follow this pattern: null if the matching image
     * setter was never called, otherwise the bitmap produced from the stored resource.
     */
    public Bitmap getNickBitmap() {
        if (nick == null) {
            return null;
        }
        return getDrawableBitmap(nick);
    }

    public Drawable getNickDrawable() {
        return getDrawable(nick);
    }

    public void setPointImage(Resources resources, int resId) {
        point = new ResourceIdBean(resources, resId);
    }

    public Bitmap getPointBitmap() {
        if (point == null) {
            return null;
        }
        return getDrawableBitmap(point);
    }

    public Drawable getPointDrawable() {
        return getDrawable(point);
    }

    public void setLevelImage(Resources resources, int resId) {
        level = new ResourceIdBean(resources, resId);
    }

    public Bitmap getLevelBitmap() {
        if (level == null) {
            return null;
        }
        return getDrawableBitmap(level);
    }

    public Drawable getLevelDrawable() {
        return getDrawable(level);
    }

    /**
     * The id here is read as a color rather than an image; getExpBgColor turns it into an int
     * through the inherited getColorValue, and the progress color works the same way.
     */
    public void setExpBgColor(Resources resources, int resId) {
        expBg = new ResourceIdBean(resources, resId);
    }

    public int getExpBgColor() {
        return getColorValue(expBg);
    }

    public void setExpProgressColor(Resources resources, int resId) {
        expProgress = new ResourceIdBean(resources, resId);
    }

    public int getExpProgressColor() {
        return getColorValue(expProgress);
    }

    public int getExpWidth() {
        return expWidth;
    }

    public void setExpWidth(int expWidth) {
        this.expWidth = expWidth;
    }

    public int getExpProgressWidth() {
        return expProgressWidth;
    }

    public void setExpProgressWidth(int expProgressWidth) {
        this.expProgressWidth = expProgressWidth;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Resets every field: the two URL strings become empty strings rather than null, numbers go to
     * 0, and every subtitle and resource bean goes to null. After this the bitmap getters return
     * null, and getPosterUrl and getHeaderUrl return an empty string.
     */
    public void clear() {
        posterUrl = "";
        posterRadio = 0;
        roundStyle = 0;

        defaultBg = null;
        headerUrl = "";
        defaultHeader = null;

        nickName = null;
        unLogin = null;
        unLoginTips = null;

        pointCount = null;
        levelName = null;
        expDod = null;

        nick = null;
        point = null;
        level = null;
        expBg = null;
        expProgress = null;
        expWidth = 0;
        expProgressWidth = 0;
    }
}
