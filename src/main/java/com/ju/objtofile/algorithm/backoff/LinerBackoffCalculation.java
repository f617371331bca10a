/*
 * Doubling backoff: the first call returns the base unchanged. Each later call doubles the stored
 * value and returns it; once the doubled value reaches the cap, the cap is returned every time and
 * the stored value stays at the last amount below it.
 */
package com.ju.objtofile.algorithm.backoff;

public class LinerBackoffCalculation extends AbsBackoffCalculation {

    public LinerBackoffCalculation(long initValue, long maxValue)
            throws BackoffException {
        super(initValue, maxValue);
    }

    @Override
    public long getValue() {
        long value;
        if (this.count == 0) {
            value = this.value;
            this.count++;
        } else {
            value = this.value * 2;
            if (value >= this.maxValue) {
                value = this.maxValue;
                this.toMaxValue = true;
            } else {
                this.value = value;
            }
        }
        return value;
    }
}
