/*
 * Holds three strings for a seek-style ad: a picture address, a progress indicator image and a
 * progress color, with plain accessors and a toString for logs.
 */
package com.ju.lib.adhelper.admanager.bean;

/**
 * Unlike the other beans in this package, it does not implement Serializable.
 */
public class AdSeekBean {
    private String creative;//图片地址
    private String progressIcon;//进度指示图
    private String progressColor;//进度颜色

    public String getCreative() {
        return creative;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public String getProgressIcon() {
        return progressIcon;
    }

    public void setProgressIcon(String progressIcon) {
        this.progressIcon = progressIcon;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    /**
     * Null fields print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AdSeekBean{" +
                "creative='" + creative + '\'' +
                ", progressIcon='" + progressIcon + '\'' +
                ", progressColor='" + progressColor + '\'' +
                '}';
    }
}
