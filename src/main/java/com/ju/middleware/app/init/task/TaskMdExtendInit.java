/*
 * Starts an optional extension by reflection. It looks up `com.ju.mdex.imp.Env` by name, builds it
 * through its no-arg constructor and calls its public `init`. Any exception, including the class
 * being absent, is caught and logged, so the init sequence carries on without the extension.
 */
package com.ju.middleware.app.init.task;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.baseframework.init.AbsPlatInitConfig;
import com.ju.middleware.baseframework.init.AbsTask;

/**
 * 初始化扩展 每加一个扩展（甲方构建的产品中间件）需要把其env类加入到这里
 */
public class TaskMdExtendInit extends AbsTask {

    private static final String TAG = "TaskMdExtendInit";

    public TaskMdExtendInit() {
        super(TAG);
    }

    @Override
    protected void _exec(AbsPlatInitConfig absPlatInitConfig) {

        //reflection init
        try {
            Class<?> envClass = Class.forName("com.ju.mdex.imp.Env");
            Constructor<?> envConstructor = envClass.getDeclaredConstructor();
            Object env = envConstructor.newInstance();
            final Method envInitMethod = envClass.getMethod("init");
            envInitMethod.invoke(env);
        }catch (Exception e){
            // Only the exception message is logged, not its stack.
            LogUtil.e(TAG,"MdExtendInit init error", e.getMessage());
        }
    }
}
