package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datareportV2.utils.LogReportUtils;

import java.lang.reflect.Constructor;

/**
 * 创建策略任务：每次新建一个实例
 */
class StrategyTaskFactory {
    private static final String TAG = "StrategyTaskFactory";

    private StrategyTaskFactory() {
    }

    static <T extends IStrategyTask<?>> T create(Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            LogReportUtils.printException(TAG, e);
            throw new IllegalStateException("can not create " + clazz.getName(), e);
        }
    }
}
