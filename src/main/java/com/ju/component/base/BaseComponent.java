/*
 * Base for a named component that holds its env object, an optional init executor and extra info.
 * It exposes its API through getImp, while loadImpClass names the implementing class. Subclasses
 * can check whether they are on the main thread and post work to it through one shared main-looper
 * handler.
 */
package com.ju.component.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 组件模块基类
 */
public abstract class BaseComponent<T> {

    private final String mName;
    private final Object mEnv;
    /**
     * Null until setInitPool is called; getInitPool returns it as is.
     */
    private Executor mInitPool;
    /**
     * Created once when the class loads and shared by every component, so all posted runnables run
     * on the main thread.
     */
    private static Handler sUIHandler = new Handler(Looper.getMainLooper());
    private ExtraInfo mExtraInfo = new ExtraInfo();

    public BaseComponent(String name, Object env) {
        mName = name;
        mEnv = env;
    }

    /**
     * 获取组件名
     */
    public String getName() {
        return mName;
    }

    /**
     * 设置组件初始化线程池 ,初始化依赖其他组件或需要进行耗时操作组件可使用
     *
     * @param initPool 初始化线程池
     */
    public void setInitPool(Executor initPool) {
        mInitPool = initPool;
    }

    /**
     * 获取组件所需要的入参
     */
    public Object getEnv() {
        return mEnv;
    }

    /**
     * 组件外部API，有组件提供给各个模块使用
     */
    public abstract T getImp(Object... params);

    /**
     * 加载组件该组件的真正实现类，该类实现getImp中的T所表示的接口
     * 比如IComponentRegister，在getImp中返回IComponentRegister对象，在loadImpClass方法里，返回ComponentRegister.class
     * 我们无需依赖具体实现组件（组件内部实现可以修改，只要导出到外部的接口没有变化，就不影响其它依赖的组件），只需依赖getImp返回的外部API即可
     */
    public abstract Class loadImpClass();

    /**
     * 获取组件初始化线程池
     *
     * @return 通过setInitPool设置的线程池，未设置时为null
     */
    protected Executor getInitPool() {
        return mInitPool;
    }

    protected static boolean isMainThread() {
        // True only when called on the thread behind the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    protected static void postRunnableToUI(Runnable r) {
        sUIHandler.post(r);
    }

    /**
     * 额外信息
     */
    public ExtraInfo getExtraInfo() {
        return mExtraInfo;
    }
}
