/*
 * Resolution switch event at level 0 that reports its begin-to-end time as playresolutionduration
 * under code "299003"; toString labels it SwitchStream.
 */
package com.ju.video.stat.event;

import java.util.HashMap;

public class Switch extends Event {

    @Override
    protected int getEventLevel() {
        return LEVEL_0;
    }

    @Override
    protected String getEventPos() {
        return "003";
    }

    @Override
    public void collectParams(HashMap<String, String> params) {
        super.collectParams(params);
        params.put(KEY_SWITH_DUR, "" + eventDuration);
    }

    @Override
    public String toString() {
        return "SwitchStream{" +
                "eventDuration=" + eventDuration +
                ", super=" + super.toString() +
                '}';
    }
}
