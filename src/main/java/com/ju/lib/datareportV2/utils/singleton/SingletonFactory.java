package com.ju.lib.datareportV2.utils.singleton;

/**
 * 懒加载单例工厂：第一次getInstance()时调用create()，之后一直返回同一个实例
 */
public abstract class SingletonFactory<T> {
    private volatile T instance;

    protected abstract T create();

    public final T getInstance() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create();
                    instance = result;
                }
            }
        }
        return result;
    }
}
