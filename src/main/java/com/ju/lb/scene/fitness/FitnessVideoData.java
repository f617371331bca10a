/*
 * Video data for the fitness scene, holding a media id, start and end times, duration and a type
 * code. Whether it counts as a video depends only on that type code, and it never counts as an
 * image.
 */
package com.ju.lb.scene.fitness;

import com.ju.lb.model.LBData;

public class FitnessVideoData extends LBData<FitnessVideoData> {
    public String mediaId;
    public int startTime;
    public int endTime;
    public long duration;
    public int type;

    public FitnessVideoData(String mediaId, int startTime, int endTime, long duration, int type) {
        // The five-argument form always uses data type 19 and chains to the two-argument
        // constructor, so click action 2 and the media id are set before the timing fields.
        this(mediaId, 19);
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.duration = duration;
    }

    public FitnessVideoData(String mediaId, int dataType) {
        super(dataType);
        setClickAction(2);
        this.mediaId = mediaId;
    }

    @Override
    public boolean isVideo() {
        // Only type code 3 makes this data count as a video; any other value, including the
        // default 0, returns false.
        return 3 == this.type;
    }

    @Override
    public boolean isImage() {
        return false;
    }
}
