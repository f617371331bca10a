/*
 * Mutable holder for the element-level values of a report: the element view, its id and type, the
 * page type, content and common parameters, and video and media ids. Each setter returns this so
 * calls can be chained. Every field stays null until it is set.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.view.View;

/**
 * 用于上报参数：parentid、elementid、elementtype、common_params
 */
public class AdJuLogElementBean {

    private String contentParam;
    private String commonParam;

    /**
     * Holds a strong reference to the view, so keeping the bean keeps the view alive.
     */
    private View elementView;
    private String elementId;
    private String elementType;
    private String curPageType;

    private String videoId;
    private String mediaId;

    public String getElementType() {
        return elementType;
    }

    /**
     * Setters store the value as given with no formatting, unlike AdCardExposureLog, which maps
     * empty values to "-1".
     */
    public AdJuLogElementBean setElementType(String elementType) {
        this.elementType = elementType;
        return this;
    }

    public View getElementView() {
        return elementView;
    }

    public AdJuLogElementBean setElementView(View elementView) {
        this.elementView = elementView;
        return this;
    }

    public String getElementId() {
        return elementId;
    }

    public AdJuLogElementBean setElementId(String elementId) {
        this.elementId = elementId;
        return this;
    }

    public String getContentParam() {
        return contentParam;
    }

    public AdJuLogElementBean setContentParam(String contentParam) {
        this.contentParam = contentParam;
        return this;
    }

    public String getCommonParam() {
        return commonParam;
    }

    public AdJuLogElementBean setCommonParam(String commonParam) {
        this.commonParam = commonParam;
        return this;
    }

    public String getCurPageType() {
        return curPageType;
    }

    public AdJuLogElementBean setCurPageType(String curPageType) {
        this.curPageType = curPageType;
        return this;
    }

    public String getMediaId() {
        return mediaId;
    }

    public AdJuLogElementBean setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public String getVideoId() {
        return videoId;
    }

    public AdJuLogElementBean setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }
}
