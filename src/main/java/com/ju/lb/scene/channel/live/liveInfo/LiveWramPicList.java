/*
 * Holds one entry of LiveData's wramPicLists, which is a picture URL and the time it stays on
 * screen.
 */
package com.ju.lb.scene.channel.live.liveInfo;

/**
 * 告警 图片信息
 */
public class LiveWramPicList {
    /**
     * Both fields start with a capital letter, so each setter assigns the field without this,
     * because the parameter differs only by the case of its first letter.
     */
    private int LiveWramPicDuration;//告警图片轮播时间
    private String LiveWramPicUrl;//告警图片

    @Override
    public String toString() {
        return "LiveWramPicList{" +
                "LiveWramPicDuration=" + LiveWramPicDuration +
                ", LiveWramPicUrl='" + LiveWramPicUrl + '\'' +
                '}';
    }

    public int getLiveWramPicDuration() {
        return LiveWramPicDuration;
    }

    public void setLiveWramPicDuration(int liveWramPicDuration) {
        LiveWramPicDuration = liveWramPicDuration;
    }

    public String getLiveWramPicUrl() {
        return LiveWramPicUrl;
    }

    public void setLiveWramPicUrl(String liveWramPicUrl) {
        LiveWramPicUrl = liveWramPicUrl;
    }
}
