/*
 * Lazily creates a single VodApiImp, initializes it with the component environment, and performs
 * the build only on the main thread. A caller on another thread posts the build to the UI thread,
 * then blocks on this object's monitor until the build counter moves, and returns whatever was
 * stored.
 */
package com.ju.vod;

import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.api.VodEnv;

class ComponentVod extends BaseComponent<VodApiImp> {

    private VodApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentVod(VodEnv env) {
        super("Vod", env);
    }

    @Override
    public synchronized VodApiImp getImp(final Object... params) {
        if (null != mInstance) {
            return mInstance;
        }
        // The wait below releases the monitor, which the posted runnable needs in order to enter
        // getImp on the main thread.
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
                // Loops on the counter rather than on the instance, so a build that stores null
                // still wakes the waiters; an interrupt is remembered and re-raised after the
                // loop.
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
        VodApiImp imp = null;
        long startTs = System.currentTimeMillis();
        // When params are passed, nothing is built, so null is stored and a later call tries
        // again.
        if (params == null || params.length == 0) {
            imp = buildImp0();
        }
        LogUtil.i("VodApiImp", "construct cost=", (System.currentTimeMillis() - startTs));

        if (imp != null) {
            startTs = System.currentTimeMillis();
            imp.initialize((VodEnv) getEnv());
            LogUtil.i("VodApiImp", "initialize cost=", (System.currentTimeMillis() - startTs));
        }

        mInstance = imp;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static VodApiImp buildImp0() {
        return new VodApiImp();
    }

    @Override
    public Class loadImpClass() {
        long startTs = System.currentTimeMillis();
        try {
            return Class.forName("com.ju.vod.VodApiImp", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("VodApiImp", "loadImpClass cost=", (System.currentTimeMillis() - startTs));
            return null;
        }
    }
}
