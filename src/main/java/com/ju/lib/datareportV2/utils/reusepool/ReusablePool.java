package com.ju.lib.datareportV2.utils.reusepool;

import com.ju.lib.datareportV2.utils.LogReportUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * 可复用对象池<br>
 *
 * obtain()优先取出池中回收的实例，没有时用无参构造器（可以是私有的）新建；recycle()先reset()，
 * 池中该类型的实例数小于getCacheSize()时放回池中。
 */
public class ReusablePool {
    private static final String TAG = "ReusablePool";

    private static final Map<Class<?>, Deque<IReusable>> sPool = new HashMap<>();

    private ReusablePool() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends IReusable> T obtain(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        synchronized (sPool) {
            Deque<IReusable> deque = sPool.get(clazz);
            if (deque != null && !deque.isEmpty()) {
                return (T) deque.poll();
            }
        }
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            LogReportUtils.printException(TAG, e);
            throw new IllegalStateException("can not create " + clazz.getName(), e);
        }
    }

    public static void recycle(IReusable reusable) {
        if (reusable == null) {
            return;
        }
        reusable.reset();
        synchronized (sPool) {
            Deque<IReusable> deque = sPool.get(reusable.getClass());
            if (deque == null) {
                deque = new ArrayDeque<>();
                sPool.put(reusable.getClass(), deque);
            }
            for (IReusable cached : deque) {
                if (cached == reusable) {
                    return;
                }
            }
            if (deque.size() < reusable.getCacheSize()) {
                deque.offer(reusable);
            }
        }
    }
}
