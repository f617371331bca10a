/*
 * Carries the styling and content for a subtitle: a title string, a text size and color, an
 * optional drawable with its height, horizontal and bottom margins, an alignment position and
 * several flags. Each resource-backed value is kept as a ResourceIdBean built from a Resources
 * object and an id. The *Value and drawable getters resolve those beans through helpers inherited
 * from BaseResourceData only when called, so a setter that swaps a bean changes what later getters
 * return. Plain fields such as title, position and the boolean flags are stored and returned
 * exactly as given.
 */
package com.ju.uilib.optutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;

public class OptSubTitleInfo extends BaseResourceData {
    /**
     * Values for position; setPosition stores any int it receives and does not check that it is
     * one of these three.
     */
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    private String title;
    private ResourceIdBean textSize;
    private ResourceIdBean textColor;
    private int position = LEFT; //0:left;1:center;2:right
    private ResourceIdBean drawableHeight;//drawable显示高度
    private ResourceIdBean marginHori;//水平左，右的间框距
    /**
     * 下边框距
     */
    private ResourceIdBean marginBottom;
    /**
     * 文本提示下边框距
     */
    private ResourceIdBean textMarginBottom;
    /**
     * These boolean flags are only stored and returned by this class; nothing here reads them to
     * change any resolved value.
     */
    private boolean isRelatedFocus = false;
    private ResourceIdBean drawable;
    private boolean isVideoSub =false;
    private boolean isGameSub = false;
    /**
     * Defaults to true, so a subtitle counts as single-line unless setSingleLine(false) is called.
     */
    private boolean mSingleLine = true;

    /**
     * Every resource-backed field is filled here from the same Resources, so each getter can
     * resolve right after construction; title stays null and position stays LEFT until their
     * setters run.
     */
    public OptSubTitleInfo(Resources r, int textSizeDp, int textColorId, int drawableHeightId, int marginHoriId, int marginBottomId, int textMarginBottomId, int drawableId) {
        textSize = new ResourceIdBean(r, textSizeDp);
        textColor = new ResourceIdBean(r, textColorId);
        drawableHeight = new ResourceIdBean(r, drawableHeightId);
        marginHori = new ResourceIdBean(r, marginHoriId);
        marginBottom = new ResourceIdBean(r, marginBottomId);

        textMarginBottom = new ResourceIdBean(r, textMarginBottomId);

        drawable = new ResourceIdBean(r, drawableId);
    }

    public void setSingleLine(boolean isSingleLine) {
        mSingleLine = isSingleLine;
    }

    public boolean getSingleLine() {
        return mSingleLine;
    }

    /**
     * Resolves the text size bean to a pixel size on every call through the inherited dimension
     * helper, instead of keeping a cached number.
     */
    public int getTextSizeValue() {
        return getDimensPixelSize(textSize);
    }

    /**
     * Replaces the whole bean; the int is used as a resource id in the same way as the
     * constructor's ids, not as a raw pixel size.
     */
    public void setTextSize(Resources r, int textSize) {
        this.textSize = new ResourceIdBean(r, textSize);
    }

    /**
     * Resolved on each call through the inherited color helper, so the value follows whatever
     * Resources the current bean was built with.
     */
    public int getTextColorValue() {
        return getColorValue(textColor);
    }

    public void setTextColor(Resources r, int textColorId) {
        this.textColor = new ResourceIdBean(r, textColorId);
    }

    public int getMarginBottomValue() {
        return getDimensPixelSize(marginBottom);
    }

    public void setMarginBottom(Resources r, int marginBottom) {
        this.marginBottom = new ResourceIdBean(r, marginBottom);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRelatedFocus() {
        return isRelatedFocus;
    }

    public void setRelatedFocus(boolean relatedFocus) {
        isRelatedFocus = relatedFocus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Both drawable getters resolve the same bean, one as a Drawable and one as a Bitmap, through
     * inherited helpers, so setDrawable affects both.
     */
    public Drawable getDrawable() {
        return getDrawable(drawable);
    }

    public Bitmap getDrawableBitmap() {
        return getDrawableBitmap(drawable);
    }

    public void setDrawable(Resources r, int drawableId) {
        this.drawable = new ResourceIdBean(r, drawableId);
    }

    public int getDrawableHeightValue() {
        return getDimensPixelSize(drawableHeight);
    }

    public void setDrawableHeight(Resources r, int drawableHeightId) {
        this.drawableHeight = new ResourceIdBean(r, drawableHeightId);
    }

    public int getMarginHoriValue() {
        return getDimensPixelSize(marginHori);
    }

    public void setMarginHori(Resources r, int marginHoriId) {
        this.marginHori = new ResourceIdBean(r, marginHoriId);
    }

    public int getTextMarginBottomValue() {
        return getDimensPixelSize(textMarginBottom);
    }

    public void setTextMarginBottom(Resources r, int textMarginBottom) {
        this.textMarginBottom = new ResourceIdBean(r, textMarginBottom);
    }

    public boolean isVideoSub() {
        return isVideoSub;
    }

    public void setVideoSub(boolean videoSub) {
        isVideoSub = videoSub;
    }

    public boolean isGameSub() {
        return isGameSub;
    }

    public void setGameSub(boolean gameSub) {
        isGameSub = gameSub;
    }

    @Override
    public String toString() {
        return "OptSubTitleInfo{" +
                "title='" + title + '\'' +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", position=" + position +
                ", drawable=" + drawable +
                ", drawableHeight=" + drawableHeight +
                ", marginHori=" + marginHori +
                ", marginBottom=" + marginBottom +
                ", isRelatedFocus=" + isRelatedFocus +
                '}';
    }
}
