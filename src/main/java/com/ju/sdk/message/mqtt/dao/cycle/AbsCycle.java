/*
 * Base for bounded value sequences: each subclass's getValue grows value and count, capped at
 * maxValue, and reset restores the starting value with a zero count.
 */
package com.ju.sdk.message.mqtt.dao.cycle;

import com.ju.sdk.message.mqtt.ExtraException;

public abstract class AbsCycle {
    protected boolean isSetValue = false;
    private long initValue;

    protected long value;
    protected long maxValue;
    protected int count;

    public AbsCycle(long value, long maxValue) throws ExtraException {
        if (maxValue < value) {
            throw new ExtraException(0, "maxValue < value");
        }

        // Kept apart from value because subclasses overwrite value as it grows; reset copies it
        // back.
        initValue = value;
        this.value = value;
        this.maxValue = maxValue;
    }

    public void setValue(long value) throws ExtraException {
        if (isSetValue) {
            return;
        }

        if (maxValue < value) {
            throw new ExtraException(0, "maxValue < value");
        }

        initValue = value;
        this.value = value;
    }

    public abstract long getValue();

    public void reset() {
        value = initValue;
        count = 0;
    }
}
