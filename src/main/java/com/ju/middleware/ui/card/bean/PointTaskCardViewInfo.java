/*
 * Holds the display data for a card with a poster and up to three point rows. The poster URL, size
 * and posterRadio value go through the ICardViewInfo accessors. A main title, a subtitle and the
 * numbered point entries are each an OptSubTitleInfo. Callers fill the object through setters and
 * read it back through getters, and clear resets the text and poster so one instance can be
 * refilled.
 */
package com.ju.middleware.ui.card.bean;

import com.ju.api.resource.BaseResourceData;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

public class PointTaskCardViewInfo extends BaseResourceData implements ICardViewInfo {
    /**
     * Public and also exposed through getPosterUrl/setPosterUrl, so a direct field write and a
     * setter call change the same value.
     */
    public String posterUrl;

    public int width;
    public int height;

    /**
     * Only stored and returned through the ICardViewInfo accessors; nothing in this class reads
     * it.
     */
    private int posterRadio;

    private OptSubTitleInfo title;
    private OptSubTitleInfo subTitle;

    /**
     * Three numbered point rows, each title matching the subtitle with the same number; all start
     * null, and clear sets them back to null.
     */
    private OptSubTitleInfo pointTitle1;
    private OptSubTitleInfo pointTitle2;
    private OptSubTitleInfo pointTitle3;

    private OptSubTitleInfo pointSubTitle1;
    private OptSubTitleInfo pointSubTitle2;
    private OptSubTitleInfo pointSubTitle3;


    @Override
    public String getPosterUrl() {
        return this.posterUrl;
    }

    @Override
    public void setPosterUrl(String s) {
        this.posterUrl = s;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }


    /**
     * Nulls the poster URL and all eight text fields but leaves width, height and posterRadio as
     * they are, so a reused instance keeps its last size until the setters change it.
     */
    public void clear() {
        this.posterUrl = null;
        this.title = null;
        this.subTitle = null;
        this.pointTitle1 = null;
        this.pointTitle2 = null;
        this.pointTitle3 = null;
        this.pointSubTitle1 = null;
        this.pointSubTitle2 = null;
        this.pointSubTitle3 = null;
    }

    @Override
    public int getPosterRadio() {
        return this.posterRadio;
    }

    @Override
    public void setPosterRadio(int posterRadio) {
        this.posterRadio = posterRadio;
    }

    public OptSubTitleInfo getTitle() {
        return this.title;
    }

    public void setTitle(OptSubTitleInfo optSubTitleInfo) {
        this.title = optSubTitleInfo;
    }

    public OptSubTitleInfo getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(OptSubTitleInfo optSubTitleInfo) {
        this.subTitle = optSubTitleInfo;
    }

    public OptSubTitleInfo getPointTitle1() {
        return this.pointTitle1;
    }

    public void setPointTitle1(OptSubTitleInfo optSubTitleInfo) {
        this.pointTitle1 = optSubTitleInfo;
    }

    public OptSubTitleInfo getPointTitle2() {
        return this.pointTitle2;
    }

    public void setPointTitle2(OptSubTitleInfo optSubTitleInfo) {
        this.pointTitle2 = optSubTitleInfo;
    }

    public OptSubTitleInfo getPointTitle3() {
        return this.pointTitle3;
    }

    public void setPointTitle3(OptSubTitleInfo optSubTitleInfo) {
        this.pointTitle3 = optSubTitleInfo;
    }

    public OptSubTitleInfo getPointSubTitle1() {
        return this.pointSubTitle1;
    }

    public void setPointSubTitle1(OptSubTitleInfo optSubTitleInfo) {
        this.pointSubTitle1 = optSubTitleInfo;
    }

    public OptSubTitleInfo getPointSubTitle2() {
        return this.pointSubTitle2;
    }

    public void setPointSubTitle2(OptSubTitleInfo optSubTitleInfo) {
        this.pointSubTitle2 = optSubTitleInfo;
    }

    public OptSubTitleInfo getPointSubTitle3() {
        return this.pointSubTitle3;
    }

    public void setPointSubTitle3(OptSubTitleInfo optSubTitleInfo) {
        this.pointSubTitle3 = optSubTitleInfo;
    }
}
