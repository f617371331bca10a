/*
 * Repeats each delay level before doubling it. The base is multiplied by a level factor, which
 * doubles after maxCount calls at that level, and the result is clamped to the cap. Once the cap
 * is reached, later calls return it without touching count or level until reset puts the factor
 * back to 1.
 */
package com.ju.objtofile.algorithm.backoff;

public class LevelBackoffCalculation extends AbsBackoffCalculation {

    private static final int RETRY_COUT = 3;

    private int maxCount = RETRY_COUT;

    private int level = 1;

    public LevelBackoffCalculation(long initValue, long maxValue)
            throws BackoffException {
        super(initValue, maxValue);
    }

    public LevelBackoffCalculation(long initValue, long maxValue, int maxCount)
            throws BackoffException {
        super(initValue, maxValue);
        // A maxCount below 1 is rejected, while the two-argument constructor keeps the default of
        // 3.
        if (maxCount < 1) {
            throw new BackoffException(BackoffException.Code.PARAMETER_INVALID,
                    "maxCount < 1");
        }
        this.maxCount = maxCount;
    }

    @Override
    public long getValue() {
        // The cap is returned once the current level reaches it. With start 10 and cap 100, the
        // results are 10,10,10,20,20,20,40,40,40,80,80,80,100.
        if (this.value * this.level >= this.maxValue) {
            this.toMaxValue = true;
            return this.maxValue;
        }
        // With maxCount 3, calls one to three push count to 1, 2 and 3 at level 1. The fourth call
        // sees count 3, doubles level to 2 and sets count to 1, because that call is the first at
        // the new level.
        if (this.count >= this.maxCount) {
            this.level *= 2;
            this.count = 1;
        } else {
            this.count++;
        }
        long value = this.value * this.level;
        if (value >= this.maxValue) {
            this.toMaxValue = true;
            value = this.maxValue;
        }
        return value;
    }

    @Override
    public void reset() {
        super.reset();
        this.level = 1;
    }
}
