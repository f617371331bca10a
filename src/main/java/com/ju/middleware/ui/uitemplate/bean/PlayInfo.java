/*
 * Carries what is needed to start playback of one item: fee, name, id, a play parameter string, a
 * play URL, quality and the source DataPlayParams. It is a plain mutable bean with one getter and
 * one setter per field and no checks.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.sysonline.homepage.entity.DataPlayParams;

import java.io.Serializable;

public class PlayInfo implements Serializable {

    /**
     * Fixed serialization version; changing it makes data serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 0L;

    private int fee;
    private String name;
    private String videoPlayParam;
    private String videoPlayUrl;
    private String videoQuality;
    private long id;
    /**
     * This field is not transient, so serializing an instance with it set needs DataPlayParams to
     * be serializable as well.
     */
    private DataPlayParams originDataPlayParams;

    public DataPlayParams getOriginDataPlayParams() {
        return originDataPlayParams;
    }

    public void setOriginDataPlayParams(DataPlayParams originDataPlayParams) {
        this.originDataPlayParams = originDataPlayParams;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoPlayParam() {
        return videoPlayParam;
    }

    public void setVideoPlayParam(String videoPlayParam) {
        this.videoPlayParam = videoPlayParam;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        this.videoQuality = videoQuality;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
