package com.ju.lib.utils.thread;

import com.ju.lib.utils.log.LogUtil;

/**
 * 项目统一使用的线程: 必须带名字, 运行中抛出的异常记入日志后交给默认的异常处理器。
 */
public class JuThread extends Thread {

    private static final String TAG = "JuThread";

    public JuThread(String name) {
        super(name);
    }

    public JuThread(Runnable runnable) {
        super(runnable);
    }

    public JuThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (RuntimeException | Error e) {
            LogUtil.e(TAG, "thread ", getName(), " died: ", e);
            throw e;
        }
    }
}
