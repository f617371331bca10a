package com.ju.lib.datareportV2.utils.reusepool;

/**
 * 可复用对象：回收时调用reset()清理状态
 */
public interface IReusable {
    /**
     * 清理状态，回收进池之前调用
     */
    void reset();

    /**
     * @return 该类型在池中最多缓存的实例个数
     */
    int getCacheSize();
}
