/*
 * Serializable bean for one play-way entry: a numeric id, fee amounts, vendor ids, play method and
 * parameters, and an optional nested CentralizedPlayParamsInfo. Its snake_case accessors match the
 * JSON keys that PlayWaysInfo$$JsonObjectMapper reads and writes, and each setter only stores its
 * argument.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the runtime derives one from the class's structure, so adding
 * or renaming members changes it and breaks reading of earlier serialized instances.
 */
public class PlayWaysInfo implements Serializable {

    private String video_play_param;
    private String video_play_method;
    /**
     * The id is a long, and the mapper reads it with getValueAsLong so values beyond the int range
     * survive.
     */
    private long id;
    private String name;
    private String video_quality;
    private int fee;
    private String vender_vid;
    private String vender_sid;
    private String vender_cid;
    private int startup_type;
    /**
     * Java serialization of an instance succeeds only if a non-null value here is itself
     * Serializable.
     */
    private CentralizedPlayParamsInfo centralized_play_params;
    /**
     * Declared last but read and written by the mapper like fee; defaults to 0 when the JSON lacks
     * the key.
     */
    private int feeSeconds;

    public int getFeeSeconds() {
        return feeSeconds;
    }

    public void setFeeSeconds(int feeSeconds) {
        this.feeSeconds = feeSeconds;
    }

    public String getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(String video_quality) {
        this.video_quality = video_quality;
    }

    public String getVideo_play_param() {
        return video_play_param;
    }

    public void setVideo_play_param(String video_play_param) {
        this.video_play_param = video_play_param;
    }

    public String getVideo_play_method() {
        return video_play_method;
    }

    public void setVideo_play_method(String video_play_method) {
        this.video_play_method = video_play_method;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getVender_vid() {
        return vender_vid;
    }

    public void setVender_vid(String vender_vid) {
        this.vender_vid = vender_vid;
    }

    public String getVender_sid() {
        return vender_sid;
    }

    public void setVender_sid(String vender_sid) {
        this.vender_sid = vender_sid;
    }

    public String getVender_cid() {
        return vender_cid;
    }

    public void setVender_cid(String vender_cid) {
        this.vender_cid = vender_cid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStartup_type() {
        return startup_type;
    }

    public void setStartup_type(int startup_type) {
        this.startup_type = startup_type;
    }

    public CentralizedPlayParamsInfo getCentralized_play_params() {
        return centralized_play_params;
    }

    public void setCentralized_play_params(CentralizedPlayParamsInfo centralized_play_params) {
        this.centralized_play_params = centralized_play_params;
    }

    /**
     * Labelled "Play_ways" rather than the class name, and covers all twelve fields; a null nested
     * params object prints as null.
     */
    @Override
    public String toString() {
        return "Play_ways{" +
                "video_play_param='" + video_play_param + '\'' +
                ", video_play_method='" + video_play_method + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", video_quality='" + video_quality + '\'' +
                ", fee=" + fee +
                ", vender_vid='" + vender_vid + '\'' +
                ", vender_sid='" + vender_sid + '\'' +
                ", vender_cid='" + vender_cid + '\'' +
                ", startup_type=" + startup_type +
                ", centralized_play_params=" + centralized_play_params +
                ", feeSeconds=" + feeSeconds +
                '}';
    }
}
