package com.ju.middleware.ui;

import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;

/**
 * Builds MdExtendImp once and caches it. Construction and initialize always run on the main
 * thread.
 */
class ComponentMdExtend extends BaseComponent<MdExtendImp> {
    private MdExtendImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentMdExtend(Boolean componentEnv) {
        super(IMdExtendApi.COMPONENT_NAME, componentEnv);
    }

    @Override
    public synchronized MdExtendImp getImp(Object... params) {
        if (mInstance != null) return mInstance;
        // Off the main thread, getImp is posted to the UI thread and the caller waits on this
        // monitor. wait() releases the lock so the UI thread can enter, and notifyAll below wakes
        // the caller. An interrupt does not end the wait; the interrupt flag is restored afterwards.
        if (!isMainThread()) {
            if (mInstance == null) {
                long buildCount = mBuildCount;
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });
                boolean interrupted = false;
                while (mBuildCount == buildCount) {
                    try {
                        wait();
                    } catch (IllegalArgumentException | IllegalMonitorStateException e) {
                        e.printStackTrace();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return mInstance;
        }
        long constructBegin = System.currentTimeMillis();
        // Only a call with no params builds an instance. With params, null is stored, notifyAll
        // still fires, and the next call tries again.
        MdExtendImp imp = (params == null || params.length == 0) ? buildImp0() : null;
        LogUtil.i("MdExtendImp", "construct cost=",System.currentTimeMillis() - constructBegin);
        if (imp != null) {
            long initializeBegin = System.currentTimeMillis();
            imp.initialize((Boolean) getEnv());
            LogUtil.i("MdExtendImp", "initialize cost=",System.currentTimeMillis() - initializeBegin);
        }
        mInstance = imp;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static MdExtendImp buildImp0() {
        return new MdExtendImp();
    }

    @Override
    public Class loadImpClass() {
        long start = System.currentTimeMillis();
        Class c = null;
        try {
            // initialize=true runs the class's static initializers while loading it.
            c = Class.forName("com.ju.middleware.ui.MdExtendImp", true,getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("MdExtendImp", "loadImpClass cost=",System.currentTimeMillis() - start);
        }
        return c;
    }
}
