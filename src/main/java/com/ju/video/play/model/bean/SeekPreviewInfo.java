/*
 * Holds seek-preview thumbnail settings: URLs of image sheets, a license string, how many small
 * images each sheet holds, sheet and small-image sizes, and the seconds of play time each small
 * image covers. The scalar values come from the constructor and can be changed by setters; the URL
 * list grows through addUrls and is emptied by clearUrl or reset.
 */
package com.ju.video.play.model.bean;

import java.util.ArrayList;
import java.util.List;

public class SeekPreviewInfo {
    //缩略图合集url列表，有多张缩略与图合集
    private List<String> urlList = new ArrayList<>();

    //授权Id
    private String license;

    // 指定每张大图(合集）中包含的小图数量
    private int size;

    //  单张大图的宽（图片合集属性）
    private int bigPicWidth;

    //  单张大图的高（图片合集属性）
    private int bicPicHeight;

    //  单张小图的宽（图片合集属性）
    private int smPicWidth;

    //  单张小图的高（图片合集属性）
    private int smPicHeight;

    // 多少秒对应一张小图才（播放时间）
    private int sectionTime;

    /**
     * The URL list is not a constructor argument; it starts empty and is filled through addUrls or
     * setUrlList.
     */
    public SeekPreviewInfo(String license, int size, int bigPicWidth, int bicPicHeight, int smPicWidth, int smPicHeight, int sectionTime) {
        this.license = license;
        this.size = size;
        this.bigPicWidth = bigPicWidth;
        this.bicPicHeight = bicPicHeight;
        this.smPicWidth = smPicWidth;
        this.smPicHeight = smPicHeight;
        this.sectionTime = sectionTime;
    }

    public int getSectionTime() {
        return sectionTime;
    }

    public void setSectionTime(int sectionTime) {
        this.sectionTime = sectionTime;
    }

    /**
     * Returns a new list holding the current URLs, so changing the result leaves this object
     * untouched; a null list, possible after setUrlList(null), gives an empty list.
     */
    public List<String> getUrlList() {
        List<String> list = new ArrayList<>();
        if (urlList != null)
            list.addAll(urlList);
        return list;
    }

    /**
     * Appends to the existing list, keeping earlier URLs and duplicates; a null argument is
     * ignored.
     */
    public void addUrls(List<String> urls) {
        if (urls != null) {
            urlList.addAll(urls);
        }
    }

    /**
     * Stores the caller's list itself, unlike getUrlList which copies, so later changes by the
     * caller show up here.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getBigPicWidth() {
        return bigPicWidth;
    }

    public void setBigPicWidth(int bigPicWidth) {
        this.bigPicWidth = bigPicWidth;
    }

    public int getBicPicHeight() {
        return bicPicHeight;
    }

    public void setBicPicHeight(int bicPicHeight) {
        this.bicPicHeight = bicPicHeight;
    }

    public int getSmPicWidth() {
        return smPicWidth;
    }

    public void setSmPicWidth(int smPicWidth) {
        this.smPicWidth = smPicWidth;
    }

    public int getSmPicHeight() {
        return smPicHeight;
    }

    public void setSmPicHeight(int smPicHeight) {
        this.smPicHeight = smPicHeight;
    }

    /**
     * Zeroes every number, sets license to an empty string rather than null, and empties the URL
     * list in place, so a list given through setUrlList is emptied too.
     */
    public void reset() {
        sectionTime = 0;
        bicPicHeight = 0;
        bigPicWidth = 0;
        smPicWidth = 0;
        smPicHeight = 0;
        size = 0;
        license = "";
        urlList.clear();
    }

    public void clearUrl(){
        urlList.clear();
    }

    @Override
    public String toString() {
        return "SeekPreviewInfo{" +
                "urlList=" + urlList +
                ", license='" + license + '\'' +
                ", size=" + size +
                ", bigPicWidth=" + bigPicWidth +
                ", bicPicHeight=" + bicPicHeight +
                ", smPicWidth=" + smPicWidth +
                ", smPicHeight=" + smPicHeight +
                ", sectionTime=" + sectionTime +
                '}';
    }
}
