/*
 * Holds a title, a poster URL and four corner image URLs for a plain tile view. Title and poster
 * are exposed through the IShowInfo getters, while the special poster and voice title are always
 * null. Values arrive through the constructors or the setters and are returned unchanged, and
 * toString prints all six fields.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * 文件名：PlainViewInfo
 */

public class PlainViewInfo extends AbstractShowInfo implements IShowInfo {
    private String title;
    private String posterUrl;
    private String leftUpCornerUrl;
    private String rightUpCornerUrl;
    private String leftDownCornerUrl;
    private String rightDownCornerUrl;

    /**
     * Leaves all six fields null until the setters fill them.
     */
    public PlainViewInfo() {
    }

    /**
     * Sets only title and poster, passing null for all four corners through the full constructor.
     * The corner getters therefore return null until a setter is called.
     */
    public PlainViewInfo(String title, String posterUrl) {
        this(title, posterUrl, null, null, null, null);
    }

    /**
     * Stores each argument as given, with no null or format checks. The corner order is left-up,
     * right-up, left-down, right-down, so callers must keep that order.
     */
    public PlainViewInfo(String title, String posterUrl, String leftUpCornerUrl, String rightUpCornerUrl, String leftDownCornerUrl, String rightDownCornerUrl) {
        this.title = title;
        this.posterUrl = posterUrl;
        this.leftUpCornerUrl = leftUpCornerUrl;
        this.rightUpCornerUrl = rightUpCornerUrl;
        this.leftDownCornerUrl = leftDownCornerUrl;
        this.rightDownCornerUrl = rightDownCornerUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getLeftUpCornerUrl() {
        return leftUpCornerUrl;
    }

    public void setLeftUpCornerUrl(String leftUpCornerUrl) {
        this.leftUpCornerUrl = leftUpCornerUrl;
    }

    public String getRightUpCornerUrl() {
        return rightUpCornerUrl;
    }

    public void setRightUpCornerUrl(String rightUpCornerUrl) {
        this.rightUpCornerUrl = rightUpCornerUrl;
    }

    public String getLeftDownCornerUrl() {
        return leftDownCornerUrl;
    }

    public void setLeftDownCornerUrl(String leftDownCornerUrl) {
        this.leftDownCornerUrl = leftDownCornerUrl;
    }

    public String getRightDownCornerUrl() {
        return rightDownCornerUrl;
    }

    public void setRightDownCornerUrl(String rightDownCornerUrl) {
        this.rightDownCornerUrl = rightDownCornerUrl;
    }

    @Override
    public String toString() {
        // Every string field is wrapped in quotes, so a null field prints as 'null' inside quotes.
        return "PlainViewInfo{" +
                "title='" + title + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", leftUpCornerUrl='" + leftUpCornerUrl + '\'' +
                ", rightUpCornerUrl='" + rightUpCornerUrl + '\'' +
                ", leftDownCornerUrl='" + leftDownCornerUrl + '\'' +
                ", rightDownCornerUrl='" + rightDownCornerUrl + '\'' +
                '}';
    }
}
