/*
 * Holds the state every backoff calculator shares: a base delay, a cap, a call counter and a flag
 * that is set once the cap is reached. Subclasses advance that state in getValue. The constructor
 * and setValue both throw a BackoffException when the base is above the cap.
 */
package com.ju.objtofile.algorithm.backoff;

public abstract class AbsBackoffCalculation implements IBackoffCalculation {

    /// 初始值
    private long initValue;

     protected long value; // 值

     protected long maxValue; // 最大值

    protected int count; // 为计算处理延时提供的保存计算后次数

    protected boolean isSetValue = false;

    /// 是否已经是最大值
    protected boolean toMaxValue = false;

    /**
     * AbsBackoffCalculation
     *
     * @param initValue 初始值
     * @param maxValue 最大值
     */
    public AbsBackoffCalculation(long initValue, long maxValue) throws BackoffException {
        if (maxValue < initValue) {
            throw new BackoffException(BackoffException.Code.PARAMETER_INVALID,
                    "maxValue < value");
        }
        this.initValue = initValue;
        this.value = this.initValue;
        this.maxValue = maxValue;
    }

    /**
     * 设置初始化值
     */
    public void setValue(long initValue) throws BackoffException {
        if (isSetValue) {  // 如果已经设置过值，则不再设置
            return;
        }
        if (maxValue < initValue) {
            throw new BackoffException(BackoffException.Code.PARAMETER_INVALID,
                    "maxValue < value");
        }
        this.initValue = initValue;
        this.value = this.initValue;
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        // This restores initValue rather than the current value, which LinerBackoffCalculation
        // doubles in place. A count of 0 makes that class return the base again on its next call.
        this.value = initValue;
        this.count = 0;
        this.toMaxValue = false;
    }

    @Override
    public boolean toMaxValue() {
        return this.toMaxValue;
    }
}
