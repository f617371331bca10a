/*
 * Retry event at level 0 that reports its begin-to-end time as playretryduration under event code
 * "299004"; any duration is accepted.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class Restart extends Event {

    @Override
    protected int getEventLevel() {
        return LEVEL_0;
    }

    @Override
    protected String getEventPos() {
        return "004";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_REPLAY_DUR, "" + eventDuration);
    }

    @Override
    public String toString() {
        return "Restart{" +
                "eventDuration=" + eventDuration +
                ", super=" + super.toString() +
                '}';
    }

}
