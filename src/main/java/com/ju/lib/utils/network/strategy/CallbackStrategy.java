/*
 * Hands out linearly growing delays: each getDelay call returns interval times the number of
 * earlier calls, so 0, interval, 2×interval.
 */
package com.ju.lib.utils.network.strategy;

public class CallbackStrategy implements ICallbackStrategy {
    private long count = 0;
    private long interval;

    public CallbackStrategy(long interval) {
        this.interval = interval;
    }

    @Override
    public long getDelay() {
        return interval * (count++);
    }
}
