/*
 * Live-stream stall event that keeps Block's level and duration window but reports its own
 * position code and a different parameter set. end copies the measured duration into
 * playLagDuration, and that field is what gets reported.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class LiveBlock extends Block {

    public long playLagDuration;

    @Override
    public void end(long videoPosition, boolean isNormalStop) {
        super.end(videoPosition, isNormalStop);

        playLagDuration = eventDuration;
    }

    @Override
    protected String getEventPos() {
        return "103";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        // Calls collectCommonParams directly instead of super.collectParams. As a result, Block's
        // lag, last play, play end and normal-stop keys are not written, and only the seek and
        // switch times are carried over.
        collectCommonParams(params);

        params.put(KEY_PLAY_BLOCK_DUR, "" + playLagDuration);
        params.put(KEY_BLOCK_LAST_SEEK, "" + lastSeekStartTime);
        params.put(KEY_BLOCK_LAST_SWITCH, "" + lastSwitchStartTime);

        // Each "" + value turns an unset live field into the text "null".
        params.put(KEY_LIVE_ID, "" + liveId);
        params.put(KEY_LIVE_TITLE, "" + liveTitle);
        params.put(KEY_LIVE_CONTENT_TYPE, "" + contentType);
        params.put(KEY_LIVE_MEDIA_ID, "" + liveMediaId);
        params.put(KEY_LIVE_MEDIA_TITLE, "" + liveMediaTitle);
        params.put(KEY_LIVE_IS_PREVIEW, "" + liveIsPreview);
    }

    @Override
    public String toString() {
        return "LiveBlock{" +
                "playLagDuration=" + playLagDuration +
                ", eventTime=" + timeStart +
                ", lastResolutionTime=" + lastSwitchStartTime +
                ", liveId=" + liveId +
                ", liveTitle=" + liveTitle +
                ", contentType=" + contentType +
                ", liveIsPreview=" + liveIsPreview +
                ", liveMediaId=" + liveMediaId +
                ", liveMediaTitle=" + liveMediaTitle +
                ", super=" + super.toString() +
                '}';
    }
}
