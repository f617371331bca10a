package com.ju.lib.utils.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成 {@link JuThread}, 线程名为 "名字-序号", 便于在日志和堆栈里认出所属的线程池。
 */
public class JuThreadFactory implements ThreadFactory {

    private final String mName;
    private final AtomicInteger mThreadNumber = new AtomicInteger(1);

    public JuThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new JuThread(runnable, mName + "-" + mThreadNumber.getAndIncrement());
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
