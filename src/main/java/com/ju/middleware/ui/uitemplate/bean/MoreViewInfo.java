/*
 * Holds the look of a more card: start and end colour ints, the more text, a drawable resource
 * int, a background URL or ResourceIdBean, and a round-style flag. All four IShowInfo getters
 * return null, so it offers no poster or title through that interface. Callers must use its own
 * getters instead.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.api.resource.ResourceIdBean;
import com.ju.middleware.data.extra.template.IShowInfo;

public class MoreViewInfo extends AbstractShowInfo implements IShowInfo {
    private ResourceIdBean backgroundIdBean;
    private int isRoundStyle;
    private int startColor;
    private int endColor;
    private String textMore;
    /**
     * An int, unlike backgroundUrl; both may be set, and this class does not choose between them.
     */
    private int backgroundDrawable;
    private String backgroundUrl;

    /**
     * Leaves all colours and flags at 0 and all references null.
     */
    public MoreViewInfo() {
    }

    /**
     * Sets five fields; backgroundIdBean stays null and isRoundStyle stays 0 until their setters
     * run.
     */
    public MoreViewInfo(int startColor, int endColor, String textMore, int backgroundDrawable, String backgroundUrl) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.textMore = textMore;
        this.backgroundDrawable = backgroundDrawable;
        this.backgroundUrl = backgroundUrl;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public String getTextMore() {
        return textMore;
    }

    public void setTextMore(String textMore) {
        this.textMore = textMore;
    }

    public int getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(int backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    public ResourceIdBean getBackgroundIdBean() {
        return backgroundIdBean;
    }

    public void setBackgroundIdBean(ResourceIdBean backgroundIdBean) {
        this.backgroundIdBean = backgroundIdBean;
    }

    /**
     * Always null, like the three IShowInfo getters below it.
     */
    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }
}
