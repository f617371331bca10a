/*
 * JSON payload broadcast back for a smart image scene request; LoganSquare serializes each
 * @JsonField public field. The no-arg constructor used by buildSmartImageResponse sets
 * mCurrentIsVod to true and leaves sceneType at 0 and contentType null. The second constructor
 * sets only the task id, scene type and VOD flag.
 */
package com.ju.vod.component.extendapp;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SmartImageResponse {
    @JsonField
    public long taskId;
    @JsonField
    public int sceneType;
    @JsonField
    public String sceneCode;
    @JsonField
    public String productCode;
    @JsonField
    public String programId;
    @JsonField
    public boolean mCurrentIsVod;
    @JsonField
    public String title;
    @JsonField
    public String categoryId;
    @JsonField
    public String typeCode;
    /**
     * Whole units taken from the player position divided by 1000.
     */
    @JsonField
    public long currentTime;
    @JsonField
    public String videoId;
    @JsonField
    public String episodeId;
    /**
     * Series index as text, from ContentDetailUtils.getSeriesIndex.
     */
    @JsonField
    public String index;
    @JsonField
    public String aiBriefCommentsDesc;
    @JsonField
    public String aiHighlightsDesc;
    @JsonField
    public String contentType;

    public SmartImageResponse() {
        mCurrentIsVod = true;
    }

    public SmartImageResponse(long taskId, int sceneType, boolean currentIsVod) {
        this.taskId = taskId;
        this.sceneType = sceneType;
        this.mCurrentIsVod = currentIsVod;
    }

    @Override
    public String toString() {
        return "SmartImageResponse{" +
                "taskId=" + taskId +
                ",sceneType=" + sceneType +
                ",sceneCode=" + sceneCode +
                ",productCode=" + productCode +
                ",programId=" + programId +
                ",mCurrentIsVod=" + mCurrentIsVod +
                ",title=" + title +
                ",categoryId=" + categoryId +
                ",mediaType=" + typeCode +
                ",currentTime=" + currentTime +
                ",videoId=" + videoId +
                ",episodeId=" + episodeId +
                ",index=" + index +
                ",aiBriefCommentsDesc=" + aiBriefCommentsDesc +
                ",aiHighlightsDesc=" + aiHighlightsDesc +
                ",contentType=" + contentType +
                "}";
    }
}
