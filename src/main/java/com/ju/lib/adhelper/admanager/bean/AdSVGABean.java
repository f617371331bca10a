package com.ju.lib.adhelper.admanager.bean;

/**
 * The ext json of an SVGA ad (read with Gson): animation address, poster image, aspect ratio
 * ("w:h") and margins. All values are kept as raw strings; the margins are used only when they
 * are whole numbers.
 */
public class AdSVGABean {
    private String url;//动画地址
    private String thumbnail;//封面图
    private String aspectratio;//宽高比
    private String leftMargin;
    private String topMargin;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getAspectratio() {
        return aspectratio;
    }

    public String getLeftMargin() {
        return leftMargin;
    }

    public String getTopMargin() {
        return topMargin;
    }

    @Override
    public String toString() {
        return "AdSVGABean{" + "url='" + url + '\'' + ", thumbnail='" + thumbnail + '\'' + ", aspectratio='"
                + aspectratio + '\'' + ", leftMargin='" + leftMargin + '\'' + ", topMargin='" + topMargin + '\'' + '}';
    }
}
