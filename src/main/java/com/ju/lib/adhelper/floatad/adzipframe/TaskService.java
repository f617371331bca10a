package com.ju.lib.adhelper.floatad.adzipframe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the frame ads' background work, one task after another on one worker thread.
 */
public class TaskService {

    private static volatile TaskService sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static TaskService getInstance() {
        if (sInstance == null) {
            synchronized (TaskService.class) {
                if (sInstance == null) {
                    sInstance = new TaskService();
                }
            }
        }
        return sInstance;
    }

    public void doBackTask(Runnable task) {
        mExecutor.execute(task);
    }
}
