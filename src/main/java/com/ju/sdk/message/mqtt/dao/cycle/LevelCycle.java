/*
 * Multiplies the base value by a level that doubles every maxCount calls, capped at maxValue;
 * value 1000, maxValue 10000 and maxCount 3 give 1000 three times, then 2000, 4000 and 8000 three
 * times each, then 10000.
 */
package com.ju.sdk.message.mqtt.dao.cycle;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.ExtraException;

public class LevelCycle extends AbsCycle {
    private static final String TAG = "HiMsgSdk-LevelCycle";

    private static final int RETRY_COUNT = 3;

    private int maxCount = RETRY_COUNT;

    private int level = 1;

    public LevelCycle(long value, long maxValue) throws ExtraException {
        super(value, maxValue);
    }

    public LevelCycle(long value, long maxValue, int maxCount)
        throws ExtraException {
        super(value, maxValue);

        if (maxCount < 1) {
            throw new ExtraException(0, "maxCount < 1");
        }

        this.maxCount = maxCount;
    }

    @Override
    public long getValue() {
        // Once the current level already reaches the cap, return it without touching count or
        // level, so the level stops doubling.
        if (value * level >= maxValue) {
            LogUtil.w(TAG, "LevelCycle getValue maxValue:" + maxValue);
            return maxValue;
        }

        if (super.count >= maxCount) {
            level *= 2;
            // Count restarts at 1, not 0, since this call is the first one at the new level.
            super.count = 1;
        } else {
            super.count++;
        }

        long result = value * level;
        if (result >= maxValue) {
            LogUtil.w(TAG, "LevelCycle getValue maxValue:" + maxValue);
            return maxValue;
        }
        LogUtil.w(TAG, "LevelCycle getValue ret:" + result + ",level:" + level
                + ",value:" + value);
        return result;
    }

    @Override
    public void reset() {
        super.reset();
        level = 1;
    }
}
