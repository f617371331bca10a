/*
 * Normal playback event at level 1 that reports transfer speeds and stall totals besides its
 * duration. begin also starts the event's own Downloader and end reads two speeds from it, so the
 * pair must be called in that order on the same instance.
 */
package com.ju.video.stat.event;

import com.ju.video.util.Downloader;

import java.util.HashMap;

public class Playing extends Event {

    public long downloadSpeed;
    public long uploadSpeed;
    public int blockDuration;
    public int blockCount;

    /**
     * One Downloader per event, so overlapping Playing events do not share a measurement.
     */
    private final Downloader downloader = new Downloader();

    @Override
    protected int getEventLevel() {
        return LEVEL_1;
    }

    @Override
    protected String getEventPos() {
        return "005";
    }

    @Override
    public void begin(long videoPosition) {
        super.begin(videoPosition);

        downloader.begin();
    }

    @Override
    public void end(long videoPosition, boolean isNormalStop) {
        super.end(videoPosition, isNormalStop);

        // Index 0 is stored as the download speed and index 1 as the upload speed.
        long[] result = downloader.calculate();
        downloadSpeed = result[0];
        uploadSpeed = result[1];
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);

        params.put(KEY_PLAY_DUR, "" + eventDuration);

        params.put(KEY_PLAY_DOWN_SPEED, "" + downloadSpeed);
        params.put(KEY_PLAY_UP_SPEED, "" + uploadSpeed);
        // Stall duration and count are not computed here; they are whatever the caller assigned
        // before collecting.
        params.put(KEY_PLAY_BLOCK_DUR, "" + blockDuration);
        params.put(KEY_PLAY_BLOCK_CNT, "" + blockCount);
    }

    @Override
    public String toString() {
        return "Playing{" +
                "eventDuration=" + eventDuration +
                ", downloadSpeed=" + downloadSpeed +
                ", uploadSpeed=" + uploadSpeed +
                ", blockDuration=" + blockDuration +
                ", blockCount=" + blockCount +
                ", super=" + super.toString() +
                '}';
    }

}
