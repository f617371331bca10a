/*
 * Each getValue call after the first squares the stored value and keeps it, capping at maxValue
 * without storing the cap; value 2 with maxValue 100 gives 2, 4, 16, 100, 100.
 */
package com.ju.sdk.message.mqtt.dao.cycle;

import com.ju.sdk.message.mqtt.ExtraException;

public class ExponentialCycle extends AbsCycle {

    /***
     *
     * @param value
     * @param max
     * (单位ms)
     */
    public ExponentialCycle(long value, long max) throws ExtraException {
        super(value, max);
    }

    @Override
    public long getValue() {
        long result;
        if (count == 0) {
            result = value;
            count++;
        } else {
            result = value * value;
            if (result >= maxValue) {
                result = maxValue;
            } else {
                value = result;
            }

        }
        return result;
    }
}
