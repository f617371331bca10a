/*
 * Plain value holder implementing IShowInfo for an album card: poster, title, total and current
 * counts, product code, subtitle flag and two display flags, with getters and setters and no
 * further logic. typeCode can only be set through the four-argument constructor.
 * getSpecialPosterUrl and getVoiceTitle always return null, so any voice tag built from this
 * object receives null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class AlbumVipNormalInfo implements IShowInfo {
    private String typeCode;
    private String posterUrl;
    private String title;
    private int total;
    private int current;
    private int mediaSubTitleVisible;
    private int productCode;

    private boolean showMark;
    private int showDetail;

    /**
     * Leaves every field at its default: null strings, zero numbers and false; typeCode stays null
     * because it has no setter.
     */
    public AlbumVipNormalInfo(){

    }

    /**
     * Counts, flags and mediaSubTitleVisible stay at zero or false until their setters are called.
     */
    public AlbumVipNormalInfo(String typeCode, String posterUrl, String title, int productCode) {
        this.typeCode = typeCode;
        this.posterUrl = posterUrl;
        this.title = title;
        this.productCode = productCode;
    }

    public int getTotal() {

        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is the item's own flag and is separate from the column flag that ViewHolderUtils reads.
     */
    public int getMediaSubTitleVisible() {
        return mediaSubTitleVisible;
    }

    public void setMediaSubTitleVisible(int mediaSubTitleVisible) {
        this.mediaSubTitleVisible = mediaSubTitleVisible;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }


    @Override
    public String toString() {
        // Leaves out typeCode and productCode.
        return "VideoEduViewInfo{" +
                "posterUrl='" + posterUrl + '\'' +
                ", title='" + title + '\'' +
                ", total=" + total +
                ", current=" + current +
                ", mediaSubTitleVisible=" + mediaSubTitleVisible +
                ", showMark=" + showMark +
                ", showDetail=" + showDetail +
                '}';
    }

    public int getProductCode() {

        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        // Always null, whatever title is set.
        return null;
    }


    /**
     * Static nested class with no members, so it can be created without an enclosing instance.
     */
    public static class RefreshCornerMarkEvent{}

}
