package com.ju.uilib.loading;

/**
 * The loading animation the server offers: a zip of frames at fileUrl (checked by its SHA-256),
 * shown at width × height pixels, one round lasting playTime milliseconds.
 */
public class LoadingBean {

    private String fileUrl;
    private String SHA256;
    private int width;
    private int height;
    private int playTime;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSHA256() {
        return SHA256;
    }

    public void setSHA256(String SHA256) {
        this.SHA256 = SHA256;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    @Override
    public String toString() {
        return "LoadingBean{" +
                "fileUrl='" + fileUrl + '\'' +
                ", SHA256='" + SHA256 + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", playTime=" + playTime +
                '}';
    }
}
