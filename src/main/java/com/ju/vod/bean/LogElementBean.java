/*
 * Holds the fields that describe one UI element for logging: a type and an id, optionally the View
 * itself, content and common parameters, and the page type, column id and video id. Each
 * constructor takes one more leading argument than the previous one and leaves every field it
 * omits null. curPageType, columnId and videoId are set only through setters. Every field has a
 * plain getter and setter, with no validation.
 */
package com.ju.vod.bean;

import android.view.View;

public class LogElementBean {

    private String elementType;//eleType

    /**
     * A strong reference to the logged View, so the view and everything it references stay
     * reachable for as long as this bean does.
     */
    private View elementView;

    private String elementId;//eleId

    private String contentParam;

    private String commonParam;

    private String curPageType;

    private String columnId;

    private String videoId;


    /**
     * Leaves every field null, for callers that fill the bean entirely through setters.
     */
    public LogElementBean() {}

    /**
     * The constructors below each add one more argument to this one; any field a constructor does
     * not take stays null.
     */
    public LogElementBean(String elementType, String elementId) {
        this.elementType = elementType;
        this.elementId = elementId;
    }

    public LogElementBean(String elementType, View elementView, String elementId){
        this.elementType = elementType;
        this.elementView = elementView;
        this.elementId = elementId;
    }

    public LogElementBean(String elementType, View elementView, String elementId, String contentParam){
        this.elementType = elementType;
        this.elementView = elementView;
        this.elementId = elementId;
        this.contentParam = contentParam;
    }

    public LogElementBean(String elementType, View elementView, String elementId, String contentParam,String commonParam){
        this.elementType = elementType;
        this.elementView = elementView;
        this.elementId = elementId;
        this.contentParam = contentParam;
        this.commonParam = commonParam;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public View getElementView() {
        return elementView;
    }

    public void setElementView(View elementView) {
        this.elementView = elementView;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getContentParam() {
        return contentParam;
    }

    public void setContentParam(String contentParam) {
        this.contentParam = contentParam;
    }

    public String getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(String commonParam) {
        this.commonParam = commonParam;
    }

    public String getCurPageType() {
        return curPageType;
    }

    public void setCurPageType(String curPageType) {
        this.curPageType = curPageType;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
