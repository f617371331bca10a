/*
 * Plain Serializable holder for preview-image layout data: five int arrays and two int sizes, read
 * and written by TopicPos$$JsonObjectMapper through the accessors below. The setters keep the
 * caller's array reference without copying it, and nothing here checks that the arrays have
 * matching lengths.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;

public class TopicPos implements Serializable {
    //预览图上 不同状态正文起始坐标
    private int[] contentBeginPos;

    //预览图上 不同状态正文结束坐标
    private int[] contentEndPos;

    //预览图上 不同状态文描起始坐标
    private int[] descBeginPos;

    //预览图上 不同状态文描结束坐标
    private int[] descEndPos;

    //预览图上 不同状态图片占位框，表示第几个字以后开始占位
    private int[] descPicBeginPos;

    //固定高度
    private int descPicHeight;

    //固定宽度
    private int descPicWidth;

    /**
     * Returns the stored array itself, so a caller that modifies its elements changes this
     * object's state.
     */
    public int[] getContentBeginPos() {
        return contentBeginPos;
    }

    public void setContentBeginPos(int[] contentBeginPos) {
        this.contentBeginPos = contentBeginPos;
    }

    public int[] getContentEndPos() {
        return contentEndPos;
    }

    public void setContentEndPos(int[] contentEndPos) {
        this.contentEndPos = contentEndPos;
    }

    public int[] getDescBeginPos() {
        return descBeginPos;
    }

    public void setDescBeginPos(int[] descBeginPos) {
        this.descBeginPos = descBeginPos;
    }

    public int[] getDescEndPos() {
        return descEndPos;
    }

    public void setDescEndPos(int[] descEndPos) {
        this.descEndPos = descEndPos;
    }

    public int[] getDescPicBeginPos() {
        return descPicBeginPos;
    }

    public void setDescPicBeginPos(int[] descPicBeginPos) {
        this.descPicBeginPos = descPicBeginPos;
    }

    public int getDescPicWidth() {
        return descPicWidth;
    }

    public void setDescPicWidth(int descPicWidth) {
        this.descPicWidth = descPicWidth;
    }

    public int getDescPicHeight() {
        return descPicHeight;
    }

    public void setDescPicHeight(int descPicHeight) {
        this.descPicHeight = descPicHeight;
    }
}
