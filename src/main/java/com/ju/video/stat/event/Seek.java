/*
 * Seek event at level 2 that reports its duration as playseekduration under code "299002" and can
 * replace the stored position when the seek ends.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class Seek extends Event {

    @Override
    public void end(long videoPosition, boolean isNormalStop) {
        super.end(videoPosition, isNormalStop);

        // 仅在结束位置有效时更新播放位置
        if (videoPosition >= 0) {
            this.videoPosition = videoPosition;
        }
    }

    @Override
    public boolean isValidDuration() {
        // Exclusive bounds in milliseconds: 15 is rejected, 300 is kept, and 90000 or more is
        // rejected.
        return eventDuration > 20 && eventDuration < 90000;
    }

    @Override
    protected int getEventLevel() {
        return LEVEL_2;
    }

    @Override
    protected String getEventPos() {
        return "002";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_SEEK_DUR, "" + eventDuration);
    }

    @Override
    public String toString() {
        return "Seek{" +
                "eventDuration=" + eventDuration +
                ", super=" + super.toString() +
                '}';
    }

}
