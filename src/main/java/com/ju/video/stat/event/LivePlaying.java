/*
 * Live playback session event at level 1. begin and end record UTC start and end moments on top of
 * the base timing, and end copies the measured duration into playDuration. collectParams reports
 * those three values plus the live stream fields.
 */
package com.ju.video.stat.event;

import com.ju.video.stat.Tools;

import java.util.HashMap;

public class LivePlaying extends Event {

    public long playDuration; //播放时长
    public long playStartTime; //播放开始的UTC时刻
    public long playEndTime; //播放结束的UTC时刻

    @Override
    protected int getEventLevel() {
        return LEVEL_1;
    }

    @Override
    protected String getEventPos() {
        return "102";
    }

    /**
     * 开始计时，并记录播放开始的UTC时刻
     */
    @Override
    public void begin(long videoPosition) {
        super.begin(videoPosition);

        // Read separately from the timeStart2 taken in super.begin, so the two UTC values may
        // differ slightly.
        playStartTime = Tools.getUTCTime();
    }

    /**
     * 停止播放时，将结束时间保存为当前时间，耗时是begin()到end()的毫秒数
     */
    @Override
    public void end(long videoPosition, boolean isNormalStop) {
        super.end(videoPosition, isNormalStop);

        // Equal to eventDuration: for example, 60000 for a minute of playback.
        playDuration = eventDuration;
        playEndTime = Tools.getUTCTime();
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);

        params.put(KEY_PLAY_DUR, "" + playDuration);
        params.put(KEY_PLAY_START_TIME, "" + playStartTime);
        params.put(KEY_PLAY_END_TIME, "" + playEndTime);

        // KEY_LIVE_MEDIA_ID is the same "mediaid" key as KEY_MEDIA_ID, and each "" + value turns
        // an unset field into the text "null".
        params.put(KEY_LIVE_ID, "" + liveId);
        params.put(KEY_LIVE_TITLE, "" + liveTitle);
        params.put(KEY_LIVE_CONTENT_TYPE, "" + contentType);
        params.put(KEY_LIVE_MEDIA_ID, "" + liveMediaId);
        params.put(KEY_LIVE_MEDIA_TITLE, "" + liveMediaTitle);
        params.put(KEY_LIVE_IS_PREVIEW, "" + liveIsPreview);
    }

    @Override
    public String toString() {
        return "LivePlaying{" +
                "playDuration=" + playDuration +
                ", playStartTime=" + playStartTime +
                ", playEndTime=" + playEndTime +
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
