/*
 * Lazily builds and caches one MiddlewareImp, constructing and initializing it on the main thread.
 * A background caller posts the build to the UI thread and waits on this object's monitor until
 * the build counter advances. Calling wait inside the synchronized method releases the lock, so
 * the posted call can enter.
 */
package com.ju.middleware.component.imp;

import com.ju.component.base.BaseComponent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.component.api.IMiddlewareApi;

class ComponentMiddleware extends BaseComponent<MiddlewareImp> {
    private MiddlewareImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;

    public ComponentMiddleware(Boolean tscEnabled) {
        super(IMiddlewareApi.COMPONENT_NAME, tscEnabled);
    }

    @Override
    public synchronized MiddlewareImp getImp(final Object... params) {
        if(mInstance != null) return mInstance;

        if (!isMainThread()) {
            // Build on the UI thread and wait for it to finish
            if (mInstance == null) {
                // The counter snapshot lets the loop ignore spurious wakeups and return after any
                // completed build, e.g. a count of 3 before posting means waiting until it reaches
                // 4.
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
                // An interrupt does not end the wait; the interrupt flag is restored afterwards
                // for the caller.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return mInstance;
        }
        long t = System.currentTimeMillis();
        // Only a call with no params constructs an instance. With params, imp is null but the
        // counter still advances, so waiters wake up and get null, and a later call tries again.
        MiddlewareImp imp = (params == null  || params.length == 0) ? buildImp0() : null;

        LogUtil.i("MiddlewareImp", "construct cost=", System.currentTimeMillis()-t);

        if(imp != null) {
            t = System.currentTimeMillis();
            imp.initialize((Boolean) getEnv());
            LogUtil.i("MiddlewareImp", "initialize cost=", System.currentTimeMillis()-t);
        }
        mInstance = imp;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static MiddlewareImp buildImp0() {
        return new MiddlewareImp();
    }

    @Override
    public Class loadImpClass() {
        long t = System.currentTimeMillis();
        try {
            return Class.forName("com.ju.middleware.component.imp.MiddlewareImp", true, this.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        LogUtil.i("MiddlewareImp", "loadImpClass cost=", System.currentTimeMillis()-t);

        return null;
    }
}
