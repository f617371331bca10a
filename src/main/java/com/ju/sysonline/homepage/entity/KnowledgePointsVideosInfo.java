/*
 * Plain data holder whose public annotated fields are read and written directly by
 * KnowledgePointsVideosInfo$$JsonObjectMapper; it has no logic of its own.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 *
 * Des  知识点视频的info
 *
 */


@JsonObject
public class KnowledgePointsVideosInfo implements Serializable {

    @JsonField
    public int endTime;
    @JsonField
    public long id;
    @JsonField
    public long mediaId;
    /**
     * Stays null when the JSON lacks this key or its value is not an array.
     */
    @JsonField
    public List<PlayWay> play_ways;
    @JsonField
    public int startTime;
    @JsonField
    public int timeLength;
    @JsonField
    public String venderId;
    @JsonField
    public long videoId;

}
