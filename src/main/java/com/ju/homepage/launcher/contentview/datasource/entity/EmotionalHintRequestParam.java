/*
 * Mutable request holding a vod model id and a device type. Both are set in the constructor and
 * can be changed through setters.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

public class EmotionalHintRequestParam {
    private int vodModelId;
    private String deviceType;

    public EmotionalHintRequestParam(int vodModelId, String deviceType) {
        this.vodModelId = vodModelId;
        this.deviceType = deviceType;
    }

    public int getVodModelId() {
        return vodModelId;
    }

    public void setVodModelId(int vodModelId) {
        this.vodModelId = vodModelId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Quotes deviceType, so a null value prints as 'null'.
        return "EmotionalHintRequestParam{" +
                "vodModelId=" + vodModelId +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
