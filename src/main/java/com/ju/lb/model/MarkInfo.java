package com.ju.lb.model;

/**
 * 角标: position of the mark on the poster (1 left top, 2 right top) and its picture.
 */
public class MarkInfo {
    private int pos;
    private String picUrl;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        return "MarkInfo{pos=" + pos + ", picUrl=" + picUrl + '}';
    }
}
