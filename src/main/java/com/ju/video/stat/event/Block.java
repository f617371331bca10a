/*
 * Stall event at level 2 that reports its duration together with when the last resolution switch,
 * seek and play began, when playback ended, and whether it stopped normally. Only stalls within a
 * fixed duration window count as valid.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class Block extends Event {

    public long lastSwitchStartTime; // 上次清晰度切换开始时刻
    public long lastSeekStartTime; // 上次seek开始时刻
    public long lastPlayStartTime; // 上次播放时刻
    public long playEndTime; // 播放结束时刻

    @Override
    public boolean isValidDuration() {
        // Exclusive bounds in milliseconds: 400 is rejected as too short, 1200 is kept, and 90000
        // or more is rejected.
        return eventDuration > 500 && eventDuration < 90000;
    }

    @Override
    protected int getEventLevel() {
        return LEVEL_2;
    }

    @Override
    protected String getEventPos() {
        return "007";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_BLOCK_DUR, "" + eventDuration);

        params.put(KEY_BLOCK_LAST_SWITCH, "" + lastSwitchStartTime);
        params.put(KEY_BLOCK_LAST_SEEK, "" + lastSeekStartTime);
        params.put(KEY_BLOCK_LAST_PLAY, "" + lastPlayStartTime);

        params.put(KEY_PLAY_END_TIME, "" + playEndTime);

        // isNormalStop is the flag passed to end.
        params.put(KEY_BLOCK_NORMAL_STOP, isNormalStop ? "1" : "0");
    }

    @Override
    public String toString() {
        return "Block{" +
                "eventDuration=" + eventDuration +
                ", lastPlayStartTime=" + lastPlayStartTime +
                ", lastSeekStartTime=" + lastSeekStartTime +
                ", lastSwitchStartTime=" + lastSwitchStartTime +
                ", playEndTime=" + playEndTime +
                ", isNormalStop=" + isNormalStop +
                ", super=" + super.toString() +
                '}';
    }
}
