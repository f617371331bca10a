/*
 * Delay generator contract: getValue yields the next delay, reset restarts the sequence, and
 * toMaxValue reports whether the cap was hit.
 */
package com.ju.objtofile.algorithm.backoff;

public interface IBackoffCalculation {

    /**
     * 获取值
     *
     * @return 返回值
     */
    public long getValue();

    /**
     * 重置
     */
    public void reset();

    public boolean toMaxValue();

}
