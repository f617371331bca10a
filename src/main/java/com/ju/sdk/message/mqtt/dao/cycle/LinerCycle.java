/*
 * Each getValue call after the first doubles the stored value, capping at maxValue without storing
 * the cap; value 1000 with maxValue 5000 gives 1000, 2000, 4000, 5000, 5000, each logged.
 */
package com.ju.sdk.message.mqtt.dao.cycle;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.ExtraException;

/***
 * 线性算法，前一个cycle和后一个cycle的比例关系
 */
public class LinerCycle extends AbsCycle {
    private static final String TAG = "HiMsgSdk-LinerCycle";

    public LinerCycle(long value, long max) throws ExtraException {
        super(value, max);
    }

    @Override
    public long getValue() {
        long result;
        if (count == 0) {
            result = value;
            count++;
        } else {
            result = value * 2;
            // Value is left below the cap, so every later call recomputes the same capped result.
            if (result >= maxValue) {
                result = maxValue;
            } else {
                value = result;
            }
        }
        LogUtil.w(TAG, "LinerCycle getValue ret:" + result + ",count:" + count
                + ",value:" + value);
        return result;
    }
}
