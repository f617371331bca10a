/*
 * Start event at level 0 that reports the time from begin to end as playstartduration under event
 * code "299001"; any duration is accepted.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class Start extends Event {

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_START_DUR, "" + eventDuration);
    }

    @Override
    protected int getEventLevel() {
        return LEVEL_0;
    }

    @Override
    protected String getEventPos() {
        return "001";
    }

    @Override
    public String toString() {
        return "Start{" +
                "eventDuration=" + eventDuration +
                ", super=" + super.toString() +
                '}';
    }

}
