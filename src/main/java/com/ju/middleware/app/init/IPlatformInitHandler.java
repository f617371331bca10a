/*
 * Single-method callback that runs platform initialization for a key, application, process name
 * and binder pool.
 */
package com.ju.middleware.app.init;

import android.app.Application;
import android.os.IBinder;

public interface IPlatformInitHandler {
    /**
     * 初始化
     * @param application 主app
     */
    void init(String key,Application application,String processName,IBinder binderPool);
}
