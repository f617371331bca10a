/*
 * Supplies host context hooks that do nothing here: both lifecycle registration methods are empty,
 * and getTopActivity always returns null.
 */
package com.ju.middleware.diff.imp;

import android.app.Application;

import com.ju.api.bean.TopActivityInfo;

/**
 * 宿主上下文自定义
 */
public class HostComponentContextDiff {

    public static void registerMainProcessActivityLifecycleCallback(Application application) {
    }

    public static void registerChildProcessActivityLifeReceiver(Application application) {
    }

    public static TopActivityInfo getTopActivity(){
        return null;
    }
}
