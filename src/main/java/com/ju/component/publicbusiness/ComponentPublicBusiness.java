/*
 * Builds one PublicBusinessApiImp per component, lazily and only on the main thread. A caller on
 * another thread posts a getImp call to the UI thread and waits on this object's monitor until the
 * build counter moves, then returns the stored instance. The main-thread build constructs the
 * implementation, runs initialize synchronously, and queues initializeAsync on the init pool when
 * one exists. Only then does it publish the instance and wake the waiters.
 */
package com.ju.component.publicbusiness;

import com.ju.component.base.BaseComponent;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentPublicBusiness extends BaseComponent<PublicBusinessApiImp> {
    private PublicBusinessApiImp mInstance;
    // Main-thread build attempts so far; a waiting caller returns once it changes.
    private long mBuildCount;


    public ComponentPublicBusiness(PublicBusinessEnv env) {
        super("PublicBusiness", env);
    }

    @Override
    public synchronized PublicBusinessApiImp getImp(final Object... params) {
        if (mInstance != null) {
            return mInstance;
        }

        // wait() releases the lock so the posted call can enter on the main thread. An interrupt
        // does not end the wait; the interrupt flag is restored afterwards.
        if (!isMainThread()) {
            if (mInstance == null) {
                // The snapshot is taken under the lock after no instance was seen, so any build
                // that finishes after this point raises the counter and ends the wait.
                long buildCount = mBuildCount;
                // The posted call blocks on this same lock until wait() below releases it, and
                // then builds on the main thread.
                postRunnableToUI(new Runnable() {
                    @Override
                    public void run() {
                        getImp(params);
                    }
                });
                boolean interrupted = false;
                // Looping on the counter, instead of trusting a single wake-up, also covers
                // spurious wakeups.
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
            // Null when the main-thread build produced no instance, for example because params
            // were non-empty.
            return mInstance;
        }

        final long t0 = System.currentTimeMillis();
        final PublicBusinessApiImp finalImp;
        // Only a call with no params builds. Any params leave the instance null while the counter
        // still advances, so waiters are released and get null.
        if (params == null || params.length == 0) {
            finalImp = buildImp0();
        } else {
            finalImp = null;
        }
        LogUtil.i("PublicBusinessApiImp", "construct cost=", (System.currentTimeMillis() - t0));

        if (finalImp != null) {
            final long t1 = System.currentTimeMillis();
            finalImp.initialize((PublicBusinessEnv) getEnv());
            LogUtil.i("PublicBusinessApiImp", "initialize cost=", (System.currentTimeMillis() - t1));
            // initializeAsync runs on a pool thread only after initialize has returned.
            if (getInitPool() != null) {
                Runnable act = new Runnable() {
                    @Override
                    public void run() {
                        finalImp.initializeAsync((PublicBusinessEnv) getEnv());
                    }
                };
                getInitPool().execute(act);
            }
        }
        // The instance is published after initialize, so callers on the fast path never get an
        // uninitialized object.
        mInstance = finalImp;
        mBuildCount++;
        notifyAll();
        return mInstance;
    }

    private static PublicBusinessApiImp buildImp0() {
        return new PublicBusinessApiImp();
    }


    @Override
    public Class loadImpClass() {
        final long t0 = System.currentTimeMillis();
        try {
            return Class
                    .forName("com.ju.component.publicbusiness.PublicBusinessApiImp",
                            true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("PublicBusinessApiImp", "loadImpClass cost=", (System.currentTimeMillis() - t0));
        }
        return null;
    }
}
