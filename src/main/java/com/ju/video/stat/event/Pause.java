/*
 * Pause event at level 2 that reports its begin-to-end time as pauseduration under event code
 * "299006"; it keeps the base duration check, so any length is accepted.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class Pause extends Event {

    @Override
    protected int getEventLevel() {
        return LEVEL_2;
    }

    @Override
    protected String getEventPos() {
        return "006";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_PAUSE_DUR, "" + eventDuration);
    }

    @Override
    public String toString() {
        return "Pause{" +
                "eventDuration=" + eventDuration +
                ", super=" + super.toString() +
                '}';
    }
}
