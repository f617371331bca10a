/*
 * Builds and caches one CommonApiImp, constructing and initializing it on the main thread. A call
 * from another thread posts getImp to the UI thread and waits on this object's monitor until
 * mBuildCount changes, then returns the cached instance. mBuildCount increases after every attempt
 * on the main thread, even one that produced null, and notifyAll then wakes the waiting threads.
 */
package com.ju.component.common;

import com.ju.component.base.BaseComponent;
import com.ju.component.common.env.CommonEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentCommon extends BaseComponent<CommonApiImp> {

    /**
     * 缓存对象
     */
    private CommonApiImp mInstance;

    /**
     * 主线程完成创建尝试的次数
     */
    private long mBuildCount;

    public ComponentCommon(CommonEnv env) {
        super("Common", env);
    }

    @Override
    public synchronized CommonApiImp getImp(Object... params) {
        if(mInstance != null) {//已经创建
            return mInstance;
        }

        if(!isMainThread()) {
            //非主线程：投递到主线程创建Imp，并等待创建完成
            if(mInstance == null) {
                // Snapshot of the counter. The loop ends only when a main-thread attempt
                // increments it, so a spurious wakeup does not end the wait.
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
                        // wait releases the monitor so the posted getImp can enter on the main thread.
                        // An interrupt does not end the wait; the interrupt flag is restored afterwards.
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

        long createBegin = System.currentTimeMillis();

        CommonApiImp imp = null;
        do {
            // Builds only when params is null or empty. With any params, imp stays null, mInstance
            // becomes null and the counter still advances.
            if (params == null || params.length == 0)  {
                //主线程构造
                imp = buildImp0();
                break;
            }
        } while (false);

        long createEnd = System.currentTimeMillis();

        LogUtil.i("CommonApiImp", "construct cost=", (createEnd - createBegin));

        if(imp != null) {
            createBegin = System.currentTimeMillis();
            //主线程初始化
            imp.initialize((CommonEnv) getEnv());
            createEnd = System.currentTimeMillis();

            LogUtil.i("CommonApiImp", "initialize cost=", (createEnd - createBegin));

        }
        mInstance = imp;
        mBuildCount++;
        //唤醒所有等待实例创建完毕的线程
        notifyAll();
        return mInstance;
    }

    private static CommonApiImp buildImp0() {
        return new CommonApiImp();
    }

    @Override
    public Class loadImpClass() {
        Class cls = null;

        long startLoadTime = System.currentTimeMillis();
        try {
            cls = Class.forName("com.ju.component.common.CommonApiImp",
                    true, this.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            long endLoadTime = System.currentTimeMillis();

            LogUtil.i("CommonApiImp", "loadImpClass cost=", (endLoadTime - startLoadTime));
        }

        return cls;
    }
}
