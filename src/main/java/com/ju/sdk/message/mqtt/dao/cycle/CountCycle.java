/*
 * Returns the base value for the first maxCount calls of getValue, then maxValue on every later
 * call, with maxCount defaulting to 3; for example value 1000, maxValue 5000 and maxCount 3 give
 * 1000, 1000, 1000, 5000, 5000.
 */
package com.ju.sdk.message.mqtt.dao.cycle;

import com.ju.sdk.message.mqtt.ExtraException;

public class CountCycle extends AbsCycle {
    private int maxCount = 3;

    public CountCycle(long value, long maxValue) throws ExtraException {
        super(value, maxValue);
    }

    public CountCycle(long value, long maxValue, int maxCount)
        throws ExtraException {
        super(value, maxValue);

        if (maxCount <= 1) {
            throw new ExtraException(0, "maxCount <= 1");
        }

        this.maxCount = maxCount;
    }

    @Override
    public long getValue() {
        if (super.count < maxCount) {
            long result = value;
            count++;
            return result;
        } else {
            return maxValue;
        }
    }

    @Override
    public void reset() {

    }

}
