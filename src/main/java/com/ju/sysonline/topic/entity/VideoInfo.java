package com.ju.sysonline.topic.entity;

import java.io.Serializable;

/**
 * Video of a topic: the stream url and its poster.
 */
public class VideoInfo implements Serializable {

    private String videoUrl;

    private String videoPoster;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoUrl='" + videoUrl + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                '}';
    }
}
